/*
 * Draws one stored account as a row: avatar, name, and a mark shown only on the account currently
 * signed in.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.MagUser;

/**
 * 账号管理的一行: 头像、名字, 当前登录的账号标"当前账号"
 */
public class AccountDataView extends DataView<MagUser> {

    FrescoImageView headV;
    TextView nameV;
    View currentV;

    public AccountDataView(Context context) {
        super(context);
        // Inflated without a parent, and setView hands the row to DataView.
        View v = LayoutInflater.from(context).inflate(R.layout.data_view_account, null);
        setView(v);
        headV = (FrescoImageView) v.findViewById(R.id.head);
        nameV = (TextView) v.findViewById(R.id.name);
        currentV = v.findViewById(R.id.current);
    }

    @Override
    public void bindView(MagUser user) {
        headV.loadView(user.head, R.drawable.default_avatar, true);
        nameV.setText(user.name);
        // UserPreference is read on every bind, not cached, so after a switch a redraw moves the
        // mark to the new account.
        currentV.setVisibility(user.userId == Ioc.get(UserPreference.class).userId ? View.VISIBLE : View.GONE);
    }
}
