/*
 * One letter message; LetterChatDataView compares user_id with the current user to choose the
 * side.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 站内信的一条消息, user_id 为发送人
 */
public class LetterChatBean {
    public String user_id;
    public String head;
    public String content;
}
