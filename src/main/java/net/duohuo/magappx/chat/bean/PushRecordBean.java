/*
 * One locally stored push record with title, body, link and timestamp; PushRecordDataView formats
 * the timestamp through TimeStampUtil. It has setters only, and id has none.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 收到的推送记录(本地)
 */
public class PushRecordBean {
    public int id;
    public String title;
    public String text;
    public String link;
    public long timestamp;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
