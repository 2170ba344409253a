package net.duohuo.magappx.chat.bean;

/**
 * 站内信的一个会话: 对方(user_id, name, head)和最后一条(content, time)
 */
public class LetterListBean {
    public String user_id;
    public String name;
    public String head;
    public String content;
    /**
     * Preformatted text shown as given, not a timestamp.
     */
    public String time;
}
