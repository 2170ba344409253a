/*
 * Shows one stored push record as title, body and time. Views are looked up once in the
 * constructor and refilled on each bind. The numeric timestamp is turned into display text by
 * TimeStampUtil.getTime.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.PushRecordBean;
import net.duohuo.magappx.chat.util.TimeStampUtil;

/**
 * 推送记录的一条: 标题、正文、时间
 */
public class PushRecordDataView extends DataView<PushRecordBean> {

    TextView titleV;
    TextView textV;
    TextView timeV;

    public PushRecordDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dataview_push_record, null);
        setView(v);
        titleV = (TextView) v.findViewById(R.id.push_title);
        textV = (TextView) v.findViewById(R.id.push_text);
        timeV = (TextView) v.findViewById(R.id.push_time);
    }

    @Override
    public void bindView(PushRecordBean data) {
        titleV.setText(data.title);
        textV.setText(data.text);
        timeV.setText(TimeStampUtil.getTime(data.timestamp));
    }
}
