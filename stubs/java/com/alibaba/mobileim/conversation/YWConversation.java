// Stand-in for the OpenIM SDK (not served): a conversation's stored messages and listeners, in memory.
package com.alibaba.mobileim.conversation;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {
	private final IYWConversationService service;
	private final String conversationId;
	private final List<YWMessage> messages = new ArrayList<>();
	private final List<IYWMessageListener> listeners = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final MessageLoader loader = new MessageLoader();
	private final MessageSender sender = new MessageSender();
	int unreadCount;

	YWConversation(IYWConversationService service, String conversationId) {
		this.service = service;
		this.conversationId = conversationId;
	}

	/** The other user's id, or "tribe" + tribe id. */
	public String getConversationId() {
		return conversationId;
	}

	/** The newest stored message, or null. */
	public YWMessage getLatestMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public MessageLoader getMessageLoader() {
		return loader;
	}

	public MessageSender getMessageSender() {
		return sender;
	}

	void add(YWMessage message) {
		messages.add(message);
		for (IYWMessageListener listener : new ArrayList<>(listeners)) {
			listener.onItemComing();
		}
	}

	public class MessageLoader {

		/** Returns the stored messages as a live list (later messages join it); the callback follows on the main thread. */
		public List<YWMessage> loadMessage(int count, final IWxCallback callback) {
			// count is ignored and every stored message is returned, where OpenIM loads at most
			// count.
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess();
				}
			});
			return messages;
		}

		/** Everything is loaded already: answers no more messages (null). */
		public void loadMoreMessage(IWxCallback callback) {
			callback.onSuccess((Object) null);
		}

		public void addMessageListener(IYWMessageListener listener) {
			listeners.add(listener);
		}

		public void removeMessageListener(IYWMessageListener listener) {
			listeners.remove(listener);
		}

		public void deleteAllMessage() {
			messages.clear();
		}
	}

	public class MessageSender {

		/** Stores the message as sent by the signed-in user, tells the listeners, then answers success. */
		public void sendMessage(YWMessage message, long timeoutSeconds, IWxCallback callback) {
			service.stamp(message, conversationId, service.userId);
			add(message);
			callback.onSuccess();
		}
	}
}
