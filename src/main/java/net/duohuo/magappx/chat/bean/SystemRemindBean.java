/*
 * A server system reminder whose create_time arrives as a string rather than a number; fields are
 * read through getters.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 系统提醒(服务器), create_time 为毫秒
 */
public class SystemRemindBean {
    public String content;
    public String create_time;
    public String link;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLink() {
        return link;
    }
}
