/*
 * Lists pinned threads in a vertical box with one text row each, rebuilt on every bind; tapping a
 * row opens its link, and the box hides itself when it has no rows.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.forum.model.ThreadContent;

/**
 * 版块列表上方的置顶帖，一帖一行，点击打开帖子；没有置顶帖时不显示
 */
public class ThreadListTopHeadDataView extends DataView<List<ThreadContent>> {

    LinearLayout boxV;

    public ThreadListTopHeadDataView(Context context) {
        super(context, new LinearLayout(context));
        boxV = (LinearLayout) getRootView();
        boxV.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void bindView(List<ThreadContent> tops) {
        // Old rows are removed first, so binding again does not stack duplicates.
        boxV.removeAllViews();
        // The null check in the loop condition makes a null list act like an empty one.
        for (int i = 0; tops != null && i < tops.size(); i++) {
            final ThreadContent top = tops.get(i);
            TextView titleV = (TextView) View.inflate(context, R.layout.circle_text_item, null);
            titleV.setText(top.getTitleSpannable());
            titleV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlScheme.toUrl(context, top.getLink());
                }
            });
            boxV.addView(titleV);
        }
        // Hidden when the list was null or empty.
        boxV.setVisibility(boxV.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
