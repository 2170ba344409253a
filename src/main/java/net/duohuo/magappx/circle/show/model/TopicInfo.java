/*
 * Topic details parsed by fastjson, with snake_case keys mapped by JSONField. Getters cover every
 * field except des, which is read directly.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 话题信息
 */
public class TopicInfo {

    public String name;
    /**
     * Has no getter, so callers read the public field.
     */
    public String des;
    @JSONField(name = "cover_pic_tburl")
    public String coverPicTburl;
    @JSONField(name = "icon_tburl")
    public String iconTburl;
    /**
     * Activity rules text for the topic, from key activity_rules.
     */
    @JSONField(name = "activity_rules")
    public String activityRules;
    @JSONField(name = "circle_id")
    public String circleId;
    /**
     * Name of the circle the topic belongs to, shown under the topic header.
     */
    @JSONField(name = "circle_name")
    public String circleName;

    public String getName() {
        return name;
    }

    public String getCoverPicTburl() {
        return coverPicTburl;
    }

    public String getIconTburl() {
        return iconTburl;
    }

    public String getActivityRules() {
        return activityRules;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getCircleName() {
        return circleName;
    }
}
