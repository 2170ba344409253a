/*
 * Renders a title bean as a single text row that separates groups in a list.
 */
package net.duohuo.magappx.main.user.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Title;

/**
 * 卡券列表中"历史卡券"的分隔标题
 */
public class ExpiredSeparateView extends DataView<Title> {

    TextView titleV;

    public ExpiredSeparateView(Context context) {
        super(context);
        // The layout's root is itself the TextView, so the inflated view is cast directly and used
        // as this view's content.
        titleV = (TextView) LayoutInflater.from(context).inflate(R.layout.view_expired_separate, null);
        setView(titleV);
    }

    @Override
    public void bindView(Title title) {
        titleV.setText(title.getTitle());
    }
}
