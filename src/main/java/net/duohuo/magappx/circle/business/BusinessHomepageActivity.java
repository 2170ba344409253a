/*
 * Hosts the merchant homepage. It inflates the layout, hands the layout's root to a
 * BusinessHomeDataView, requests the merchant by userId and, on success, binds the parsed
 * BusinessHomeBean. The click methods only forward to the data view, which does nothing until data
 * has been bound.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.dataview.BusinessHomeDataView;
import net.duohuo.magappx.circle.business.model.BusinessHomeBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.FlowLayout;

/**
 * 商家主页：页面布局由 BusinessHomeDataView 绑定和处理点击
 */
@SchemeName("userBussinessHome")
public class BusinessHomepageActivity extends MagBaseActivity {

    /**
     * Sent as user_id in the homepage request.
     */
    @Extra
    String userId;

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
    FrescoImageView picV;
    View bottomView;
    View shopCircle;

    BusinessHomeDataView homeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_homepage);
        setTitle("商家主页");
        // 同一布局再由 DataView 绑定，点击也由它处理
        homeView = new BusinessHomeDataView(this, (View) findViewById(net.duohuo.core.R.id.scrollView).getParent());
        Net net = Net.url(API.Business.businessHomePage);
        net.param("user_id", userId);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed response leaves the page unbound, so every forwarded click stays
                // inactive.
                if (result.success()) {
                    // The data is turned back into a JSON string and parsed by fastjson; JSONField
                    // annotations map its snake_case keys.
                    homeView.setData(JSON.parseObject(result.getData().toJSONString(), BusinessHomeBean.class));
                }
            }
        });
    }

    /**
     * Each handler below only delegates to homeView, which checks for bound data itself.
     */
    void clickPic() {
        homeView.clickPic();
    }

    public void onClick(View v) {
        homeView.onClick(v);
    }

    void lickClick() {
        homeView.lickClick();
    }

    void YouhuiClick() {
        homeView.YouhuiClick();
    }
}
