/*
 * Activity initiator parsed by fastjson. JSONField maps snake_case keys such as user_id,
 * group_ico_src and is_fans onto camelCase fields.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 活动发起人
 */
public class InitiatorItem {

    @JSONField(name = "user_id")
    public int userId;
    public String head;
    public String name;
    @JSONField(name = "group_ico_src")
    public String groupIcoSrc;
    /**
     * isFans is the only field with a setter, so the follow state can change after parsing.
     */
    @JSONField(name = "is_fans")
    public boolean isFans;

    public int getUserId() {
        return userId;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public String getGroupIcoSrc() {
        return groupIcoSrc;
    }

    public boolean isIsFans() {
        return isFans;
    }

    public void setIsFans(boolean isFans) {
        this.isFans = isFans;
    }
}
