/*
 * Head data for the merchant circle list: circle info, an optional category icon grid, recommended
 * merchants, coupons and share data. fastjson fills it, using JSONField names for snake_case keys.
 * NaviiconsBean holds the grid shape and its icons, and BusinessBean describes one merchant;
 * AllMerchantBean reuses it for the all-merchants list. Only isjoined has a setter.
 */
package net.duohuo.magappx.circle.business.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.dataview.model.IconName;

/**
 * 商家圈头部：圈子信息、分类图标、商家、优惠券
 */
public class BusinessListHeadItem {

    //由BusinessListActivity设置，也读自"circle_id"
    @JSONField(name = "circle_id")
    public String circleId;

    @JSONField(name = "cover_pic")
    public String coverPic;
    public String icon;
    public String name;
    @JSONField(name = "group_icon")
    public String groupIcon;
    @JSONField(name = "simple_des")
    public String simpleDes;
    public boolean isjoined;
    public NaviiconsBean naviicons;
    public List<BusinessBean> business;
    @JSONField(name = "coupon")
    public List<CouponItem> couponItems;
    /**
     * share_info maps to a ThreadCircle.ShareInfo, and card_share maps to a Share below.
     */
    @JSONField(name = "share_info")
    public ThreadCircle.ShareInfo shareInfo;
    @JSONField(name = "card_share")
    public Share cardShare;

    public String getCircleId() {
        return circleId;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getGroupIcon() {
        return groupIcon;
    }

    public String getSimpleDes() {
        return simpleDes;
    }

    public boolean isjoined() {
        return isjoined;
    }

    public void setIsjoined(boolean isjoined) {
        this.isjoined = isjoined;
    }

    public NaviiconsBean getNaviicons() {
        return naviicons;
    }

    public List<BusinessBean> getBusiness() {
        return business;
    }

    public List<CouponItem> getCouponItems() {
        return couponItems;
    }

    public ThreadCircle.ShareInfo getShareInfo() {
        return shareInfo;
    }

    public Share getCardShare() {
        return cardShare;
    }

    /**
     * Grid settings: up to line rows of lineItemCount icons each, taken from items.
     */
    public static class NaviiconsBean {
        //1 显示分类图标
        public int display;
        public int line;
        @JSONField(name = "line_item_count")
        public int lineItemCount;
        public List<IconName> items;

        public int getDisplay() {
            return display;
        }

        public int getLine() {
            return line;
        }

        public int getLineItemCount() {
            return lineItemCount;
        }

        public List<IconName> getItems() {
            return items;
        }
    }

    /**
     * Apart from user_id, its fields keep their JSON key names, such as card_pic and shop_address.
     * An empty distance makes AllMerchantDataView show the address alone.
     */
    public static class BusinessBean {
        @JSONField(name = "user_id")
        public String userId;
        public String name;
        public String head;
        public String card_pic;
        public String group_icon;
        public String des;
        public String phone;
        public String shop_address;
        public String distance;

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }
    }
}
