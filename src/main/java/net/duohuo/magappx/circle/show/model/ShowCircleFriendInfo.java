/*
 * Circle-friend entry whose public snake_case fields map straight onto JSON keys without JSONField
 * annotations; each field has a matching getter.
 */
package net.duohuo.magappx.circle.show.model;

import java.util.List;

/**
 * 圈友：头像、名称、等级图标、简介、是否已关注、最近的图片
 */
public class ShowCircleFriendInfo {

    public String user_id;
    public String user_head;
    public String user_name;
    public String group_ico_src;
    public String info;
    /**
     * The only field with a setter (setIsjoined), so the joined state can be changed in place
     * after parsing.
     */
    public boolean isjoined;
    /**
     * Stays null when the key is absent from the JSON, so readers should check before iterating.
     */
    public List<NewsContentPics> new_content_pics;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_head() {
        return user_head;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getGroup_ico_src() {
        return group_ico_src;
    }

    public String getInfo() {
        return info;
    }

    public boolean isjoined() {
        return isjoined;
    }

    public void setIsjoined(boolean isjoined) {
        this.isjoined = isjoined;
    }

    public List<NewsContentPics> getNew_content_pics() {
        return new_content_pics;
    }
}
