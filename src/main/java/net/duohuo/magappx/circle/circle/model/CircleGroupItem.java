/*
 * One grouped-list row; CircleGroupDataView reads title and only the first two entries of item.
 */
package net.duohuo.magappx.circle.circle.model;

import java.util.List;

/**
 * 圈子分类列表的一行：最多两个圈子，分类的第一行带分类名
 */
public class CircleGroupItem {

    public String title;
    public List<CircleItem> item;

    public String getTitle() {
        return title;
    }

    public List<CircleItem> getItem() {
        return item;
    }
}
