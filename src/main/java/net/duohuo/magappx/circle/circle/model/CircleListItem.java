/*
 * A category tab: a name plus its id, which fastjson reads from the cat_id key into catId.
 */
package net.duohuo.magappx.circle.circle.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 圈子列表的分类标签（cats_config）
 */
public class CircleListItem {

    @JSONField(name = "cat_id")
    public String catId;
    public String name;

    public String getCatId() {
        return catId;
    }

    public String getName() {
        return name;
    }
}
