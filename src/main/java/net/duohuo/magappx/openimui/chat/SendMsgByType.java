/*
 * Sends chat messages through the IM core held by AlichatHelper, either to one user or to a group
 * identified by its tribe id. The custom-body variants first pack the body's fields into its
 * content and wrap it as a custom message. They then take the same path as plain messages: look up
 * or create the conversation, and pass the message, the fixed timeout and the callback to its
 * sender.
 */
package net.duohuo.magappx.openimui.chat;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;

import net.duohuo.magappx.openimui.AlichatHelper;

/**
 * 按单聊/群聊发送消息
 */
public class SendMsgByType {

    /**
     * Passed unchanged to every sendMessage call below, for both single and group chats.
     */
    private static final long TIMEOUT = 120;

    public static void sendMessage(YWMessage message, String toUserId, IWxCallback callback) {
        IYWConversationService service = AlichatHelper.imCore.getConversationService();
        // Reuses an existing conversation with this user or creates one, so repeated sends go to
        // the same conversation.
        YWConversation conversation = service.getConversationCreater().createConversationIfNotExist(toUserId);
        conversation.getMessageSender().sendMessage(message, TIMEOUT, callback);
    }

    public static void sendGroupMessage(YWMessage message, long tribeId, IWxCallback callback) {
        IYWConversationService service = AlichatHelper.imCore.getConversationService();
        YWConversation conversation = service.getConversationCreater().createTribeConversation(tribeId);
        conversation.getMessageSender().sendMessage(message, TIMEOUT, callback);
    }

    public static void send(CustomMessageBody body, String toUserId, IWxCallback callback) {
        // The content must be set before createCustomMessage, because the content string is what
        // carries the JSON that receivers unpack.
        body.setContent(CustomMessageBody.pack(body));
        sendMessage(YWMessageChannel.createCustomMessage(body), toUserId, callback);
    }

    public static void sendCustomGroupMessage(CustomMessageBody body, long tribeId, IWxCallback callback) {
        body.setContent(CustomMessageBody.pack(body));
        sendGroupMessage(YWMessageChannel.createCustomMessage(body), tribeId, callback);
    }
}
