/*
 * Shows or hides the empty-comment hint depending on whether the String flag is null.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

/**
 * "暂无评论"：数据不为空时显示，为空时隐藏
 */
public class ShowDetailSecondEmptyDataView extends DataView<String> {

    View emptyV;

    public ShowDetailSecondEmptyDataView(Context context) {
        super(context, R.layout.show_detail_empty);
        emptyV = getRootView().findViewById(R.id.empty);
    }

    @Override
    public void bindView(String flag) {
        // Only null hides the hint; any non-null string, even an empty one, shows it.
        emptyV.setVisibility(flag == null ? View.GONE : View.VISIBLE);
    }
}
