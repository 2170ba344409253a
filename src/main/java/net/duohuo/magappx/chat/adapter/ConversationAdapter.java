package net.duohuo.magappx.chat.adapter;

/**
 * 会话列表的 adapter
 */
public class ConversationAdapter {
}
