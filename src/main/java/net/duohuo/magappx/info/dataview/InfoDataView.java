/*
 * Renders one news row with a title and an optional cover picture. A tap on the row opens the
 * item's link through UrlScheme.
 */
package net.duohuo.magappx.info.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.info.model.InfoItem;

/**
 * 资讯列表的一条(info_item): 封面、标题, 点击打开它的链接
 */
public class InfoDataView extends DataView<InfoItem> {

    FrescoImageView picV;

    TextView titleV;

    public InfoDataView(Context context) {
        super(context);
        // Inflates with a null parent, so this view starts without layout params of its own.
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_info, null));
        picV = (FrescoImageView) getRootView().findViewById(R.id.pic);
        titleV = (TextView) getRootView().findViewById(R.id.title);
        getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData() is the item bound most recently, so a recycled row opens its current
                // item's link.
                UrlScheme.toUrl(InfoDataView.this.context, getData().getLink());
            }
        });
    }

    @Override
    public void bindView(InfoItem data) {
        titleV.setText(data.getTitle());
        // The cover is hidden when the URL is null or empty, and it is loaded only when a URL
        // exists.
        picV.setVisibility(TextUtils.isEmpty(data.getCoverPicUrl()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(data.getCoverPicUrl())) {
            picV.loadView(data.getCoverPicUrl(), R.color.grey_bg);
        }
    }
}
