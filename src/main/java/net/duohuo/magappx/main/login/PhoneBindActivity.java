/*
 * Binds a phone number by logging in with that number and an SMS code. The user types a phone
 * number, requests a code, and submits both. codeGet posts the phone and country code, and on
 * success starts a 60-second countdown that locks the button. onLogin checks that both fields are
 * filled and hands off to UserApi, closing the screen on success. The country list comes from the
 * site configuration and decides whether the country selector is shown and which calling code is
 * sent. Views are bound by field annotations, and the intent extras are filled by
 * PhoneBindActivity$$Proxy.
 */
package net.duohuo.magappx.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;

@SchemeName("phoneBind")
public class PhoneBindActivity extends MagBaseActivity {

    public static final String type_wx="wx";
    public static final String type_qq="qq";

    public static final String type_account="account";

    /**
     * Fields marked ClickAlpha are the ones the proxy passes to touchAlpha.
     */
    @BindView(R.id.phone_clear)
    @ClickAlpha
    ImageView phoneClearV;

    @BindView(R.id.phone)
    EditText phoneV;


    @BindView(R.id.code_clear)
    @ClickAlpha
    ImageView codeClearV;

    @BindView(R.id.code)
    EditText codeV;

    @BindView(R.id.login)
    @ClickAlpha
    RelativeLayout loginV;

    @BindView(R.id.login_icon)
    ImageView loginIcon;

    @BindView(R.id.login_text)
    TextView loginText;

    @BindView(R.id.code_get)
    @ClickAlpha
    TextView codeGetV;

    @BindView(R.id.layout)
    View layoutV;

    @BindView(R.id.country)
    TextView countryV;

    @BindView(R.id.region)
    TextView regionV;

    /**
     * Filled from the intent by the proxy's inject, by plain name or its underscore form.
     */
    @Extra
    String type;

    @Extra
    String key;

    @Extra
    String value;

    /**
     * Wraps loginIcon; while it reports loading, further login taps are ignored.
     */
    LoadingIcon loadingIcon;

    /**
     * Set true only after a send succeeds, and cleared on a network error or when the countdown UI
     * callback gets a what other than 1.
     */
    boolean isCodeGetting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_bind_activity);
        setTitle("绑定手机号");
        loadingIcon = new LoadingIcon(loginIcon);
        // Run once at start so the clear buttons are hidden and the login label dimmed while both
        // fields are empty.
        onTextChanged();
        SiteConfig siteConfig =  Ioc.get(SiteConfig.class);
        country = JSON.parseArray(siteConfig.countryCode);
        // With one entry the selector is hidden but still labelled with that entry; with three it
        // stays visible; with none or null it is hidden.
        if (country == null || country.size() <= 1) {
            layoutV.setVisibility(View.GONE);
        }
        if (country != null && country.size() > 0) {
            // The first entry is the default; an empty array leaves the labels as they are.
            countryV.setText(country.getJSONObject(0).getString("country").toString());
            regionV.setText(country.getJSONObject(0).getString("code").toString());
        }
    }

    @OnClick(R.id.choice_country)
    public void choiceCountry() {
        Intent it = new Intent();
        it.setClass(this, CountryChoiceActivity.class);
        // The request code must match the one checked in onActivityResult.
        startActivityForResult(it, country_choice);

    }
    private static final int country_choice = 8;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the current labels unchanged.
        if (resultCode == RESULT_OK && requestCode == country_choice) {
            String country = data.getStringExtra("country");
            String region = data.getStringExtra("region");
            countryV.setText(country);
            regionV.setText(region);
        }
    }

    /**
     * Entries are objects with "country" and "code" keys; it is read by onCreate and codeGet.
     */
    JSONArray country;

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
        // Loading starts only after both fields pass validation; each login callback stops it, so
        // a failed login re-enables the button.
        loadingIcon.loading();
        UserApi userLogin = new UserApi(getActivity());
        userLogin.loginByPhone(phone, code, "", new UserApi.LoginCallBack() {
            @Override
            public void onLoginFail() {
                super.onLoginFail();
                loadingIcon.stopLoading();
            }

            @Override
            public void onLogin() {
                loadingIcon.stopLoading();
                // A successful login closes this screen.
                finish();
            }
        });
    }
    @OnClick(R.id.code_get)
    public void codeGet() {
        if (isCodeGetting) {
            return;
        }
        // The code sent depends on the list size: more than one entry sends the user's chosen
        // region label, exactly one sends the configured code, and an empty or null list sends an
        // empty string.
        String countryCode = "";
        if (country != null && country.size() > 0) {
            if (country.size() > 1) {
                 countryCode = regionV.getText().toString();
                 if(TextUtils.isEmpty(countryCode)){
                     showToast("请输入区号");
                     return;
                 }
            }else {
                countryCode = country.getJSONObject(0).getString("code").toString();
                if(TextUtils.isEmpty(countryCode)){
                    showToast("请检查后台配置");
                    return;
                }
            }
        }

        String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        Net request = Net.url("http://app.example/mag/user/v1/user/phoneLoginCode");
        request.param("country_code", countryCode);
        request.param("phone", phoneV.getText().toString());
        request.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                isCodeGetting = false;
            }

            @Override
            public void onResult(Result result) {
                // The countdown starts only on success; a failed result leaves isCodeGetting
                // unchanged, while onError resets it.
                if (result.success()) {
                    codeTime();
                    isCodeGetting = true;
                }
            }
        });

    }

    /**
     * Runs the wait loop off the UI thread and passes each remaining second to doInUI, which
     * updates the label on the UI thread.
     */
    public void codeTime() {
        ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                // 60-second countdown, one tick per second
                for (int i = 0; i < 60; i++) {
                    // Sends the seconds left with what 1: when i is 0 it sends 60, and when i is
                    // 59 it sends 1.
                    transfer(60 - i, 1);
                    try {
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
                    codeGetV.setText("获取验证码");
                    isCodeGetting = false;
                }
            }
        });
    }
    @OnTextChanged({R.id.phone,R.id.code})
    public void onTextChanged(){
        // Each clear button is visible only while its own field has text.
        phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString()) ? View.GONE : View.VISIBLE);
        codeClearV.setVisibility(TextUtils.isEmpty(codeV.getText().toString()) ? View.GONE : View.VISIBLE);
        // The login label is drawn at 0.6 alpha unless both fields are non-empty; for example, a
        // phone number with an empty code still shows 0.6.
        ViewHelper.setAlpha(loginText,TextUtils.isEmpty(phoneV.getText().toString()) || TextUtils.isEmpty(codeV.getText().toString()) ? 0.6f : 1f);
    }
    @OnClick({R.id.phone_clear,R.id.code_clear})
    public void onClear(View view){
        // the input field is the second child of the clear button's parent
        EditText editText = (EditText)((ViewGroup)view.getParent()).getChildAt(1);
        editText.setText("");
    }
}
