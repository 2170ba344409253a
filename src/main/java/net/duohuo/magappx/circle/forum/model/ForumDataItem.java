/*
 * One forum list entry as mapped by fastjson, with JSONField names for snake_case keys. A
 * flow-style row carries its posts in flowItem, each a FlowItemBean with the same fields. The
 * title becomes styled text once, on the first getTitleSpannable call, using the digest and top
 * flags. The applaud state and count have setters, so a like can be shown in place.
 */
package net.duohuo.magappx.circle.forum.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.common.util.TextFaceUtil;

/**
 * 版块帖子（weibo/friends/normal 样式），或瀑布流的一行（flow_item，最多两个）
 */
public class ForumDataItem {

    public String tid;
    public String title;
    /**
     * Used together with top to build the title's marks.
     */
    public int digest;
    public int top;
    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "user_name")
    public String userName;
    @JSONField(name = "user_head")
    public String userHead;
    public String group_ico_src;
    public String lastpost;
    public String click;
    @JSONField(name = "reply_count")
    public String replyCount;
    @JSONField(name = "applaud_count")
    public int applaudCount;
    @JSONField(name = "is_applaud")
    public boolean applaud;
    public List<PicsData> pics;
    @JSONField(name = "video_datas")
    public List<VideoData> videoDatas;
    @JSONField(name = "share_info")
    public List<ShareInfo> shareInfo;
    public String link;
    @JSONField(name = "flow_item")
    public List<FlowItemBean> flowItem;

    /**
     * Cache for the styled title; it stays null until the first request.
     */
    private CharSequence titleSpannable;

    public String getTid() {
        return tid;
    }

    public CharSequence getTitleSpannable() {
        // Built once and cached, so later changes to title, digest or top are not reflected after
        // the first call.
        if (titleSpannable == null) {
            titleSpannable = TextFaceUtil.parseTopicDigestAndTop(title, null, digest, top);
        }
        return titleSpannable;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getGroup_ico_src() {
        return group_ico_src;
    }

    public String getLastpost() {
        return lastpost;
    }

    public String getClick() {
        return click;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public int getApplaudCount() {
        return applaudCount;
    }

    /**
     * Paired with setApplaud so that count and state can be updated in place.
     */
    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }

    public boolean isApplaud() {
        return applaud;
    }

    public void setApplaud(boolean applaud) {
        this.applaud = applaud;
    }

    public List<PicsData> getPics() {
        return pics;
    }

    public List<VideoData> getVideoDatas() {
        return videoDatas;
    }

    public List<ShareInfo> getShareInfo() {
        return shareInfo;
    }

    public String getLink() {
        return link;
    }

    public List<FlowItemBean> getFlowItem() {
        return flowItem;
    }

    /**
     * 瀑布流中的一个帖子，字段同帖子
     */
    public static class FlowItemBean extends ForumDataItem {
    }

    /**
     * A picture entry with full and thumbnail URLs and a video URL mapped from video_url.
     */
    public static class PicsData {
        public String url;
        public String tburl;
        @JSONField(name = "video_url")
        public String videoUrl;

        public String getUrl() {
            return url;
        }

        public String getTburl() {
            return tburl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * A video entry; only its pic field is mapped.
     */
    public static class VideoData {
        public String pic;

        public String getPic() {
            return pic;
        }
    }

    /**
     * Reuses the ThreadCircle share fields under this item's own type.
     */
    public static class ShareInfo extends ThreadCircle.ShareInfo {
    }
}
