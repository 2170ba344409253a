/*
 * Binds a RankInfo into the clockin_user_item row, colors the rank number, and opens the user's
 * home page on click.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.RankInfo;

/**
 * 排行榜的一行：名次（前三名用名次色）、头像、名字、打卡次数、金币，点击进入用户主页
 */
public class RankListDataView extends DataView<RankInfo> {

    /**
     * Indexed by ranking minus one: rank 1 takes the first color and rank 3 the third.
     */
    static final int[] RANK_COLORS = {R.color.rank_first, R.color.rank_second, R.color.rank_third};

    TextView rankV;
    FrescoImageView headV;
    TextView nameV;
    TextView contentV;
    TextView countV;

    public RankListDataView(Context context) {
        super(context, R.layout.clockin_user_item);
        View view = getRootView();
        rankV = (TextView) view.findViewById(R.id.rank);
        headV = (FrescoImageView) view.findViewById(R.id.head);
        nameV = (TextView) view.findViewById(R.id.name);
        contentV = (TextView) view.findViewById(R.id.content);
        countV = (TextView) view.findViewById(R.id.count);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.userHome(getContext()).userId(getData().user_id).go();
            }
        });
    }

    @Override
    public void bindView(RankInfo data) {
        // Appending "" turns the int into a String, so setText shows the number instead of
        // treating it as a resource id.
        rankV.setText(data.getRanking() + "");
        // The 1 to 3 check keeps the RANK_COLORS index in bounds. For example, showbg with ranking
        // 2 uses RANK_COLORS[1], while ranking 5, or showbg false, falls back to grey_dark.
        boolean top = data.showbg && data.getRanking() >= 1 && data.getRanking() <= 3;
        rankV.setTextColor(getContext().getResources().getColor(top ? RANK_COLORS[data.getRanking() - 1] : R.color.grey_dark));
        headV.loadView(data.user_head, R.drawable.default_avatar, true);
        nameV.setText(data.user_name);
        contentV.setText("打卡" + data.punch_card_num + "次");
        countV.setText(data.gold_coins_num);
    }
}
