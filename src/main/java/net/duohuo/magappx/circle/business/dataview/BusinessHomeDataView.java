/*
 * Binds a merchant homepage (BusinessHomeBean) into the homepage layout and handles its taps.
 * bindView fills text and images, rebuilds the photo strip and tag flow, reuses coupon views by
 * position, loads the detail page and hides the follow and consult bar on the viewer's own page.
 * Click methods read getData() and return early before any data is bound. Follow, consult and like
 * first go through UserApi.afterLogin; follow and like send a request and, on success, flip the
 * flag on the bean and rebind only that part.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.model.BusinessHomeBean;
import net.duohuo.magappx.circle.business.model.CouponItem;
import net.duohuo.magappx.common.view.FlowLayout;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.chat.ChatView;

/**
 * 商家主页（商家用户的主页，也用于商家主页页面）：封面、店名、赞、营业时间、优惠券、相册、电话、地址、
 * 简介、标签、关注、咨询，底部为商家详情网页
 */
public class BusinessHomeDataView extends DataView<BusinessHomeBean> {

    ViewGroup layoutV;
    WebView bottomWebView;
    TextView storeName;
    FrescoImageView leavPic;
    ImageView likePic;
    TextView clickCount;
    TextView shopTime;
    LinearLayout youhuiView;
    LinearLayout youhuiCardView;
    LinearLayout pivView;
    TextView phoneTextView;
    TextView titleText;
    TextView contentV;
    TextView shopCount;
    TextView attentionTextV;
    ImageView attentionImg;
    FlowLayout topicFlowLayoutV;
    ViewGroup errorView;
    FrescoImageView picV;
    View bottomView;
    View bgView;
    View scrollView;
    View shopCircle;

    /**
     * Holds one CouponDataView per shown coupon, in the same order as the children of
     * youhuiCardView; bindCoupons keeps the two in step.
     */
    List<CouponDataView> couponDataViews = new ArrayList<CouponDataView>();

    /**
     * 用户主页里的商家主页（openBusinessHome 为用户主页的参数，这里不用）
     */
    public BusinessHomeDataView(Context context, String openBusinessHome) {
        // The layout is inflated without a parent, so the caller has to add getRootView() to a
        // hierarchy itself.
        this(context, View.inflate(context, R.layout.activity_business_homepage, null));
    }

    /**
     * 用已有的商家主页布局
     */
    public BusinessHomeDataView(Context context, View layout) {
        // Used when the homepage layout is already on screen, as the homepage activity does.
        super(context, layout);
    }

    @Override
    public void bindView(BusinessHomeBean data) {
        // The error view shows when coverPic is null or empty; the image still loads with its
        // placeholder.
        errorView.setVisibility(TextUtils.isEmpty(data.coverPic) ? View.VISIBLE : View.GONE);
        picV.loadView(data.coverPic, R.color.image_def);
        storeName.setText(data.name);
        leavPic.loadView(data.groupIcon, R.color.transparent);
        // bindApplaud and bindAttention read getData(), so they rely on it already returning this
        // bean.
        bindApplaud();
        shopTime.setText(data.shopTime);
        phoneTextView.setText(data.phone);
        titleText.setText(data.shopAddress);
        contentV.setText(data.des);
        // Example: photoCount 12 shows "12张".
        shopCount.setText(data.photoCount + "张");
        bindAttention();
        bindCoupons(data.couponItems);

        pivView.removeAllViews();
        // Three tiles share the screen width less 40dp. Example: 1080px width at density 3 gives
        // 40dp = 120px, so (1080 - 120) / 3 = 320px per tile, with a right margin of 320 / 20 =
        // 16px.
        int size = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 40)) / 3;
        // At most three photos, and none when the list is null. The strip is cleared first so
        // rebinding does not stack tiles.
        for (int i = 0; data.photos != null && i < data.photos.size() && i < 3; i++) {
            FrescoImageView photoV = new FrescoImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 20;
            pivView.addView(photoV, params);
            photoV.loadView(data.photos.get(i), R.color.image_def);
        }

        topicFlowLayoutV.removeAllViews();
        // One TextView per tag with 10dp right padding; a null tag list shows none.
        for (int i = 0; data.tags != null && i < data.tags.size(); i++) {
            TextView tagV = new TextView(context);
            tagV.setPadding(0, 0, IUtil.dip2px(context, 10), 0);
            tagV.setText(data.tags.get(i));
            topicFlowLayoutV.addView(tagV);
        }

        // An empty detailUrl hides the WebView and skips loading. The bar below is hidden only
        // when the viewer's id, as a string, equals data.userId; a null userId therefore always
        // shows it.
        bottomWebView.setVisibility(TextUtils.isEmpty(data.detailUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.detailUrl)) {
            bottomWebView.loadUrl(data.detailUrl);
        }
        // 自己的主页不显示关注和咨询
        bottomView.setVisibility(String.valueOf(Ioc.get(UserPreference.class).getUserId()).equals(data.userId) ? View.GONE : View.VISIBLE);
    }

    private void bindApplaud() {
        // The filled or outline like icon is chosen by the current applaud flag.
        likePic.setImageResource(getData().applaud ? R.drawable.list_waterfall_icon_zan_f : R.drawable.list_waterfall_icon_zan_n);
        clickCount.setText(getData().applaudCount + "");
    }

    private void bindAttention() {
        attentionTextV.setText(getData().fans ? "已关注" : "关注");
        attentionImg.setImageResource(getData().fans ? R.drawable.toolbar_icon_followed_n : R.drawable.toolbar_icon_follow_n);
    }

    /**
     * 按位置复用优惠券视图，多余的移除
     */
    private void bindCoupons(List<CouponItem> items) {
        // A null or empty list hides the whole coupon section. count treats null as zero, so the
        // trim below still removes old coupon views.
        youhuiView.setVisibility(items == null || items.isEmpty() ? View.GONE : View.VISIBLE);
        int count = items == null ? 0 : items.size();
        for (int i = 0; i < count; i++) {
            // Example: with 2 views and 4 coupons, indexes 2 and 3 get new views appended. A later
            // bind with 1 coupon reuses index 0, and the while loop trims the list back to 1.
            if (couponDataViews.size() <= i) {
                CouponDataView couponDataView = new CouponDataView(context);
                couponDataViews.add(couponDataView);
                youhuiCardView.addView(couponDataView.getRootView());
            }
            couponDataViews.get(i).setData(items.get(i));
        }
        while (couponDataViews.size() > count) {
            // Removing from the end keeps list indexes matching the child order.
            youhuiCardView.removeView(couponDataViews.remove(couponDataViews.size() - 1).getRootView());
        }
    }

    public void clickPic() {
        // A cover tap opens the album only when there is a cover picture.
        if (getData() != null && !TextUtils.isEmpty(getData().coverPic)) {
            UrlSchemeProxy.photoActivity(context).title(getData().name).userId(getData().userId).go();
        }
    }

    public void onClick(View v) {
        final BusinessHomeBean data = getData();
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            // Each case matches a view id in the homepage layout; any other id is ignored.
            case R.id.shop_circle:
                UrlSchemeProxy.business_circle(context).userId(data.userId).go();
                break;
            case R.id.photo_layout:
                UrlSchemeProxy.photoActivity(context).title(data.name).userId(data.userId).go();
                break;
            case R.id.phone_layout:
                if (!TextUtils.isEmpty(data.phone)) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. An empty phone does nothing.
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.phone)));
                }
                break;
            case R.id.address_layout:
                UrlSchemeProxy.storeActivity(context).userId(data.userId).go();
                break;
            case R.id.guanzhu_layout:
                // The context must be an Activity for this cast. The request is picked from the
                // current fans flag, unfollow when already following and follow otherwise. On
                // success the flag on the captured bean flips and only the follow label and icon
                // are rebound.
                UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        Net net = Net.url(data.fans ? "http://apps.newsportal.example/mag/user/v1/UserRelation/removeRelation" : "http://apps.newsportal.example/mag/user/v1/UserRelation/fansAdd");
                        net.param("user_id", data.userId);
                        net.get(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                if (result.success()) {
                                    data.fans = !data.fans;
                                    bindAttention();
                                }
                            }
                        });
                    }
                });
                break;
            case R.id.consultation:
                UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        Intent it = new Intent(context, ChatView.class);
                        // The chat id is the app_code string resource followed by the merchant's
                        // userId; the store name goes in the name extra.
                        it.putExtra("id", context.getResources().getString(R.string.app_code) + data.userId);
                        it.putExtra("name", data.name);
                        context.startActivity(it);
                    }
                });
                break;
        }
    }

    public void lickClick() {
        final BusinessHomeBean data = getData();
        if (data == null) {
            return;
        }
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // Picks unlike or like from the current flag, sent as POST, while the follow
                // request above uses GET.
                Net net = Net.url(data.applaud ? BUSINESS_CANCEL_APPLAUD : BUSINESS_APPLAUD);
                net.param("user_id", data.userId);
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            // The count changes before the flag flips because the sign depends on
                            // the old flag. Liked with 10 gives 9 and unliked; not liked with 10
                            // gives 11 and liked.
                            data.applaudCount += data.applaud ? -1 : 1;
                            data.applaud = !data.applaud;
                            bindApplaud();
                        }
                    }
                });
            }
        });
    }

    public void YouhuiClick() {
        if (getData() != null) {
            // Opens the full coupon list by userId only; no circleId is passed.
            UrlSchemeProxy.allCoupon(context).userId(getData().userId).go();
        }
    }

    /**
     * Both like endpoints are built on API.basePre.
     */
    static final String BUSINESS_APPLAUD = API.basePre + "mag/user/v1/Merchant/addApplaud";
    static final String BUSINESS_CANCEL_APPLAUD = API.basePre + "mag/user/v1/Merchant/cancelApplaud";
}
