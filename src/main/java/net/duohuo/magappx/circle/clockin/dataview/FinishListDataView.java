/*
 * Binds a Finishlits entry into the shared clockin_user_item layout, reusing the rank row with the
 * rank column removed.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.Finishlits;

/**
 * 完成榜的一行：头像、名字、最后打卡时间、打卡次数，点击进入用户主页
 */
public class FinishListDataView extends DataView<Finishlits> {

    FrescoImageView headV;
    TextView nameV;
    TextView contentV;
    TextView countV;

    public FinishListDataView(Context context) {
        super(context, R.layout.clockin_user_item);
        View view = getRootView();
        // The rank column is hidden with GONE, so the avatar takes its place instead of leaving a
        // gap.
        view.findViewById(R.id.rank).setVisibility(View.GONE);
        headV = (FrescoImageView) view.findViewById(R.id.head);
        nameV = (TextView) view.findViewById(R.id.name);
        contentV = (TextView) view.findViewById(R.id.content);
        countV = (TextView) view.findViewById(R.id.count);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the data bound last and passes the user id as the string from the
                // response.
                UrlSchemeProxy.userHome(getContext()).userId(getData().user_id).go();
            }
        });
    }

    @Override
    public void bindView(Finishlits data) {
        headV.loadView(data.user_head, R.drawable.default_avatar, true);
        nameV.setText(data.user_name);
        contentV.setText(data.last_punch_card_time);
        // punch_card_num is a string spliced into the label; for example, "12" gives 打卡12次.
        countV.setText("打卡" + data.punch_card_num + "次");
    }
}
