package net.duohuo.magappx.chat.bean;

/**
 * 聊天消息的空占位类, 只作 ChatBottomDialog 构造参数 List 的元素类型
 */
public class ChatMessageBean {
}
