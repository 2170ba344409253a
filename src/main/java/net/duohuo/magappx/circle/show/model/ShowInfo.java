/*
 * Circle profile parsed by fastjson, holding public fields with getters and one nested GroupsBean
 * type for the categories the circle belongs to.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.circle.forum.model.ThreadCircle;

/**
 * 圈子资料：图标、名称、简介、粉丝数、所属分类、分享、加入状态；business 由商家圈页设置
 */
public class ShowInfo {

    public String id;
    public String icon;
    public String name;
    public String des;
    /**
     * The fan count is kept as a string, as delivered in the JSON.
     */
    @JSONField(name = "fans_count")
    public String fansCount;
    public List<GroupsBean> groups;
    @JSONField(name = "share_info")
    public List<ThreadCircle.ShareInfo> shareInfo;
    /**
     * Public and without a setter, so the joined flag is read as parsed.
     */
    public boolean isjoined;
    /**
     * Private with a setter, so it stays false unless setBusiness is called or the JSON carries a
     * business key.
     */
    private boolean business;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getFansCount() {
        return fansCount;
    }

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public List<ThreadCircle.ShareInfo> getShareInfo() {
        return shareInfo;
    }

    public boolean isjoined() {
        return isjoined;
    }

    public boolean isBusiness() {
        return business;
    }

    public void setBusiness(boolean business) {
        this.business = business;
    }

    /**
     * 圈子所属分类
     */
    public static class GroupsBean {
        /**
         * Category id as an int, while the circle's own id is a string.
         */
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
