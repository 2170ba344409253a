/*
 * Record of one post on a user's home page, with title, forum, counts, time, optional video,
 * picture list and link.
 */
package net.duohuo.magappx.main.user.model;

import java.util.List;

/**
 * 个人主页的一条动态
 */
public class UserHomeItem {
    public String title;
    public String forumName;
    /**
     * commentCount is text, while applaudCount is an int.
     */
    public String commentCount;
    public int applaudCount;
    public String createTimeStr;
    public String videoUrl;
    /**
     * Each picture is a PicsArr that holds just a url, not the shared Pic model.
     */
    public List<PicsArr> picsArr;
    public String link;

    public String getTitle() {
        return title;
    }

    public String getForumName() {
        return forumName;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getApplaudCount() {
        return applaudCount;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public List<PicsArr> getPicsArr() {
        return picsArr;
    }

    public String getLink() {
        return link;
    }

    /**
     * Static, so it can be built without an outer UserHomeItem.
     */
    public static class PicsArr {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
