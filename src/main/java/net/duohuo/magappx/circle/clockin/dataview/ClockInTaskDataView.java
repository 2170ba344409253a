/*
 * Displays a task title in a bare TextView. The inflated circle_text_item root is itself the
 * TextView and becomes this data view's view, so bindView only sets its text.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.ClockInTasklists;

/**
 * 打卡任务列表的一行，点击由列表页处理
 */
public class ClockInTaskDataView extends DataView<ClockInTasklists> {

    TextView titleV;

    public ClockInTaskDataView(Context context) {
        super(context);
        titleV = (TextView) View.inflate(context, R.layout.circle_text_item, null);
        setView(titleV);
    }

    @Override
    public void bindView(ClockInTasklists data) {
        titleV.setText(data.getTitle());
    }
}
