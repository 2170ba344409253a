// Stand-in for the OpenIM SDK (not served): a user's conversations in memory; receive(...) delivers an incoming message.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IYWConversationService {
	private static IYWConversationService current;
	private final YWIMCore core;
	final String userId;
	private final String appKey;
	private final Map<String, YWConversation> conversations = new HashMap<>();
	private final List<IYWP2PPushListener> p2pListeners = new ArrayList<>();
	private final List<IYWTribePushListener> tribeListeners = new ArrayList<>();
	private final Creater creater = new Creater();

	public IYWConversationService(YWIMCore core, String userId, String appKey) {
		this.core = core;
		this.userId = userId;
		this.appKey = appKey;
		current = this;
	}

	/**
	 * Delivers a message to the user of the latest IM core, as the IM server does; a test or run calls
	 * this on the main thread. conversationId is the sender's user id for a one-to-one chat, or
	 * "tribe" + tribe id for a tribe. The message is stored, then the push listeners are told.
	 */
	public static void receive(String conversationId, String fromUserId, YWMessage message) {
		current.deliver(conversationId, fromUserId, message);
	}

	private void deliver(String conversationId, String fromUserId, YWMessage message) {
		stamp(message, conversationId, fromUserId);
		conversation(conversationId).unreadCount++;
		conversation(conversationId).add(message);
		List<YWMessage> messages = Collections.singletonList(message);
		if (conversationId.startsWith("tribe")) {
			long tribeId = Long.parseLong(conversationId.substring("tribe".length()));
			YWTribe tribe = core.getTribeService().getTribe(tribeId);
			if (tribe == null) {
				tribe = new YWTribe(tribeId, null, 0, null);
			}
			for (IYWTribePushListener listener : new ArrayList<>(tribeListeners)) {
				listener.onPushMessage(tribe, messages);
			}
		} else {
			IYWContact contact = core.getContactService().getContactProfileInfo(fromUserId, appKey);
			if (contact == null) {
				contact = new IYWContact(fromUserId, null, null);
			}
			for (IYWP2PPushListener listener : new ArrayList<>(p2pListeners)) {
				listener.onPushMessage(contact, messages);
			}
		}
	}

	void stamp(YWMessage message, String conversationId, String authorUserId) {
		IYWContact author = core.getContactService().getContactProfileInfo(authorUserId, appKey);
		message.stamp(conversationId, authorUserId, appKey, author == null ? null : author.getShowName());
	}

	private YWConversation conversation(String conversationId) {
		if (!conversations.containsKey(conversationId)) {
			conversations.put(conversationId, new YWConversation(this, conversationId));
		}
		return conversations.get(conversationId);
	}

	public void addP2PPushListener(IYWP2PPushListener listener) {
		p2pListeners.add(listener);
	}

	public void removeP2PPushListener(IYWP2PPushListener listener) {
		p2pListeners.remove(listener);
	}

	public void addTribePushListener(IYWTribePushListener listener) {
		tribeListeners.add(listener);
	}

	public void removeTribePushListener(IYWTribePushListener listener) {
		tribeListeners.remove(listener);
	}

	/** The blacklist is kept by the app's server; the in-memory IM sends to everyone. */
	public void setSendMessageToContactInBlackListListener(IYWSendMessageToContactInBlackListListener listener) {
	}

	public YWConversation getConversationByUserId(String userId) {
		return conversation(userId);
	}

	public YWConversation getTribeConversation(long tribeId) {
		return conversation("tribe" + tribeId);
	}

	public Creater getConversationCreater() {
		return creater;
	}

	/** The signed-in user's conversations, each opened or with a message. */
	public List<YWConversation> getConversationList() {
		return new ArrayList<>(conversations.values());
	}

	/** Clears the conversation's count of messages received since it was last read. */
	public void markReaded(YWConversation conversation) {
		conversation.unreadCount = 0;
	}

	public class Creater {

		public YWConversation createConversationIfNotExist(String userId) {
			return conversation(userId);
		}

		public YWConversation createTribeConversation(long tribeId) {
			return conversation("tribe" + tribeId);
		}
	}
}
