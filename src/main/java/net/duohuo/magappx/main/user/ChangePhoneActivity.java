/*
 * Lets the user request an SMS verification code for a phone number and then submit the phone and
 * code to bind it to the account. The country list comes from the SiteConfig.countryCode JSON. Its
 * first entry is shown by default, and CountryChoiceActivity can replace it when there is more
 * than one. codeGet posts the region and phone, and on success starts a 60-second countdown on a
 * worker thread; isCodeGetting blocks repeat requests until the countdown ends. onChangePhone
 * posts the phone and code, stores the phone in UserPreference on success, and returns it to the
 * caller when launched with the UserApi.need_bind_phone extra.
 */
package net.duohuo.magappx.main.user;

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
import net.duohuo.magappx.common.util.FormUtil;
import net.duohuo.magappx.main.login.CountryChoiceActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("phoneToBind")
public class ChangePhoneActivity extends MagBaseActivity {

    @BindView(R.id.phone)
    EditText phoneV;
    @BindView(R.id.phone_clear)
    ImageView phoneClearV;
    @BindView(R.id.code)
    EditText codeV;
    @BindView(R.id.code_clear)
    ImageView codeClearV;
    @BindView(R.id.code_get)
    TextView codeGetV;
    /**
     * Filled by the proxy from the "code" intent extra. A non-empty value switches the title and
     * button text to the binding wording.
     */
    @Extra
    String code;
    @BindView(R.id.change_phone_icon)
    ImageView changePhoneIcon;
    @BindView(R.id.change_phone_text)
    TextView changePhoneText;
    @BindView(R.id.change_phone)
    RelativeLayout changePhone;
    /**
     * Wraps changePhoneIcon. The bind request drives it through request.loading, and
     * onChangePhone's isLoading check uses it to reject a second submit while the first is in
     * flight.
     */
    LoadingIcon loadingIcon;
    @BindView(R.id.country)
    TextView countryV;
    @BindView(R.id.region)
    TextView regionV;
    @BindView(R.id.layout)
    View layoutV;
    /**
     * Request code for CountryChoiceActivity, matched again in onActivityResult.
     */
    private static final int country_choice = 7;
    /**
     * Parsed from SiteConfig.countryCode and read by index for its "country" and "code" keys. It
     * may be null, so every use checks it first.
     */
    JSONArray country;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        loadingIcon = new LoadingIcon(changePhoneIcon);

        setTitle("更换手机号");
        if(!TextUtils.isEmpty(code)){
            setTitle("绑定手机");
            changePhoneText.setText("绑定");
        }
        // Called once by hand so the clear icons and the button alpha match the initial, possibly
        // empty, fields; the text watchers only fire on later edits.
        onTextChanged();

        SiteConfig siteConfig = Ioc.get(SiteConfig.class);
        country = JSON.parseArray(siteConfig.countryCode);
        // With zero or one configured country there is nothing to choose, so the picker row is
        // hidden.
        if(country == null || country.size() <= 1){
            layoutV.setVisibility(View.GONE);
        }
        // The first configured country is shown by default; an empty array leaves the fields as
        // they are.
        if(country!=null && country.size()>0){
            countryV.setText(country.getJSONObject(0).getString("country").toString());
            regionV.setText(country.getJSONObject(0).getString("code").toString());;
        }

    }

    @OnClick(R.id.choice_country)
    public void choiceCountry(){
        Intent it=new Intent();
        it.setClass(this, CountryChoiceActivity.class);
        startActivityForResult(it,country_choice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code, which leaves the current country and
        // region unchanged.
        if(resultCode==RESULT_OK&&requestCode==country_choice){
            String country=data.getStringExtra("country");
            String region=data.getStringExtra("region");
            countryV.setText(country);
            regionV.setText(region);
        }
    }

    @OnClick(R.id.change_phone)
    public void onChangePhone(View view) {
        // Ignores taps while the bind request is still running.
        if (loadingIcon.isLoading()) {
            return;
        }
        final String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return ;
        }
        // This local shadows the field of the same name and holds the typed verification code, not
        // the intent extra.
        String code = codeV.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return ;
        }

        Net request = Net.url("http://site.example/mag/user/v1/User/bindPhone");
        request.param("phone",phone);
        request.param("code",code);
        request.loading(loadingIcon);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if(result.success()) {
                    UserPreference up = Ioc.get(UserPreference.class);
                    up.setPhone(phone);

                    // Checks the launching intent's extra, not the typed code. Only that caller
                    // gets RESULT_OK with the phone; other callers get no result set here.
                    if(UserApi.need_bind_phone.equals(getIntent().getStringExtra("code"))){
                        Intent it = new Intent();
                        it.putExtra("phone",phone);
                        getActivity().setResult(RESULT_OK,it);
                    }
                    // Commits after setPhone, so the new phone is saved before the screen closes.
                    up.commit();
                    showToast("绑定手机号成功");
                    finish();
                }
            }
        });

    }

    @OnClick(R.id.code_get)
    public void codeGet() {
        // With several countries the shown region is sent and must be non-empty. With exactly one,
        // its configured code is used directly. With a null or empty list, region stays "" and is
        // still sent.
        String region = "";
        if(country != null && country.size() > 0){
            if(country.size()>1){
                region = regionV.getText().toString();
                if(TextUtils.isEmpty(region)){
                    showToast("请输入区号");
                    return;
                }
            }else {
                region = country.getJSONObject(0).getString("code").toString();
                if(TextUtils.isEmpty(region)){
                    showToast("请检查后台配置");
                    return;
                }
            }
        }

        String phone = phoneV.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return ;
        }
        // Stays true from a successful request until the countdown ends, so taps during the
        // countdown are ignored.
        if (isCodeGetting) {
            return;
        }
        Net request = Net.url("http://site.example/mag/user/v1/User/bindPhoneCode");
        request.param("code",region);
        request.param("phone",phoneV.getText().toString());
        request.post(new Task<Result>() {
            @Override
            public void onError() {
                super.onError();
                // A network error clears the flag so the user can try again.
                isCodeGetting = false;
            }

            @Override
            public void onResult(Result result) {
                if(result.success()) {
                    codeTime();
                    isCodeGetting = true;
                    // The flag was just set to true, so this always picks light_round.
                    codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                }
            }
        });
    }
    /**
     * Shared by codeGet's callback and the countdown's doInUI, both of which run on the UI side.
     */
    boolean isCodeGetting = false;
    public void codeTime() {
        ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
            @Override
            public void doInBackground() {
                super.doInBackground();
                // Sends the seconds left, then sleeps one second. For example, i=0 sends 60 and
                // i=59 sends 1, so the label counts down from 60 to 1 over about a minute.
                for (int i = 0; i < 60; i++) {
                    transfer(60 - i, 1);
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void doInUI(Object ret, Integer what) {
                super.doInUI(ret, what);
                // The loop only sends what=1. Any other what value restores the default label,
                // clears the flag and resets the background.
                if (what == 1) {
                    codeGetV.setText(ret + "s后重新获取");
                } else {
                    codeGetV.setText("获取验证码");
                    isCodeGetting = false;
                    codeGetV.setBackgroundResource(isCodeGetting ? R.drawable.light_round : R.drawable.btn_round_link_n);
                }
            }
        });
    }

    @OnTextChanged({R.id.phone,R.id.code})
    public void onTextChanged() {
        phoneClearV.setVisibility(TextUtils.isEmpty(phoneV.getText().toString()) ? View.GONE : View.VISIBLE);
        codeClearV.setVisibility(TextUtils.isEmpty(codeV.getText().toString()) ? View.GONE : View.VISIBLE);

        // The submit text is dimmed to 0.6 unless FormUtil.isNotEmpyt accepts both fields. This
        // only changes the look; onChangePhone still checks both fields itself.
        ViewHelper.setAlpha(changePhoneText,FormUtil.isNotEmpyt(phoneV, codeV) ? 1.0f : 0.6f);
    }

    /**
     * Relies on the layout: each clear icon's parent must hold its EditText at child index 1.
     * Moving the field in the layout would clear the wrong view or throw a ClassCastException.
     */
    @OnClick({R.id.phone_clear, R.id.code_clear})
    public void onClear(View view) {
        ((EditText)(((ViewGroup)(view.getParent())).getChildAt(1))).setText("");
    }
}
