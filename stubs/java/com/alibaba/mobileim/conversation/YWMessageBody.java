// Stand-in for the OpenIM SDK (not served): a message's content (text, or a file path for images and audio).
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
	String content;

	YWMessageBody(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
