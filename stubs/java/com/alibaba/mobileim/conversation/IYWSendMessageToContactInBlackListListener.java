// Stand-in for the OpenIM SDK (not served): asked before sending to a blacklisted contact.
package com.alibaba.mobileim.conversation;

public interface IYWSendMessageToContactInBlackListListener {
	boolean sendMessageToContactInBlackList(YWConversation conversation, YWMessage message);
}
