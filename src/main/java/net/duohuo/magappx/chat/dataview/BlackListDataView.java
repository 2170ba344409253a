/*
 * Renders one blacklist entry from a GroupBlackBean: avatar, name and level badge. It reuses the
 * fans row layout.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupBlackBean;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class BlackListDataView extends DataView<GroupBlackBean> {
    @BindView(R.id.level)
    SimpleDraweeView levelV;
    @BindView(R.id.friend_fans_avatar)
    SimpleDraweeView friendFansAvatar;
    @BindView(R.id.friend_fans_name)
    TextView friendFansName;

    @BindView(R.id.fans_item)
    LinearLayout fansItem;
    public BlackListDataView(Context context) {
        super(context);
        // Inflated without a parent; setView makes it this data view's root, and the binding then
        // reads the ids from it.
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_fans_show, null);
        setView(view);
    }

    @Override
    public void bindView(GroupBlackBean blackBean) {
        // All three values come from the bean passed in, not from getData().
        friendFansAvatar.setImageURI(blackBean.getHead());
        friendFansName.setText( blackBean.getName());
        // The level value is passed straight to FrescoResizeUtil with no empty check.
        FrescoResizeUtil.loadPic(levelV,blackBean.getLevel());
    }
}
