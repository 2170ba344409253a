/*
 * One merchant coupon: icon, name, description, remaining count and link, read through plain
 * getters. The count is kept as a String and never parsed here.
 */
package net.duohuo.magappx.circle.business.model;

/**
 * 商家优惠券
 */
public class CouponItem {

    public String icon;
    public String name;
    public String des;
    //剩余份数
    public String number;
    public String link;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getDes() {
        return des;
    }

    public String getNumber() {
        return number;
    }

    public String getLink() {
        return link;
    }
}
