/*
 * Fills the root ViewGroup with one cell per recommended merchant, showing its card picture and
 * name, and opens that merchant's user homepage on tap. Each bind clears the root first, so cells
 * never pile up across binds.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.BusinessListHeadItem;

/**
 * 商家圈头部横向滚动的推荐商家，点击进入商家主页
 */
public class MerchantRecommendDataView extends DataView<List<BusinessListHeadItem.BusinessBean>> {

    public MerchantRecommendDataView(Context context, View layout) {
        super(context, layout);
    }

    @Override
    public void bindView(List<BusinessListHeadItem.BusinessBean> data) {
        ViewGroup boxV = (ViewGroup) getRootView();
        boxV.removeAllViews();
        // The list must not be null; an empty list leaves the root empty.
        for (final BusinessListHeadItem.BusinessBean bean : data) {
            View cell = View.inflate(context, R.layout.business_icon_item, null);
            ((FrescoImageView) cell.findViewById(R.id.icon)).loadView(bean.card_pic, R.color.image_def);
            ((TextView) cell.findViewById(R.id.name)).setText(bean.getName());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own bean, so every cell opens its own merchant.
                    UrlSchemeProxy.userHome(context).userId(bean.getUserId()).go();
                }
            });
            boxV.addView(cell);
        }
    }
}
