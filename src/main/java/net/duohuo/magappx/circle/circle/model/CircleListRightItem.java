/*
 * One row of the right-hand circle list. fastjson maps the icon_url and is_default keys onto the
 * camel-case fields, and the other fields bind by their own names.
 */
package net.duohuo.magappx.circle.circle.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 右侧圈子列表的一行：有title时是分组标题，否则是圈子
 */
public class CircleListRightItem {

    public String id;
    public String title;
    @JSONField(name = "icon_url")
    public String iconUrl;
    public String name;
    public String des;
    public String link;
    /**
     * joined has no getter, so it is read as the public field.
     */
    public boolean joined;
    @JSONField(name = "is_default")
    public boolean isDefault;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getLink() {
        return link;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
