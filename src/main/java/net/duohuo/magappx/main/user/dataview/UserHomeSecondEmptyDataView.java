/*
 * Fills the empty-state box under a user's home header from a UserInfo, or hides the box when
 * there is none.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.user.model.UserInfo;

/**
 * 个人主页头部下的占位: 数据为空时隐藏; 否则按隐私设置显示"不公开"或"暂无动态"
 */
public class UserHomeSecondEmptyDataView extends DataView<UserInfo> {

    View boxV;
    TextView textV;

    public UserHomeSecondEmptyDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.user_home_second_empty, null);
        setView(v);
        boxV = v.findViewById(R.id.empty_box_layout);
        textV = (TextView) v.findViewById(R.id.empty_text);
    }

    @Override
    public void bindView(UserInfo info) {
        // Visibility is set on every bind, so a reused view bound to null data is hidden again.
        boxV.setVisibility(info == null ? View.GONE : View.VISIBLE);
        if (info != null) {
            // Any privacy value other than 0 counts as private, not only 1.
            textV.setText(info.getPrivacy() == 0 ? "暂无动态" : "该用户设置了隐私，动态不公开");
        }
    }
}
