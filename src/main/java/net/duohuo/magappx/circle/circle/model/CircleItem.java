/*
 * A circle entry with name, icon URL, a number shown as text unchanged, and the link opened on
 * click.
 */
package net.duohuo.magappx.circle.circle.model;

/**
 * 圈子
 */
public class CircleItem {

    public String name;
    public String icon;
    //内容或成员数
    public String number;
    public String link;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getNumber() {
        return number;
    }

    public String getLink() {
        return link;
    }
}
