/*
 * Vertical LinearLayout that builds one child view per adapter item and rebuilds everything when
 * the adapter reports a change. It does not scroll or recycle views, so it suits short lists.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 不滚动的列表：每个 adapter 项一个子视图，数据变化时重建
 */
public class LinearListView extends LinearLayout {

    BaseAdapter adapter;

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // A new observer is registered on every setAdapter call.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                render();
            }
        });
        render();
    }

    void render() {
        // Rebuilds from scratch, and the null convertView means no view is reused.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }
}
