package net.duohuo.magappx.chat.adapter;

/**
 * 旧聊天页的消息 adapter
 */
public class ChatMessageAdapter {
}
