/*
 * Circle info for a show circle, parsed by fastjson. JSONField maps the snake_case keys onto
 * camelCase fields, and getters expose every field.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.comp.share.Share;

/**
 * 秀圈子信息
 */
public class ShowCircleInfo {

    public String id;
    public String icon;
    public String name;
    public String info;
    public String des;
    /**
     * JSON key cover_pic_path; this holds a path string, not a thumbnail URL.
     */
    @JSONField(name = "cover_pic_path")
    public String coverPicPath;
    /**
     * Kept as the raw string from the JSON, not parsed into a date.
     */
    @JSONField(name = "modify_time")
    public String modifyTime;
    /**
     * JSON key is_joined. It is the only field with a setter, so the joined state can be updated
     * in place.
     */
    @JSONField(name = "is_joined")
    public boolean joined;
    /**
     * A single share payload that reuses the forum's ThreadCircle.ShareInfo type.
     */
    @JSONField(name = "share_info")
    public ThreadCircle.ShareInfo shareInfo;
    /**
     * card_share is held as a separate Share object, alongside share_info.
     */
    @JSONField(name = "card_share")
    public Share cardShare;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getDes() {
        return des;
    }

    public String getCoverPicPath() {
        return coverPicPath;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public ThreadCircle.ShareInfo getShareInfo() {
        return shareInfo;
    }

    public Share getCardShare() {
        return cardShare;
    }
}
