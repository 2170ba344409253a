package net.duohuo.magappx.chat.bean;

/**
 * 旧聊天列表的消息
 */
public class ChatMessageBean {
}
