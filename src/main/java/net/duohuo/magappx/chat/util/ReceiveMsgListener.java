package net.duohuo.magappx.chat.util;

/**
 * 会话页的收消息监听
 */
public class ReceiveMsgListener {
}
