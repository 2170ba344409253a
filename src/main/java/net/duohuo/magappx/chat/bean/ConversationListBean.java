package net.duohuo.magappx.chat.bean;

/**
 * 会话列表的一项
 */
public class ConversationListBean {
}
