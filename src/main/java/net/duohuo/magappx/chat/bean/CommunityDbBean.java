/*
 * Local row for a community assistant message, where pic holds a JSON string that the adapters
 * read the url key from. The class also acts as its own comparator, ordering rows by create_time
 * ascending.
 */
package net.duohuo.magappx.chat.bean;

import java.util.Comparator;

/**
 * 社区小助手消息的本地缓存,按 create_time 升序排列
 */
public class CommunityDbBean implements Comparator<CommunityDbBean> {
    public int id;
    public int item_id;
    public String content;
    public long create_time;
    public int is_json;
    public int is_pic;
    public int is_own;
    public int is_read;
    public int assistant_id;
    public String assistant_head;
    public String head;
    public String pic;

    @Override
    public int compare(CommunityDbBean a, CommunityDbBean b) {
        // Explicit comparisons are used instead of subtracting the longs, so the result never
        // overflows.
        return a.create_time < b.create_time ? -1 : (a.create_time == b.create_time ? 0 : 1);
    }
}
