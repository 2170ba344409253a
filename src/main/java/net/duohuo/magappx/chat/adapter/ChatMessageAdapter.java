package net.duohuo.magappx.chat.adapter;

/**
 * 聊天消息 adapter 的空占位类, 只作 ChatBottomDialog、BottomGroupPanelDialog 构造参数的类型
 */
public class ChatMessageAdapter {
}
