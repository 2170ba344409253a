// Stand-in for the OpenIM SDK (not served): an image message's body; every resolution is the one path sent.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.YWEnum;

public class YWImageMessageBody extends YWMessageBody {
	private final int width;
	private final int height;

	YWImageMessageBody(String path, int width, int height) {
		super(path);
		this.width = width;
		this.height = height;
	}

	public String getContent(YWEnum.ShowImageResolutionType type) {
		return content;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
