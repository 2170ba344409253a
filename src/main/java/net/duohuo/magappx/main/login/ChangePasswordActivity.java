/*
 * Lets a user reset or change a password by phone verification code, in one of two modes chosen by
 * the fromWhere extra: "change" uses the stored, masked phone and signs the user out on success,
 * and "forget" takes the phone typed into the field. The country list from SiteConfig feeds the
 * area code, and codeGet must succeed before the password fields are shown by codeTime.
 * onChangePassword then posts phone, code and new password. isCodeGetting and loadingIcon are the
 * shared state that stops repeated code requests and double submits.
 */
package net.duohuo.magappx.main.login;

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
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.FormUtil;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;

@SchemeName("change_pwd")
public class ChangePasswordActivity extends MagBaseActivity {

    /**
     * Request code for CountryChoiceActivity; onActivityResult only acts on results that come back
     * with this code.
     */
    private static final int country_choice = 6;

    @Inject
    DhDB db;
    @Inject
    UserPreference preference;
    @Extra
    String fromWhere;
    @BindView(R.id.phone)
    EditText phoneV;

    @BindView(R.id.phone_clear)
    @ClickAlpha
    ImageView phoneClearV;

    @BindView(R.id.code)
    EditText codeV;
    @BindView(R.id.code_clear)
    @ClickAlpha
    ImageView codeClearV;
    @BindView(R.id.code_get)
    @ClickAlpha
    TextView codeGetV;

    @BindView(R.id.password)
    EditText passwordV;
    @BindView(R.id.password_clear)
    @ClickAlpha
    ImageView passwordClearV;
    @BindView(R.id.change_password_icon)
    ImageView changePasswordIcon;
    @BindView(R.id.change_password_text)
    TextView changePasswordText;
    @BindView(R.id.change_password)
    @ClickAlpha
    RelativeLayout changePasswordV;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.new_password_clear)
    ImageView newPasswordClear;
    @BindView(R.id.password_box)
    LinearLayout passwordBox;

    @BindView(R.id.country)
    TextView countryV;

    @BindView(R.id.region)
    TextView regionV;
    @BindView(R.id.tips)
    TextView tipsV;

    /**
     * Parsed from SiteConfig.countryCode; each entry is read for its "country" and "code" keys,
     * and its size decides whether the area-code picker is shown.
     */
    JSONArray country;
    @BindView(R.id.layout)
    View layoutV;

    LoadingIcon loadingIcon;

    /**
     * Set once a code request succeeds; codeGet ignores taps while it is true, and codeTime clears
     * it when a countdown message other than what 1 arrives.
     */
    boolean isCodeGetting = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password_phone_activity);
        loadingIcon = new LoadingIcon(changePasswordIcon);
        setTitle("手机验证");
        // Called once by hand so the clear buttons and submit-text alpha match the empty fields
        // before the user types anything.
        onTextChanged();
        //国际区号
        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        if (!TextUtils.isEmpty(siteConfig.global_pswd_tip)) {
            tipsV.setVisibility(View.VISIBLE);
            tipsV.setText(siteConfig.global_pswd_tip);
        }
        country = JSON.parseArray(siteConfig.countryCode);
        // With zero or one configured country there is nothing to choose, so the picker row is
        // hidden; codeGet then uses the single entry's code directly.
        if (country == null || country.size() <= 1) {
            layoutV.setVisibility(View.GONE);
        }
        // Prefills the first country so regionV already holds an area code when multiple entries
        // make codeGet read it from the view.
        if (country != null && country.size() > 0) {
            countryV.setText(country.getJSONObject(0).getString("country").toString());
            regionV.setText(country.getJSONObject(0).getString("code").toString());
        }
        if (fromWhere.equals("change")) {
            String phone = Ioc.get(UserPreference.class).getPhone();
            if (phone != null && !TextUtils.isEmpty(phone)) {
                // Show the phone number with its middle part masked
                String head = "";
                String foot = "";
                String omitStr = "";
                // An 11-digit number keeps its first 3 and last 4 digits, e.g. 13812345678 becomes
                // 138****5678.
                if (phone.length() == 11) {
                    head = phone.substring(0, 3);
                    foot = phone.substring(7, 11);
                    phoneV.setText(head + "****" + foot);
                } else {
                    // Other lengths mask about half the digits in the middle: for length 8, index
                    // 4, start 2 and end 6 give two digits, four stars, two digits; for length 1,
                    // end 1 is not below 1, so the field is set to an empty string.
                    int index = (phone.length() + 1) / 2;
                    int start = (phone.length() - index) / 2;
                    int end = (phone.length() - index) / 2 + index;
                    if (start < phone.length() && end < phone.length()) {
                        head = phone.substring(0, start);
                        foot = phone.substring(end, phone.length());
                        for (int i = 0; i < index; i++) {
                            omitStr = omitStr + "*";
                        }
                    }
                    phoneV.setText(head + omitStr + foot);
                }


            } else {
                phoneV.setText("未知");
            }
            // In change mode the masked number is for display only; the real number is read again
            // from UserPreference when sending.
            phoneV.setFocusable(false);
            phoneV.setFocusableInTouchMode(false);
        }
    }

    @OnClick(R.id.choice_country)
    public void choiceCountry() {
        Intent intent = new Intent();
        intent.setClass(this, CountryChoiceActivity.class);
        startActivityForResult(intent, country_choice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the current country and area code unchanged.
        if (resultCode == RESULT_OK) {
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

    @OnClick(R.id.change_password)
    public void onChangePassword(View view) {
        // A request already in flight keeps the loading icon busy, so repeated taps do nothing
        // until it finishes.
        if (loadingIcon.isLoading()) {
            return;
        }
        String phone = Ioc.get(UserPreference.class).getPhone();
        // Only forget mode trusts the typed phone; change mode ignores the masked field and sends
        // the stored number.
        if (fromWhere.equals("forget")) {
            phone = phoneV.getText().toString();
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        String code = codeV.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        String password = passwordV.getText().toString();
        String password2 = newPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast("请输入新密码");
            return;
        }
        // The new password must match its confirmation exactly; an empty confirmation cannot pass
        // because the first one was already checked for emptiness.
        if (!password.equals(password2)) {
            showToast("两次输入密码不同");
            return;
        }

        loadingIcon.loading();
        Net request = Net.url(API.User.changePassword);
        request.param("phone", phone);
        request.param("password", password);
        request.param("code", code);

        request.loading(loadingIcon);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // After a password change the old session is dropped: push alias, local
                    // message tables, server session, chat login and stored tokens are all cleared
                    // before change_pwd is fired. Forget mode has no session, so it just closes.
                    if (!"forget".equals(fromWhere)) {
                        removeAlias();
                        db.deleteAll(SystemNotifyDbBean.class);
                        db.deleteAll(SystemRemindDbBean.class);
                        db.deleteAll(CommunityDbBean.class);
                        Ioc.get(EventBus.class).fireEvent("loginOut");
                        // Sent before the tokens below are cleared and committed; its result is
                        // not used.
                        toNet();
                        IYWLoginService mLoginService = AlichatHelper.getInstance().getImCore().getLoginService();
                        // The callbacks are empty, so logout failures are not reported and do not
                        // stop the rest of the sign-out.
                        mLoginService.logout(new IWxCallback() {

                            @Override
                            public void onSuccess(Object... objects) {

                            }

                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onProgress(int i) {

                            }
                        });
                        // userId is left in place here; removeAlias reads it on a worker thread to
                        // build the alias.
                        preference.token = null;
                        preference.chatToken = null;
                        preference.head = "";
                        preference.name = "";
                        preference.commit();
                        Ioc.get(EventBus.class).fireEvent("change_pwd");
                    }

                    // The screen only closes on success; a failed result leaves the form filled so
                    // the user can retry.
                    finish();
                }
            }

            @Override
            public void onError() {
                super.onError();
            }
        });
    }

    /**
     * Unbinds the push alias "user" plus userId of type "user" on a ThreadWorker thread so the UI
     * thread is not blocked; the callback result is ignored.
     */
    public void removeAlias() {
        ThreadWorker.execute(new net.duohuo.core.thread.Task<String>(this) {
            @Override
            public void doInBackground() {
                super.doInBackground();

                PushAgent mPushAgent = PushAgent.getInstance(ChangePasswordActivity.this);
                mPushAgent.removeAlias("user" + preference.userId, "user", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {

                    }
                });
            }
        });
    }

    /**
     * Tells the server to end the session; the success branch is empty, so the outcome has no
     * effect here.
     */
    private void toNet() {
        Net request = Net.url(API.User.loginOut);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {

                }
            }
        });
    }

    @OnClick(R.id.code_get)
    public void codeGet() {
        // If no countries are configured, the code request is sent with an empty country_code
        // rather than being blocked.
        String areaCode = "";
        if (country != null && country.size() > 0) {
            // With several countries the area code comes from regionV, set by onCreate or by the
            // picker result.
            if (country.size() > 1) {
                areaCode = regionV.getText().toString();
                if (TextUtils.isEmpty(areaCode)) {
                    showToast("请输入区号");
                    return;
                }
            } else {
                areaCode = country.getJSONObject(0).getString("code").toString();
                if (TextUtils.isEmpty(areaCode)) {
                    showToast("请检查后台配置");
                    return;
                }
            }

        }

        String phone = "";
        // Change mode always uses the stored phone, matching what onChangePassword will later
        // send.
        if (fromWhere.equals("change")) {
            phone = Ioc.get(UserPreference.class).getPhone();
        } else {
            phone = phoneV.getText().toString();
        }


        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        // Checked after validation, so a tap during the countdown still shows any missing-input
        // toast first.
        if (isCodeGetting) {
            return;
        }
        Net request = Net.url(API.User.changePasswordPhoneCode);
        request.param("country_code", areaCode);
        request.param("phone", phone);
        request.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                isCodeGetting = false;
            }

            @Override
            public void onResult(Result result) {
                // On success the countdown starts, focus moves to the code field and the button
                // switches to the light_round background until codeTime resets it.
                if (result.success()) {
                    codeTime();
                    codeV.requestFocus();
                    isCodeGetting = true;
                    codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                }
            }
        });
    }

    /**
     * Reveals the password fields, then counts down on a worker thread: each second it posts what
     * 1 with 60, 59 down to 1, which doInUI shows as the remaining seconds on the code button.
     */
    public void codeTime() {
        passwordBox.setVisibility(View.VISIBLE);
        ThreadWorker.execute(new net.duohuo.core.thread.Task<String>(getActivity()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                for (int i = 0; i < 60; i++) {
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
                // Any what other than 1 ends the countdown, clearing isCodeGetting and restoring
                // the button text and btn_round_link_n background; the loop above only posts what
                // 1.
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

    @OnClick({R.id.password_clear, R.id.phone_clear, R.id.code_clear, R.id.new_password_clear})
    public void onClear(View view) {
        // Relies on the layout placing each clear icon in the same parent as its EditText, with
        // the EditText at child index 1; another arrangement would throw a ClassCastException or
        // clear the wrong view.
        EditText editText = (EditText) ((ViewGroup) view.getParent()).getChildAt(1);
        editText.setText("");
    }

    @OnTextChanged({R.id.phone, R.id.code, R.id.password, R.id.new_password})
    public void onTextChanged() {
        // The phone clear button only appears in forget mode, where the phone is editable.
        if (fromWhere.equals("forget")) {
            phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString()) ? View.GONE : View.VISIBLE);
        }
        codeClearV.setVisibility(TextUtils.isEmpty(codeV.getText().toString()) ? View.GONE : View.VISIBLE);
        passwordClearV.setVisibility(TextUtils.isEmpty(passwordV.getText().toString()) ? View.GONE : View.VISIBLE);
        newPasswordClear.setVisibility(TextUtils.isEmpty(newPassword.getText().toString()) ? View.GONE : View.VISIBLE);
        // The submit label looks fully enabled only when FormUtil.isNotEmpyt accepts phone, code
        // and password; the confirmation field is not part of this check, and the button stays
        // clickable either way.
        ViewHelper.setAlpha(changePasswordText, FormUtil.isNotEmpyt(phoneV, codeV, passwordV) ? 1 : 0.6f);
    }
}
