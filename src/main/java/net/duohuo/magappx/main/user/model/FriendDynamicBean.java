/*
 * Data record for one post in the friends feed: poster, title, forum, counts, time, video,
 * pictures and link.
 */
package net.duohuo.magappx.main.user.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.User;

/**
 * 好友动态; type 为 punchCard、forum 或 show
 */
public class FriendDynamicBean {
    public String id;
    public String tid;
    public String type;
    public String type_info;
    public User user;
    public String title;
    public String forumName;
    /**
     * Click and comment counts arrive as strings, unlike applaudCount, which is an int.
     */
    public String click;
    public String commentCount;
    /**
     * The applaud count and flag are the only values with setters, so both can be updated in place
     * on an item already shown.
     */
    public int applaudCount;
    /**
     * The JSON key is_applaud maps to this field, and is_applaud() and setIs_applaud carry that
     * key's name.
     */
    @JSONField(name = "is_applaud")
    public boolean isApplaud;
    public String createTimeStr;
    public String videoUrl;
    /**
     * Pictures as Pic objects; null when the JSON has no pics.
     */
    public List<Pic> pics;
    public String link;

    public String getId() {
        return id;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }

    public String getType_info() {
        return type_info;
    }

    public User getUser() {
        return user;
    }

    public String getTitle() {
        return title;
    }

    public String getForumName() {
        return forumName;
    }

    public String getClick() {
        return click;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getApplaudCount() {
        return applaudCount;
    }

    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }

    public boolean is_applaud() {
        return isApplaud;
    }

    public void setIs_applaud(boolean isApplaud) {
        this.isApplaud = isApplaud;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getLink() {
        return link;
    }
}
