/*
 * Merchant card data shown on a user homepage, filled by fastjson from snake_case keys, many of
 * them prefixed merchant_, through JSONField, and read only through getters. The merchant's own
 * user id is kept apart from the homepage owner, and openBusinessHomePage is an int flag rather
 * than a boolean.
 */
package net.duohuo.magappx.circle.business.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 用户主页上的商家名片
 */
public class MerchantUserBean {

    @JSONField(name = "merchant_user_id")
    public String merchantUserId;
    @JSONField(name = "card_pic")
    public String cardPic;
    @JSONField(name = "merchant_name")
    public String merchantName;
    @JSONField(name = "merchant_head")
    public String merchantHead;
    @JSONField(name = "group_icon")
    public String groupIcon;
    public String des;
    public String phone;
    @JSONField(name = "shop_address")
    public String shopAddress;
    //1 打开商家主页
    @JSONField(name = "open_business_home_page")
    public int openBusinessHomePage;

    public String getMerchantUserId() {
        return merchantUserId;
    }

    public String getCardPic() {
        return cardPic;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantHead() {
        return merchantHead;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getDes() {
        return des;
    }

    public String getPhone() {
        return phone;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public int getOpenBusinessHomePage() {
        return openBusinessHomePage;
    }
}
