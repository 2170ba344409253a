// Stand-in for the OpenIM SDK (not served): one signed-in user's in-memory IM.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.utils.IYWCacheService;

public class YWIMCore {
	private final IYWLoginService loginService = new IYWLoginService();
	private final IYWContactService contactService = new IYWContactService();
	private final IYWTribeService tribeService = new IYWTribeService();
	private final IYWCacheService cacheService = new IYWCacheService();
	private final IYWConversationService conversationService;

	YWIMCore(String userId, String appKey) {
		conversationService = new IYWConversationService(this, userId, appKey);
	}

	public IYWLoginService getLoginService() {
		return loginService;
	}

	public IYWConversationService getConversationService() {
		return conversationService;
	}

	public IYWContactService getContactService() {
		return contactService;
	}

	public IYWTribeService getTribeService() {
		return tribeService;
	}

	public IYWCacheService getCacheService() {
		return cacheService;
	}
}
