/*
 * A joined group: the group_id and group_name JSON keys map to camelCase fields, while pic_tburl
 * keeps its raw key name.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 已加入的群
 */
public class GroupListBean {
    @JSONField(name = "group_id")
    public String groupId;
    @JSONField(name = "group_name")
    public String groupName;
    public String pic_tburl;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPic_tburl() {
        return pic_tburl;
    }
}
