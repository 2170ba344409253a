// Stand-in for the OpenIM SDK (not served): a custom message's body, content set by the app.
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody extends YWMessageBody {

	public YWCustomMessageBody() {
		super(null);
	}

	public void setContent(String content) {
		this.content = content;
	}
}
