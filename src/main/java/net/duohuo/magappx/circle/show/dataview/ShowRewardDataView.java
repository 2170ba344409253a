/*
 * Binds a list of rewards into a reason line, a count and a row of avatars, each of which opens
 * that user's home. The reason is read from the view's "reason" value rather than from the list,
 * so it must be set on the view before binding.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.RewardInfo;

/**
 * 秀详情的打赏：打赏说明(extra "reason")、打赏人数和头像，点头像进入用户主页
 */
public class ShowRewardDataView extends DataView<List<RewardInfo>> {

    TextView reasonV;
    TextView countV;
    LinearLayout headBoxV;

    public ShowRewardDataView(Context context) {
        super(context, R.layout.show_reward_view);
        reasonV = (TextView) getRootView().findViewById(R.id.reason);
        countV = (TextView) getRootView().findViewById(R.id.count);
        headBoxV = (LinearLayout) getRootView().findViewById(R.id.head_box);
    }

    @Override
    public void bindView(List<RewardInfo> rewards) {
        reasonV.setText((String) get("reason"));
        // A null list counts as zero: the text reads "0人打赏" and no avatars are added.
        int size = rewards == null ? 0 : rewards.size();
        countV.setText(size + "人打赏");
        // Avatars are removed on each bind, so binding again does not duplicate them.
        headBoxV.removeAllViews();
        int headSize = IUtil.dip2px(context, 30);
        for (int i = 0; i < size; i++) {
            final RewardInfo reward = rewards.get(i);
            FrescoImageView headV = new FrescoImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(headSize, headSize);
            // Avatars are 30dp squares spaced by a sixth of that, e.g. 90px heads get a 15px gap.
            params.rightMargin = headSize / 6;
            headBoxV.addView(headV, params);
            headV.loadView(reward.head, R.drawable.default_avatar, true);
            // Each listener captures its own final reward, so every avatar opens its own user's
            // home.
            headV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlSchemeProxy.userHome(context).userId(reward.user_id).go();
                }
            });
        }
    }
}
