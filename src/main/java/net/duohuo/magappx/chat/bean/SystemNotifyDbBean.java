/*
 * Local system notice row; isRead is set to 0 when a fetched notice is saved and to 1 once the
 * list is opened.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 系统通知(本地); video_url 为 1 表示视频
 */
public class SystemNotifyDbBean {
    public int id;
    public String head;
    public String title;
    public String content;
    public String time;
    public String type;
    public String pic;
    public int video_url;
    public int isRead;
}
