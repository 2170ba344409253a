/*
 * Shows one coupon as a card with icon, name, description and remaining count, and opens the
 * coupon's link through UrlScheme when the card is tapped.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.business.model.CouponItem;

public class CouponDataView extends DataView<CouponItem>{

    @BindView(R.id.youhui_pic)
    FrescoImageView picV;
    @BindView(R.id.youhui_title)
    TextView titleV;
    @BindView(R.id.youhui_content)
    TextView contentV;
    @BindView(R.id.surplus_number)
    TextView numberV;


    public CouponDataView(Context context) {
        super(context);
        View view =  View.inflate(context, R.layout.coupon_layout, null);

        setView(view);
    }

    @Override
    public void bindView(CouponItem data) {
        picV.loadView(data.getIcon(), R.color.image_def);
        titleV.setText(data.getName());
        contentV.setText(data.getDes());
        // The count sits between two fixed words: a number of 3 gives 剩余3份.
        numberV.setText("剩余"+data.getNumber()+"份");

    }

    @OnClick(R.id.coupon_layout)
    public void couponLayoutClick() {
        // The link is read from the data bound last, at tap time.
        UrlScheme.toUrl(context, getData().getLink());
    }

}
