// Stand-in for the OpenIM SDK (not served): an audio message's body.
package com.alibaba.mobileim.conversation;

public class YWAudioMessageBody extends YWMessageBody {
	private final int playTime;
	private final int fileSize;

	YWAudioMessageBody(String path, int playTime, int fileSize) {
		super(path);
		this.playTime = playTime;
		this.fileSize = fileSize;
	}

	public int getPlayTime() {
		return playTime;
	}

	public int getFileSize() {
		return fileSize;
	}
}
