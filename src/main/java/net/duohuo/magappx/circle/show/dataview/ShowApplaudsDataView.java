/*
 * Shows the detail's applaud text in a single TextView with 10dp padding on every side, and hides
 * the row when nobody has applauded.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.circle.show.model.ShowDetail;

/**
 * 秀详情的点赞行：赞数和点赞人，没人赞时隐藏
 */
public class ShowApplaudsDataView extends DataView<ShowDetail> {

    TextView applaudsV;

    public ShowApplaudsDataView(Context context) {
        super(context, new TextView(context));
        applaudsV = (TextView) getRootView();
        int padding = IUtil.dip2px(context, 10);
        applaudsV.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void bindView(ShowDetail data) {
        // A null list and an empty list both hide the row. The spannable text is set either way.
        boolean has = data.getApplauds() != null && !data.getApplauds().isEmpty();
        applaudsV.setVisibility(has ? View.VISIBLE : View.GONE);
        applaudsV.setText(data.getApplaudSpannable());
    }
}
