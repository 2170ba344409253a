/*
 * Binds a Title into the circle_title_item layout. The title and line views are looked up once in
 * the constructor, so bindView only updates them.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Title;

/**
 * 列表标题行（circle_title）；成员页里 modCount 为 -1 时标题上方不留间隔
 */
public class CircleTitleDataView extends DataView<Title> {

    TextView titleV;
    View lineV;

    public CircleTitleDataView(Context context) {
        super(context, R.layout.circle_title_item);
        titleV = (TextView) getRootView().findViewById(R.id.title);
        lineV = getRootView().findViewById(R.id.line);
    }

    @Override
    public void bindView(Title data) {
        titleV.setText(data.getTitle());
        // Any modCount other than -1, including 0, leaves the line visible.
        lineV.setVisibility(data.getModCount() == -1 ? View.GONE : View.VISIBLE);
    }
}
