/*
 * One row of the letter conversation list. The constructor looks up the head, name, content and
 * time views once, and bindView fills them from a LetterListBean. The time is shown exactly as the
 * string it arrives as, without any formatting.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.LetterListBean;

/**
 * 站内信会话的一行: 头像, 名字, 最后一条内容, 时间
 */
public class LetterListDataView extends DataView<LetterListBean> {

    FrescoImageView headV;
    TextView nameV;
    TextView contentV;
    TextView timeV;

    public LetterListDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.dataview_letter_list, null);
        setView(v);
        headV = (FrescoImageView) v.findViewById(R.id.head);
        nameV = (TextView) v.findViewById(R.id.name);
        contentV = (TextView) v.findViewById(R.id.content);
        timeV = (TextView) v.findViewById(R.id.time);
    }

    @Override
    public void bindView(LetterListBean data) {
        headV.loadView(data.head, R.drawable.default_avatar);
        nameV.setText(data.name);
        contentV.setText(data.content);
        // There is no TimeStampUtil conversion here, unlike in the push record and conversation
        // rows.
        timeV.setText(data.time);
    }
}
