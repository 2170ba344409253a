/*
 * Shows one local system reminder: its content, its preformatted time string and a red dot for
 * unread rows. Views are looked up once in the constructor and reused on every bind.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;

/**
 * 系统提醒的一条: 内容、时间, 未读时显示红点
 */
public class SystemRemindDataView extends DataView<SystemRemindDbBean> {

    TextView contentV;
    TextView timeV;
    View dotV;

    public SystemRemindDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dataview_system_remind, null);
        setView(v);
        contentV = (TextView) v.findViewById(R.id.remind_content);
        timeV = (TextView) v.findViewById(R.id.remind_time);
        dotV = v.findViewById(R.id.remind_dot);
    }

    @Override
    public void bindView(SystemRemindDbBean data) {
        contentV.setText(data.content);
        timeV.setText(data.time);
        // Only isRead 0 shows the dot; any other value hides it.
        dotV.setVisibility(data.isRead == 0 ? View.VISIBLE : View.GONE);
    }
}
