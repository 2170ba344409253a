/*
 * Shows the signed-in user's name, phone and QQ/WeChat binding state from UserPreference, and
 * opens the screens that change them.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 账号与安全: 账号名、手机号、QQ/微信绑定状态; 可修改密码、换绑手机、绑定 QQ/微信
 */
@SchemeName("accountSecurity")
public class AccountSecurityActivity extends MagBaseActivity {

    TextView nameV;
    TextView phoneV;
    View changePwdLayoutV;
    TextView qqStatueV;
    TextView wxstatueV;

    UserPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        setTitle("账号与安全");
        preference = Ioc.get(UserPreference.class);
    }

    @Override
    protected void onResume() {
        // Filled on every resume, not once in onCreate, so a value changed on a screen opened from
        // here shows when the user comes back.
        super.onResume();
        nameV.setText(preference.getName());
        // A null or empty phone shows the not-bound label instead.
        phoneV.setText(TextUtils.isEmpty(preference.getPhone()) ? "未绑定" : preference.getPhone());
        qqStatueV.setText(preference.hasBindQQ ? preference.qqname : "未绑定");
        wxstatueV.setText(preference.hasBindWX ? preference.wxname : "未绑定");
    }

    void changPwdLayoutClick(View view) {
        UrlSchemeProxy.change_pwd(getActivity()).fromWhere("change").go();
    }

    void changePhoneClick() {
        UrlSchemeProxy.phoneToBind(getActivity()).go();
    }

    void bindQQ() {
        // Once QQ is bound, this tap does nothing.
        if (!preference.hasBindQQ) {
            UrlSchemeProxy.qqBind(getActivity()).go();
        }
    }

    void bindWx() {
        // Same rule for WeChat: the bind screen opens only while WeChat is unbound.
        if (!preference.hasBindWX) {
            UrlSchemeProxy.wxBind(getActivity()).go();
        }
    }
}
