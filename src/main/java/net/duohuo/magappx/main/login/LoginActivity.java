/*
 * Handles login: the site config decides which methods are shown. Every method that succeeds fires
 * "loginSuccess" on the EventBus, and a single listener runs loginCall.onLogin and closes the
 * page. If the page is destroyed while loginCall is still set, onLoginFail runs instead.
 * accountType from the intent goes to every login and register request.
 */
package net.duohuo.magappx.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.util.AppUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

/**
 * 账号密码登录, 另有 QQ、微信、QQ 互联、手机验证码、设备码快速登录和找回密码。
 * 任一方式登录成功(loginSuccess 事件)后回调 loginCall.onLogin 并关闭; 未登录就关闭时回调 onLoginFail。
 */
@SchemeName("login")
public class LoginActivity extends MagBaseActivity {

    /**
     * Static, so it is shared across instances; it is cleared after it fires, so each callback
     * runs at most once.
     */
    public static UserApi.LoginCallBack loginCall;

    ImageView loginIcon;
    TextView loginText;
    EditText codeV;
    TextView fastTipsV;
    View codelayoutlineV;
    View codelayooutV;
    EditText nameV;
    View nameClearV;
    EditText passwordV;
    View passwordClearV;
    TextView passwordShowOrHide;
    View loginV;
    View qqLoginV;
    View wxLoginV;
    View phoneLoginV;
    View forgetV;
    FrescoImageView piccodeV;
    LinearLayout fastLogin;

    /**
     * Taken from the intent extras; when null it is left off the register and phone-login screens.
     */
    @Extra
    String accountType;

    LoadingIcon loadingIcon;
    /**
     * True only when isShowLoginCode is "1"; it controls whether the captcha is shown, required
     * and reloaded.
     */
    boolean showCode;
    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("登录");
        loadingIcon = new LoadingIcon(loginIcon);
        final SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        getNavigator().setActionText("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration opens only when registAble is exactly "1"; any other value shows
                // unregistAbleTips.
                if ("1".equals(siteConfig.registAble)) {
                    UrlSchemeProxy.RegisterPhone register = UrlSchemeProxy.registerPhone(getActivity());
                    if (accountType != null) {
                        register.accountType(accountType);
                    }
                    register.go();
                } else {
                    showToast(siteConfig.unregistAbleTips);
                }
            }
        });
        // 站点配置关掉("0")的登录方式不显示
        phoneLoginV.setVisibility("0".equals(siteConfig.smsLoginAble) ? View.GONE : View.VISIBLE);
        findViewById(R.id.accout_pswd).setVisibility("0".equals(siteConfig.userNameLoginAble) ? View.GONE : View.VISIBLE);
        qqLoginV.setVisibility("0".equals(siteConfig.qqLoginAble) ? View.GONE : View.VISIBLE);
        wxLoginV.setVisibility("0".equals(siteConfig.wxLoginAble) ? View.GONE : View.VISIBLE);
        findViewById(R.id.qq_connect_login).setVisibility("0".equals(siteConfig.qqWapLoginAble) ? View.GONE : View.VISIBLE);
        showCode = "1".equals(siteConfig.isShowLoginCode);
        codelayoutlineV.setVisibility(showCode ? View.VISIBLE : View.GONE);
        codelayooutV.setVisibility(showCode ? View.VISIBLE : View.GONE);
        // Sets the captcha image and the input-state views once before the user types.
        refreshCode();
        onTextChanged();
        bus = Ioc.get(EventBus.class);
        // Clears any loginSuccess events the bus still holds before this page starts listening.
        bus.clearEvents("loginSuccess");
        // Registered under the class simple name; onDestroy unregisters with the same key.
        bus.registerListener("loginSuccess", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // Clearing loginCall here keeps onDestroy from also reporting onLoginFail.
                if (loginCall != null) {
                    loginCall.onLogin();
                    loginCall = null;
                }
                finish();
                return super.doInUI(event);
            }
        });
    }

    void onTextChanged() {
        nameClearV.setVisibility(TextUtils.isEmpty(nameV.getText().toString()) ? View.GONE : View.VISIBLE);
        passwordClearV.setVisibility(TextUtils.isEmpty(passwordV.getText().toString()) ? View.GONE : View.VISIBLE);
        // The login text is fully opaque only when both the name and the password are filled, and
        // 0.6 otherwise.
        ViewHelper.setAlpha(loginText, !TextUtils.isEmpty(nameV.getText().toString()) && !TextUtils.isEmpty(passwordV.getText().toString()) ? 1f : 0.6f);
    }

    /**
     * One handler serves both clear buttons: name_clear empties the name, any other id empties the
     * password.
     */
    void onClear(View view) {
        (view.getId() == R.id.name_clear ? nameV : passwordV).setText("");
    }

    void setPasswordShowOrHide(View view) {
        TextView checkVi = (TextView) view;
        // A label of "显示" means the password is hidden now, so a tap reveals it and changes the
        // label to "隐藏".
        if ("显示".equals(checkVi.getText())) {
            checkVi.setText("隐藏");
            passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            checkVi.setText("显示");
            passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the caret back at the end after the transformation changes.
        passwordV.setSelection(passwordV.length());
    }

    void onLogin(View view) {
        // Taps are ignored while a login request is in progress.
        if (loadingIcon.isLoading()) {
            return;
        }
        String name = nameV.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入用户名");
            return;
        }
        String password = passwordV.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        UserApi userApi = new UserApi(getActivity());
        // A captcha is required only when showCode is true; otherwise none is sent.
        if (showCode) {
            if (TextUtils.isEmpty(codeV.getText().toString())) {
                showToast("请输入验证码");
                return;
            }
            userApi.setPicCode(codeV.getText().toString());
        }
        loadingIcon.loading();
        userApi.login(name, password, accountType, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                loadingIcon.stopLoading();
                // Success goes through the event, so the listener from onCreate finishes the page
                // the same way as every other method.
                bus.fireEvent("loginSuccess");
            }

            @Override
            public void onLoginFail() {
                loadingIcon.stopLoading();
                // A failed attempt loads a new captcha image.
                refreshCode();
            }
        });
    }

    void onQQLogin(View view) {
        oauth(SHARE_MEDIA.QQ);
    }

    void onWxLogin(View view) {
        oauth(SHARE_MEDIA.WEIXIN);
    }

    /**
     * Authorizes through the Umeng SDK and then logs in with the returned openid and access_token,
     * using qqLogin for QQ and wxLogin for WeChat.
     */
    private void oauth(final SHARE_MEDIA media) {
        UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // A missing or empty openid counts as a failed authorization.
                if (map == null || TextUtils.isEmpty(map.get("openid"))) {
                    showToast("授权失败,请重新授权");
                    return;
                }
                UserApi.LoginCallBack callBack = new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        bus.fireEvent("loginSuccess");
                    }
                };
                if (media == SHARE_MEDIA.QQ) {
                    new UserApi(getActivity()).qqLogin(map.get("openid"), map.get("access_token"), null, null, accountType, callBack);
                } else {
                    new UserApi(getActivity()).wxLogin(map.get("openid"), map.get("access_token"), null, null, accountType, callBack);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                showToast("授权失败,请重新授权");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    void qqConnectLogin(View view) {
        // QQ Connect login happens through the page at loginByQQConnectJump.
        UrlScheme.toUrl(getActivity(), API.User.loginByQQConnectJump);
    }

    /**
     * Opens phone-code login and forwards accountType only when it is set.
     */
    void toPhoneLogin() {
        Intent it = new Intent(getActivity(), PhoneLoginActivity.class);
        if (accountType != null) {
            it.putExtra("accountType", accountType);
        }
        startActivity(it);
    }

    void toForget(View view) {
        UrlSchemeProxy.change_pwd(getActivity()).fromWhere("forget").go();
    }

    void refreshCode() {
        if (showCode) {
            // The current time added to the request makes each reload fetch a new image.
            FrescoResizeUtil.loadPic(piccodeV, "http://portal.example/captcha.html?time=" + System.currentTimeMillis());
        }
    }

    void fastLogin() {
        // Logs in with the device id; success fires the shared loginSuccess event.
        new UserApi(getActivity()).fastLogin(AppUtil.getDeviceId(), accountType, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                bus.fireEvent("loginSuccess");
            }
        });
    }

    @Override
    protected void onDestroy() {
        bus.unregisterListener("loginSuccess", getClass().getSimpleName());
        // A loginCall that is still set here means no login succeeded, so the caller is told it
        // failed.
        if (loginCall != null) {
            loginCall.onLoginFail();
            loginCall = null;
        }
        super.onDestroy();
    }
}
