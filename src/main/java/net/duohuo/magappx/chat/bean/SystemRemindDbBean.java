package net.duohuo.magappx.chat.bean;

/**
 * 系统提醒(本地), time 为 "yyyy-MM-dd HH:mm"
 */
public class SystemRemindDbBean {
    public int id;
    public String content;
    public String time;
    public String link;
    /**
     * 0 shows the red dot in SystemRemindDataView.
     */
    public int isRead;
}
