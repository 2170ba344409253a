/*
 * Plain data holder for one user entry, filled from JSON by fastjson: annotated fields take
 * snake_case keys such as applaud_count and user_id, and the others use their own names. Every
 * private field has a getter and setter that only read or write it.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

public class AnimateItem {
    @JSONField(name = "applaud_count")
    private int applaudCount;
    @JSONField(name = "group_ico_src")
    private String groupIcoSrc;
    private String head;
    @JSONField(name = "is_fans")
    private boolean isFans;
    private String name;
    /**
     * Public with no accessors and no JSON name annotation, so callers read and write it directly.
     */
    public int orderId;
    @JSONField(name = "reply_count")
    private int replyCount;
    @JSONField(name = "user_id")
    private int userId;

    public int getApplaudCount() {
        return applaudCount;
    }

    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }

    public String getGroupIcoSrc() {
        return groupIcoSrc;
    }

    public void setGroupIcoSrc(String groupIcoSrc) {
        this.groupIcoSrc = groupIcoSrc;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public boolean isIsFans() {
        return isFans;
    }

    public void setIsFans(boolean isFans) {
        this.isFans = isFans;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
