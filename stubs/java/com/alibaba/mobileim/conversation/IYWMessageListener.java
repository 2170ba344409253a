// Stand-in for the OpenIM SDK (not served): told when a conversation's stored messages change.
package com.alibaba.mobileim.conversation;

public interface IYWMessageListener {
	void onItemUpdated();

	void onItemComing();

	void onInputStatus(byte status);
}
