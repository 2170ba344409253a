/*
 * Shows the empty-state message under a forum list and hides it when the bound item says the list
 * has content.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.SecondEmptyItem;

/**
 * 版块列表为空时的提示："暂无帖子"或"暂无精华帖"，有内容时隐藏
 */
public class ThreadSecondEmptyDataView extends DataView<SecondEmptyItem> {

    TextView emptyV;

    public ThreadSecondEmptyDataView(Context context) {
        super(context, R.layout.show_detail_empty);
        emptyV = (TextView) getRootView().findViewById(R.id.empty);
    }

    @Override
    public void bindView(SecondEmptyItem data) {
        emptyV.setVisibility(data.isHasList() ? View.GONE : View.VISIBLE);
        // The text follows the essence flag on every bind, whether or not the view is visible.
        emptyV.setText(data.isEssence() ? "暂无精华帖" : "暂无帖子");
    }
}
