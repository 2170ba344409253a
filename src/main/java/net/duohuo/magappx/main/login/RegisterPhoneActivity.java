/*
 * First step of phone registration or phone binding. onCreate reads SiteConfig to set the title,
 * show or hide the picture-captcha row and fill the country/area-code row. codeGet asks the server
 * to send an SMS code and starts a 60-second countdown on the button. onLogin sends phone, SMS
 * code and, when enabled, the captcha for validation. It then logs in, or passes everything on to
 * RegisterActivity. isShowRegistCode, country and isCodeGetting carry state between these steps.
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

/**
 * 注册步骤1
 */
@SchemeName("registerPhone")
public class RegisterPhoneActivity extends MagBaseActivity {

    public static final String type_register = "register";

    public static final String type_wx_register = "wx_register";

    public static final String type_qq_register = "qq_register";

    /**
     * onLogin takes the login-and-bind route only when type equals this value; every other type,
     * including the qq/wx register types, goes on to RegisterActivity.
     */
    public static final String type_bind_phone = "type_bind_phone";

    @Extra
    String openid;
    @Extra(def = "register")
    String type;
    @Extra
    String accessToken;
    /**
     * Selects the bind route in onLogin: "qq" or "wx" use the third-party login calls, any other
     * value uses account and password.
     */
    @Extra(def = "qqWx")
    String qqWx;// wx qq
    @BindView(R.id.bind_text_line)
    LinearLayout bindTextLine;
    @BindView(R.id.register_text_line)
    LinearLayout registerTextLine;
    @Extra
    String account;
    @Extra
    String password;

    @BindView(R.id.layout)
    View layoutV;

    @BindView(R.id.choice_country)
    View choiceCoutryV;

    @BindView(R.id.country)
    TextView countryV;

    @BindView(R.id.region)
    TextView regionV;

    @BindView(R.id.phone)
    EditText phoneV;
    @BindView(R.id.phone_clear)
    @ClickAlpha
    ImageView phoneClearV;
    @BindView(R.id.code_get)
    @ClickAlpha
    TextView codeGetV;
    @BindView(R.id.code)
    EditText codeV;
    @BindView(R.id.code_clear)
    @ClickAlpha
    ImageView codeClearV;
    @BindView(R.id.login)
    @ClickAlpha
    RelativeLayout loginV;
    @BindView(R.id.login_icon)
    ImageView loginIcon;
    @BindView(R.id.login_text)
    TextView loginText;

    @BindView(R.id.pcode)
    EditText pcodeV;
    @BindView(R.id.piccode)
    FrescoImageView piccodeV;
    @BindView(R.id.codelayout)
    View codelayooutV;
    @BindView(R.id.codelayoutline)
    View codelayoutlineV;
    /**
     * Passed unchanged to every login call and to RegisterActivity.
     */
    @Extra(def = "loginAccount")
    String accountType;

    LoadingIcon loadingIcon;

    /**
     * Request code for CountryChoiceActivity, matched in onActivityResult.
     */
    private final static int country_choice = 4;

    /**
     * True from a successful code request until the countdown resets it; codeGet returns early
     * while it is set.
     */
    boolean isCodeGetting = false;
    /**
     * Area-code entries parsed from SiteConfig; its size decides whether the country row is shown
     * and where codeGet takes the code from.
     */
    JSONArray country;
    /**
     * Assigned only for the register type, so it stays null otherwise and every captcha step ("1"
     * checks) is skipped.
     */
    String isShowRegistCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ButterKnife.bind(this);
        // onLogin returns early while this icon is loading, so only one validation request runs at
        // a time.
        loadingIcon = new LoadingIcon(loginIcon);

        setTitle(type_register.equals(type) ? "注册" : "绑定手机号");

        // 判断是否显示验证码
        if (type_register.equals(type)) {
            SiteConfig siteConfig = Ioc.get(SiteConfig.class);
            // With an empty config value both captcha rows keep the visibility set in the layout.
            if (!TextUtils.isEmpty(siteConfig.isShowRegistCode)) {
                codelayoutlineV.setVisibility("1".equals(siteConfig.isShowRegistCode) ? View.VISIBLE : View.GONE);
                codelayooutV.setVisibility("1".equals(siteConfig.isShowRegistCode) ? View.VISIBLE : View.GONE);
            }
            isShowRegistCode = siteConfig.isShowRegistCode;
        }

        SiteConfig siteConfig = Ioc.get(SiteConfig.class);

        //获取配置的 国家/地区 及 区号
        country = JSON.parseArray(siteConfig.countryCode);
        // The row is hidden with zero or one entry; with exactly one entry its country and code
        // are still written into the hidden views, and codeGet reads that entry directly.
        if (country == null || country.size() <= 1) {
            layoutV.setVisibility(View.GONE);
        }
        if (country != null && country.size() > 0) {
            countryV.setText(country.getJSONObject(0).getString("country").toString());
            regionV.setText(country.getJSONObject(0).getString("code").toString());
        }

        // Called once by hand so the clear buttons and login-text alpha match the initially empty
        // fields.
        onTextChanged();

        registerTextLine.setVisibility(type_register.equals(type) ? View.VISIBLE : View.GONE);
        // The bind hint appears only for the qq and wx register types.
        bindTextLine.setVisibility(type_qq_register.equals(type) || type_wx_register.equals(type) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.piccode)
    public void refreshCode() {
        // The timestamp query parameter makes each load a new URL, so a fresh captcha image is
        // fetched; it runs on every resume and after a failed validation.
        if("1".equals(isShowRegistCode)){
            FrescoResizeUtil.loadPic(piccodeV, "http://portal.example/captcha.html?time="+System.currentTimeMillis());
        }
    }

    @OnClick(R.id.choice_country)
    public void choiceCountry() {
        Intent it = new Intent();
        it.setClass(this, CountryChoiceActivity.class);
        startActivityForResult(it, country_choice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns carry the chosen country and region extras into the row.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case country_choice:
                    String country = data.getStringExtra("country");
                    String region = data.getStringExtra("region");
                    countryV.setText(country);
                    regionV.setText(region);
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCode();
    }

    @OnClick(R.id.login)
    public void onLogin(View view) {
        if (loadingIcon.isLoading()) {
            return;
        }
        String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        String code = codeV.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // 判断验证码是否为空
        if (type_register.equals(type) && "1".equals(isShowRegistCode)) {
            if (TextUtils.isEmpty(pcodeV.getText().toString())){
                showToast("请输入验证码");
                return;
            }
        }
        // Set before the request so repeated taps hit the early return above; the icon is also
        // handed to the request below.
        loadingIcon.loading();

        // 2、校验验证码
        final Net net = Net.url("http://portal.example/mag/user/v1/user/registerPhoneCodeValidate");
        net.param("phone", phone);
        net.param("code", code);

        if(type_register.equals(type) && "1".equals(isShowRegistCode)){
            net.param("security_code",  pcodeV.getText().toString());
        }

        net.loading(loadingIcon);
        net.showProgress(false);
        net.post(new Task<Result>() {
            @Override
            public void onResult(final Result result) {
                String resultCode = result.code();
                // The existing-number case is checked before success, so such a number is offered
                // login with the same phone and SMS code instead of registration.
                if (UserApi.phone_exits.equals(resultCode)) {  // 号码已被注册过
                    Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "该手机号已绑定其他账号,是否用手机号对应的账号登录", new DialogCallBack() {
                        @Override
                        public void onClick(int what) {
                            if (what == DialogInterface.BUTTON_POSITIVE) {
                                new UserApi(getActivity()).loginByPhone(phone, code, accountType, new UserApi.LoginCallBack() {
                                    @Override
                                    public void onLogin() {
                                        finish();
                                        Ioc.get(EventBus.class).fireEvent("loginSuccess");
                                    }
                                });
                            }
                        }
                    });
                } else if (result.success()) {    // 验证通过,进入到第二步注册
                    // Bind flow: after validation the user is logged in directly, and a
                    // loginSuccess event follows the finish in each branch.
                    if (type_bind_phone.equals(type)) {
                        if (qqWx.equals("qq")) {
                            new UserApi(getActivity()).qqLogin(openid, accessToken, phone, code, accountType, new UserApi.LoginCallBack() {
                                @Override
                                public void onLogin() {
                                    finish();
                                    Ioc.get(EventBus.class).fireEvent("loginSuccess");
                                }
                            });
                        } else if (qqWx.equals("wx")) {
                            new UserApi(getActivity()).wxLogin(openid, accessToken, phone, code, accountType, new UserApi.LoginCallBack() {
                                @Override
                                public void onLogin() {
                                    finish();
                                    Ioc.get(EventBus.class).fireEvent("loginSuccess");
                                }
                            });
                        } else {
                            new UserApi(getActivity()).loginAndBindPhone(account, password, phone, code, accountType,
                                    new UserApi.LoginCallBack() {
                                @Override
                                public void onLogin() {
                                    finish();
                                    Ioc.get(EventBus.class).fireEvent("loginSuccess");
                                }
                            });
                        }
                    } else {
                        // Every non-bind type continues to the second step.
                        Intent it = new Intent(getActivity(), RegisterActivity.class);
                        // Original extras are copied first, so the explicit puts below overwrite
                        // any keys they share, e.g. a type extra is replaced by the current type.
                        if (getIntent().getExtras() != null) {
                            it.putExtras(getIntent().getExtras());
                        }
                        // 3、跳转到第二步注册界面 发送手机号 + 验证码
                        it.putExtra("phone", phone);
                        it.putExtra("code", code);

                        it.putExtra("type", type);
                        // Sent even when the captcha row is hidden, in which case it carries
                        // whatever the field holds, normally empty.
                        it.putExtra("security_code", pcodeV.getText().toString());
                        it.putExtra("openid", openid);
                        it.putExtra("accessToken", accessToken);
                        it.putExtra("accountType", accountType);
                        startActivity(it);
                        // 当前界面结束
                        finish();
                    }


                } else {    // 验证失败 更新验证码
                    // Any other result loads a new captcha image, which happens only when captcha
                    // is enabled.
                    refreshCode();
                }
            }
        });
    }

    @OnClick(R.id.code_get)
    public void codeGet() {
        // With no country config the code stays empty and is still sent as country_code.
        String countryCode = "";
        if (country != null && country.size() > 0) {
            // 是否已选区号
            if (country.size() > 1) {   // 有多个区号
                countryCode = regionV.getText().toString();
                if (TextUtils.isEmpty(countryCode)) {
                    showToast("请输入区号");
                    return;
                }
            } else {    // 只有一个区号
                countryCode = country.getJSONObject(0).getString("code").toString();
                if (TextUtils.isEmpty(countryCode)) {
                    showToast("请检查后台配置");
                    return;
                }
            }
        }
        // 发送手机号 取验证码
        String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        // 判断是否正在取验证码
        if (isCodeGetting) {
            return;
        }
        // 2、取验证码
        final Net net = Net.url("http://portal.example/mag/user/v1/user/registerPhoneCode");
        // 区号
        net.param("country_code", countryCode);
        // Reads the field again; it holds the same text as phone above.
        net.param("phone", phoneV.getText().toString());
        net.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                // Clears the flag so a failed request does not block retries.
                isCodeGetting = false;
            }

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // On success the flag is set true before the background is chosen, so the
                    // button always takes light_round here.
                    codeTime();
                    codeV.requestFocus();
                    isCodeGetting = true;
                    codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                }
            }
        });
    }

    /**
     * Runs a countdown on a worker thread: each of 60 passes calls transfer(60 - i, 1) and then
     * sleeps one second. The button therefore shows 60, 59 and so on down to 1 second. A doInUI
     * call with any what other than 1 resets the flag, the label and the background.
     */
    public void codeTime() {
        ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                for (int i = 0; i < 60; i++) {
                    transfer(60 - i, 1);
                    try {
                        // An interrupted sleep is ignored and the loop goes on, so the countdown
                        // can run shorter than 60 seconds.
                        Thread.sleep(1000);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void doInUI(Object obj, Integer what) {
                super.doInUI(obj, what);
                if (what == 1) {
                    codeGetV.setText(obj + "s后重新获取");
                } else {
                    isCodeGetting = false;
                    codeGetV.setText("获取验证码");
                    codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                }
            }
        });
    }

    @OnTextChanged({
            R.id.phone, R.id.code
    })
    public void onTextChanged() {
        // Clear buttons show only for non-empty fields; the login text is dimmed to 0.6 alpha when
        // either field is empty, but the button stays clickable.
        phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString()) ? View.GONE : View.VISIBLE);
        codeClearV.setVisibility(TextUtils.isEmpty(codeV.getText().toString()) ? View.GONE : View.VISIBLE);
        ViewHelper.setAlpha(loginText, TextUtils.isEmpty(phoneV.getText().toString()) || TextUtils.isEmpty(codeV.getText().toString()) ? 0.6f : 1);
    }

    @OnClick({
            R.id.phone_clear,
            R.id.code_clear
    })
    public void onClear(View view) {
        ((EditText) ((ViewGroup) view.getParent()).getChildAt(1)).setText("");
    }

    @OnClick({
            R.id.phone_login,
            R.id.to_apply
    })
    public void onClick(View view) {
        // phone_login opens LoginAndBindActivity with the third-party openid, accessToken and
        // qqWx. to_apply opens the user agreement through UrlScheme.
        switch (view.getId()) {
            case R.id.phone_login:
                Intent it = new Intent(getActivity(), LoginAndBindActivity.class);
                it.putExtra("qqWx", qqWx);
                it.putExtra("openid", openid);
                it.putExtra("accessToken", accessToken);
                startActivity(it);
                break;
            case R.id.to_apply:
                UrlScheme.toUrl(getActivity(), "http://portal.example/mag/user/v1/user/userAgreement");
                break;
        }
    }
}
