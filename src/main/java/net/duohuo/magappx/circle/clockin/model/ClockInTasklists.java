/*
 * A selectable clock-in task: its id, the title ClockInTaskDataView shows, and a link.
 */
package net.duohuo.magappx.circle.clockin.model;

/**
 * 打卡任务
 */
public class ClockInTasklists {

    public String id;
    public String title;
    public String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
