// Stand-in for the OpenIM SDK (not served): makes messages to send (or, in tests, to receive).
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.lib.model.message.Message;

public class YWMessageChannel {

	public static YWMessage createTextMessage(String text) {
		return message(0, new YWMessageBody(text));
	}

	public static YWMessage createImageMessage(String path, String originalPath, int width, int height, int size, String mimeType, YWEnum.SendImageResolutionType type) {
		return message(1, new YWImageMessageBody(path, width, height));
	}

	public static YWMessage createAudioMessage(String path, int duration, int size, String mimeType) {
		return message(2, new YWAudioMessageBody(path, duration, size));
	}

	public static YWMessage createCustomMessage(YWCustomMessageBody body) {
		return message(66, body);
	}

	private static YWMessage message(int subType, YWMessageBody body) {
		YWMessage message = new Message();
		message.subType = subType;
		message.body = body;
		return message;
	}
}
