/*
 * fastjson target for the merchant homepage response. JSONField maps snake_case keys onto
 * camelCase fields, and fields without it use the JSON key of the same name. applaud, applaudCount
 * and fans are changed in place by BusinessHomeDataView after successful like and follow requests.
 */
package net.duohuo.magappx.circle.business.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 商家主页：封面、店名、等级、赞、营业时间、优惠券、相册、电话、地址、简介、标签、关注、详情页
 */
public class BusinessHomeBean {

    @JSONField(name = "user_id")
    public String userId;
    @JSONField(name = "cover_pic")
    public String coverPic;
    public String name;
    @JSONField(name = "group_icon")
    public String groupIcon;
    @JSONField(name = "applaud_count")
    public int applaudCount;
    @JSONField(name = "is_applaud")
    public boolean applaud;
    @JSONField(name = "shop_time")
    public String shopTime;
    /**
     * Read from the "coupon" key; null when absent, which hides the coupon section.
     */
    @JSONField(name = "coupon")
    public List<CouponItem> couponItems;
    public List<String> photos;
    @JSONField(name = "photo_count")
    public int photoCount;
    public String phone;
    @JSONField(name = "shop_address")
    public String shopAddress;
    public String des;
    public List<String> tags;
    /**
     * Read from "is_fans"; it decides whether a tap sends follow or unfollow.
     */
    @JSONField(name = "is_fans")
    public boolean fans;
    @JSONField(name = "detail_url")
    public String detailUrl;
}
