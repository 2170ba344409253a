/*
 * Renders one merchant card in the all-merchants list from an AllMerchantBean, and opens that
 * merchant's user homepage on tap. Views are looked up once in the constructor and bindView only
 * fills them, so a card that is reused shows the latest bean.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.AllMerchantBean;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

/**
 * 全部商家列表的商家名片，点击进入商家主页
 */
public class AllMerchantDataView extends DataView<AllMerchantBean> {

    FrescoImageView cardPicV;
    FrescoImageView headV;
    FrescoImageView groupIconV;
    TextView nameV;
    TextView desV;
    TextView phoneV;
    TextView addressV;

    public AllMerchantDataView(Context context) {
        super(context, R.layout.business_merchant_item);
        View view = getRootView();
        cardPicV = (FrescoImageView) view.findViewById(R.id.cardpic);
        headV = (FrescoImageView) view.findViewById(R.id.merchantHead);
        groupIconV = (FrescoImageView) view.findViewById(R.id.merchant_group_icon);
        nameV = (TextView) view.findViewById(R.id.merchant_name);
        desV = (TextView) view.findViewById(R.id.merchant_des);
        phoneV = (TextView) view.findViewById(R.id.merchant_phone);
        addressV = (TextView) view.findViewById(R.id.merchant_address);
        // The listener reads getData() at tap time, so it follows whichever bean was bound last.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.userHome(getContext()).userId(getData().getUserId()).go();
            }
        });
    }

    @Override
    public void bindView(AllMerchantBean data) {
        cardPicV.loadView(data.card_pic, R.color.image_def);
        headV.loadView(data.getHead(), R.color.image_def);
        // The group icon goes through FrescoResizeUtil instead of loadView with a placeholder.
        FrescoResizeUtil.loadPic(groupIconV, data.group_icon);
        nameV.setText(data.getName());
        desV.setText(data.des);
        phoneV.setText(data.phone);
        // With distance "1.2km" and address "Main St 5" this shows "1.2km | Main St 5". An empty
        // or null distance shows the address alone.
        addressV.setText(TextUtils.isEmpty(data.distance) ? data.shop_address : data.distance + " | " + data.shop_address);
    }
}
