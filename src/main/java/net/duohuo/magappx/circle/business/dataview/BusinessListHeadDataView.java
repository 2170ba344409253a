/*
 * Fills the header of a circle's business list from a BusinessListHeadItem: cover and icon images,
 * the join button, the description, an optional icon grid, a merchant section and a coupon list.
 * The constructor inflates the layout and gives two subviews to child data views, GridIconDataView
 * for the icons and MerchantRecommendDataView for several merchants. bindView then sets each
 * section's visibility from the item. The click handlers read getData(), so they assume bindView
 * has run with a non-null item. Joining passes a login check and a network post, and only a
 * successful reply flips the joined flag and redraws the button.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.BusinessListHeadItem;
import net.duohuo.magappx.circle.business.model.CouponItem;
import net.duohuo.magappx.common.dataview.model.IconNavigatorScrollItem;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.UserApi;

public class BusinessListHeadDataView extends DataView<BusinessListHeadItem> {

    @BindView(R.id.cover_img)
    FrescoImageView coverImgV;
    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.join)
    TextView joinV;
    @BindView(R.id.head_tag)
    FrescoImageView headTagV;
    @BindView(R.id.des)
    TextView desV;
    @BindView(R.id.merchantTitle)
    TextView merchantTitleV;
    @BindView(R.id.bussiness_layout)
    View bussinessLayoutV;
    @BindView(R.id.cardpic)
    FrescoImageView cardPicV;
    @BindView(R.id.merchant_name)
    TextView merchantNameV;
    @BindView(R.id.merchant_group_icon)
    FrescoImageView merchantGroupIconV;
    @BindView(R.id.merchant_des)
    TextView merchantDesV;
    @BindView(R.id.merchant_phone)
    TextView merchantPhoneV;
    @BindView(R.id.pic_scroll_item)
    View picScrollItemV;
    @BindView(R.id.merchant_address)
    TextView merchantAddressV;

    @BindView(R.id.merchant_title_layout)
    View merchantTitleLayoutV;
    @BindView(R.id.merchantHead)
    FrescoImageView merchantHeadV;
    @BindView(R.id.coupon_title_layout)
    View couponTitleLayoutV;
    @BindView(R.id.couponBox)
    LinearLayout couponBoxV;
    @BindView(R.id.coupon_line)
    View couponLineV;
    @BindView(R.id.merchant_line)
    View merchantLineV;


    /**
     * Filled by the binding class from color resources; used as the join button text color in its
     * two states.
     */
    @BindColor(R.color.grey_light)
    int grey_light;
    @BindColor(R.color.white)
    int white;

    /**
     * Cache of coupon views in the same order as their roots inside couponBoxV; entry i shows
     * coupon i, so views are reused across rebinds rather than rebuilt.
     */
    private List<CouponDataView> couponDataViews = new ArrayList<CouponDataView>();
    MerchantRecommendDataView merchantRecommendDataView;
    GridIconDataView gridIconDataView;

    public BusinessListHeadDataView(Context context) {
        super(context);
        View rootView = View.inflate(context, R.layout.business_list_head_view, null);
        setView(rootView);
        // The child data views look up their containers in the inflated root, so they must be
        // created after it.
        gridIconDataView = new GridIconDataView(context, rootView.findViewById(R.id.icon_box));
        merchantRecommendDataView = new MerchantRecommendDataView(context, rootView.findViewById(R.id.pic_scroll_item));
    }

    @Override
    public void bindView(BusinessListHeadItem data) {
        // A null item leaves every view as it was.
        if (data != null) {
            coverImgV.loadView(data.getCoverPic(), R.color.grey_bg);
            headV.loadView(data.getIcon(), R.color.grey_bg);
            setJoin(data);
            merchantTitleV.setText(data.getName());
            FrescoResizeUtil.loadPic(headTagV, data.getGroupIcon());
            desV.setText(data.getSimpleDes());
            // TextUtils.isEmpty treats null and zero-length text alike, so a missing description
            // hides the view instead of leaving a blank row.
            desV.setVisibility(TextUtils.isEmpty(data.getSimpleDes()) ? View.GONE : View.VISIBLE);
            //其他分类
            if (data.getNaviicons() != null && data.getNaviicons().getDisplay() == 1) {
                // The navigation bean is copied field by field into the item type the grid view
                // accepts; the grid is hidden unless naviicons exists and its display flag equals
                // 1.
                IconNavigatorScrollItem iconNavigatorItem = new IconNavigatorScrollItem();
                BusinessListHeadItem.NaviiconsBean naviiconsBean = data.getNaviicons();
                iconNavigatorItem.setLineItemCount(naviiconsBean.getLineItemCount());
                iconNavigatorItem.setLine(naviiconsBean.getLine());
                iconNavigatorItem.setItems(naviiconsBean.getItems());
                gridIconDataView.setData(iconNavigatorItem);

            } else {
                gridIconDataView.getRootView().setVisibility(View.GONE);
            }
            // With no merchants, the card, the title row, the line and the scrolling list are hidden.
            if (data.getBusiness() == null || data.getBusiness().size() == 0) {
                bussinessLayoutV.setVisibility(View.GONE);
                merchantTitleLayoutV.setVisibility(View.GONE);
                picScrollItemV.setVisibility(View.GONE);
                merchantLineV.setVisibility(View.GONE);
            } else {
                merchantLineV.setVisibility(View.VISIBLE);
                // Exactly one merchant shows the single card with its details and hides the list
                // and its title row; two or more hide the card and pass the whole list to the
                // scrolling view.
                if (data.getBusiness().size() == 1) {
                    bussinessLayoutV.setVisibility(View.VISIBLE);
                    picScrollItemV.setVisibility(View.GONE);
                    merchantTitleLayoutV.setVisibility(View.GONE);
                    BusinessListHeadItem.BusinessBean businessBean = data.getBusiness().get(0);
                    bussinessLayoutV.setVisibility(View.VISIBLE);
                    cardPicV.loadView(businessBean.card_pic, R.color.image_def);
                    merchantNameV.setText(businessBean.getName());
                    FrescoResizeUtil.loadPic(merchantGroupIconV, businessBean.group_icon);
                    merchantDesV.setText(businessBean.des);
                    merchantPhoneV.setText(businessBean.phone);
                    merchantHeadV.loadView(businessBean.getHead(), R.color.image_def);
                    // With distance d and shop address a the line reads "d | a"; an empty or null
                    // distance shows the address alone.
                    merchantAddressV.setText(TextUtils.isEmpty(businessBean.distance) ? businessBean.shop_address : businessBean.distance + " | " + businessBean.shop_address);
                } else {
                    bussinessLayoutV.setVisibility(View.GONE);
                    picScrollItemV.setVisibility(View.VISIBLE);
                    merchantTitleLayoutV.setVisibility(View.VISIBLE);
                    merchantRecommendDataView.setData(data.getBusiness());
                }
            }

            // Coupons follow the same rule as merchants: a null or empty list hides the title row
            // and the separator line.
            if (data.getCouponItems() == null || data.getCouponItems().size() == 0) {
                couponTitleLayoutV.setVisibility(View.GONE);
                couponLineV.setVisibility(View.GONE);
            } else {
                couponTitleLayoutV.setVisibility(View.VISIBLE);
                couponLineV.setVisibility(View.VISIBLE);
                bindCoupon(data.getCouponItems());
            }
        }
    }

    private void setJoin(BusinessListHeadItem data) {
        // Label, background and text color all follow isjoined, so the button switches between its
        // joined and not-joined styles as one set.
        joinV.setText(data.isjoined() ?  "已加入" : "加入");
        joinV.setBackgroundResource(data.isjoined() ? R.drawable.btn_round_grey_border : R.drawable.bg_round_link);
        joinV.setTextColor(data.isjoined() ?  grey_light :  white);
    }

    /**
     * Rebinds the cached view at each index and creates and appends a new one only when the cache
     * is shorter than the list. For 5 cached views and 3 coupons, indices 0 to 2 are rebound and
     * the loop below removes indices 4 then 3.
     */
    private void bindCoupon(List<CouponItem> items) {
        for (int i = 0; i < items.size(); i++) {
            CouponItem couponItem = items.get(i);
            CouponDataView couponDataView;
            if (couponDataViews.size() > i) {
                couponDataView = couponDataViews.get(i);
            } else {
                couponDataView = new CouponDataView(context);
                couponDataViews.add(couponDataView);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                couponBoxV.addView(couponDataView.getRootView(), params);
            }
            couponDataView.setData(couponItem);
        }

        // Walking down from the end keeps the lower indices valid while entries are removed; each
        // removed view is reset and its root detached from couponBoxV.
        for (int i = couponDataViews.size() - 1; i > items.size() - 1; i--) {
            CouponDataView couponDataView = couponDataViews.get(i);
            couponDataViews.remove(couponDataView);
            couponDataView.reset();
            couponBoxV.removeView(couponDataView.getRootView());
        }

    }

    @OnClick(R.id.all_coupon)
    public void allCouponClick() {
        UrlSchemeProxy.allCoupon(context)
                .circleId(getData().circleId).go();
    }


    @OnClick(R.id.all_merchant)
    public void allMerchantClick() {
        UrlSchemeProxy.allBusiness(context)
                .circleId(getData().circleId).go();
    }

    /**
     * The card is made visible only when the item has exactly one merchant, so index 0 exists when
     * this tap comes from a visible card.
     */
    @OnClick(R.id.bussiness_layout)
    public  void bussinessLayoutClick(){
        UrlSchemeProxy.userHome(context)
                .userId(getData().getBusiness().get(0).getUserId()).go();
    }

    @OnClick(R.id.join)
    public void addClick() {
        // The context is cast to Activity, so this data view must be built with an Activity
        // context; the callback runs once the user is logged in.
        UserApi.afterLogin(((Activity) context), new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                Net net;
                // The current joined flag picks the endpoint: the cancel endpoint when joined, the
                // join endpoint otherwise.
                if (getData().isjoined()) {
                    net = Net.url("http://apps.sample.example/mag/circle/v1/show/circleCancleAttention");
                } else {
                    net = Net.url("http://apps.sample.example/mag/circle/v1/show/circleAttention");
                }
                net.param("circle_id", getData().getCircleId());
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // On success the circle_join_change event is fired, then the local flag is
                        // inverted and the button redrawn; a failed reply leaves the flag and
                        // button unchanged.
                        if (result.success()) {
                            Ioc.get(EventBus.class).fireEvent("circle_join_change");
                            getData().setIsjoined(!getData().isjoined());
                            setJoin(getData());
                        }
                    }
                });
            }
        });
    }
}
