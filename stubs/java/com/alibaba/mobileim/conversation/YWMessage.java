// Stand-in for the OpenIM SDK (not served): a message; sub types 0 text, 1 image, 2 audio, 66 custom.
package com.alibaba.mobileim.conversation;

public class YWMessage {
	private static long lastMsgId;
	int subType;
	YWMessageBody body;
	private long msgId;
	private long time;
	private String authorUserId;
	private String authorAppkey;
	private String authorUserName;
	private String conversationId;

	/** Fills in what the IM sets when the message is sent or received. */
	synchronized void stamp(String conversationId, String authorUserId, String authorAppkey, String authorUserName) {
		this.msgId = ++lastMsgId;
		this.time = System.currentTimeMillis();
		this.conversationId = conversationId;
		this.authorUserId = authorUserId;
		this.authorAppkey = authorAppkey;
		this.authorUserName = authorUserName;
	}

	public long getMsgId() {
		return msgId;
	}

	public int getSubType() {
		return subType;
	}

	public YWMessageBody getMessageBody() {
		return body;
	}

	public String getAuthorUserId() {
		return authorUserId;
	}

	public String getAuthorAppkey() {
		return authorAppkey;
	}

	public String getAuthorUserName() {
		return authorUserName;
	}

	public String getContent() {
		return body.getContent();
	}

	public String getConversationId() {
		return conversationId;
	}

	public long getTimeInMillisecond() {
		return time;
	}
}
