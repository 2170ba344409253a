/*
 * Shows a paged list of coupons for the circleId or userId passed in as extras, rendering each
 * CouponItem with CouponDataView. The adapter gets both ids as request parameters, is attached to
 * the auto-loading list, and is then asked for its first page.
 */
package net.duohuo.magappx.circle.business;

import android.os.Bundle;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.dataview.CouponDataView;
import net.duohuo.magappx.circle.business.model.CouponItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 商家圈（circleId）或商家（userId）的全部优惠券
 */
@SchemeName("allCoupon")
public class AllCouponActivity extends MagBaseActivity {

    /**
     * Either extra may be absent; both are sent as parameters as they are.
     */
    @Extra
    String circleId;
    @Extra
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("全部优惠券");
        DataPageAdapter adapter = new DataPageAdapter(this, API.Business.businessAllCoupon, CouponItem.class, CouponDataView.class);
        adapter.param("circle_id", circleId);
        adapter.param("user_id", userId);
        MagListView listView = (MagListView) findViewById(R.id.listview);
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        // Called last, after the params are set, because the params go with the page request.
        adapter.next();
    }
}
