// Stand-in for the OpenIM SDK (not served): told of messages received in one-to-one chats.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public interface IYWP2PPushListener {
	void onPushMessage(IYWContact contact, List<YWMessage> messages);
}
