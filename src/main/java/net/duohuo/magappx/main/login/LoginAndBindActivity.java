/*
 * Links an existing account to a QQ or WeChat identity, whose openid and accessToken come from
 * Intent extras. The user first submits name and password to the login endpoint. If the server
 * reports need_bind_phone, the screen swaps to phone and SMS-code fields. codeGet and codeTime
 * then send the code and run a 60-second countdown, and onLoginBind validates it and calls
 * loginAndBindPhone. Both success paths end in loginSuccess, which calls bindQQ or bindWx, fires
 * "loginSuccess" and pops back to LoginActivity. isCodeGetting gates code requests, and
 * loadingIcon gates the two submit buttons.
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class LoginAndBindActivity extends MagBaseActivity {
  @BindView(R.id.name)
  EditText nameV;
  @BindView(R.id.name_clear)
  @ClickAlpha
  View nameClearV;
  @BindView(R.id.password)
  EditText passwordV;
  @BindView(R.id.password_clear)
  @ClickAlpha
  View passwordClearV;
  @BindView(R.id.password_show_or_hide)
  @ClickAlpha
  TextView passwordShowOrHide;
  @BindView(R.id.login)
  @ClickAlpha
  View loginV;
  @BindView(R.id.login_icon)
  ImageView loginIcon;
  @BindView(R.id.login_text)
  TextView loginText;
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
  TextView codeGetV;
  Handler handler = new Handler();

  @Extra
  String accessToken;
  /**
   * loginSuccess compares this value to "qq"; the default and any other value take the WeChat
   * branch.
   */
  @Extra(def = "qqWx")
  String qqWx;
  @Extra
  String openid;
  @BindView(R.id.country)
  TextView countryV;
  @BindView(R.id.layout)
  View layoutV;
  @BindView(R.id.region)
  TextView regionV;
  /**
   * Request code that onActivityResult matches to recognise the country picker's reply.
   */
  private static final int country_choice = 9;
  /**
   * Country list from the site config; entries are read for their "country" and "code" keys.
   */
  JSONArray country;

  //loading图标
  LoadingIcon loadingIcon;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.login_wx_bind_account);
    setTitle("绑定已有账号");
    // Called once so the clear buttons and the login label's alpha match the fields before any
    // typing.
    onTextChanged();

    /**
     * 获取国家列表
     */
    SiteConfig siteConfig = Ioc.get(SiteConfig.class);
    country = JSON.parseArray(siteConfig.countryCode);

    // The picker layout is hidden when there are zero or one countries; for example, a one-entry
    // list hides it but still fills the labels below.
    if (country == null || country.size() <= 1) {
      layoutV.setVisibility(View.GONE);
    }

    if (country != null && country.size() > 0) {
      // Only a list with at least one entry fills the labels.
      countryV.setText(country.getJSONObject(0).getString("country").toString());
      regionV.setText(country.getJSONObject(0).getString("code").toString());
    }

    // loadingIcon wraps the login icon; onLogin and onLoginBind return early while it reports
    // loading.
    loadingIcon = new LoadingIcon(loginIcon);

    nameV.setSelection(nameV.length());
  }

  /**
   * Fires for all four fields but reads only name and password: alpha is 1 when both are non-empty
   * and 0.6 otherwise, e.g. name filled and password empty gives 0.6.
   */
  @OnTextChanged({R.id.name, R.id.password, R.id.phone, R.id.code})
  public void onTextChanged() {
    nameClearV.setVisibility(!TextUtils.isEmpty(nameV.getText().toString()) ? View.VISIBLE : View.GONE);
    passwordClearV.setVisibility(TextUtils.isEmpty(passwordV.getText().toString()) ? View.GONE : View.VISIBLE);
    ViewHelper.setAlpha(loginText, !TextUtils.isEmpty(nameV.getText().toString()) && !TextUtils.isEmpty(passwordV.getText().toString()) ? 1 : 0.6f);
  }


  @OnClick(R.id.password_show_or_hide)
  public void setPasswordShowOrHide(View v) {
    TextView showV = (TextView) v;
    // Any label text other than the exact "show" text counts as the shown state, so such a click
    // masks the password.
    if ("显示".equals(showV.getText())) {
      showV.setText("隐藏");
      passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      showV.setText("显示");
      passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    // Puts the cursor back at the end after the transformation method changes.
    passwordV.setSelection(passwordV.length());
  }

  /**
   * Assumes each clear button's parent holds the EditText at child index 1; a layout that moves it
   * would clear the wrong view or fail the cast.
   */
  @OnClick({R.id.name_clear, R.id.password_clear, R.id.phone_clear, R.id.code_clear})
  public void onClear(View v) {
    ((EditText) ((ViewGroup) v.getParent()).getChildAt(1)).setText("");
  }

  @OnClick(R.id.country)
  public void choiceCountry() {
    Intent it = new Intent();
    it.setClass(this, CountryChoiceActivity.class);
    startActivityForResult(it, country_choice);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // The region label filled here holds the area code that codeGet sends when more than one
    // country exists.
    if (resultCode == Activity.RESULT_OK && requestCode == country_choice) {
      String country = data.getStringExtra("country");
      String region = data.getStringExtra("region");
      countryV.setText(country);
      regionV.setText(region);
    }
  }


  @OnClick(R.id.login)
  public void onLogin(View view) {

    // Ignores the tap while loadingIcon reports a request in progress.
    if (loadingIcon.isLoading()) {
      return;
    }

    final String name = nameV.getText().toString();
    if (TextUtils.isEmpty(name)) {
      showToast("请输入用户名");
      return;
    }
    final String password = passwordV.getText().toString();
    if (TextUtils.isEmpty(password)) {
      showToast("请输入密码");
      return;
    }

    Net net = Net.url("https://app.example/mag/user/v1/user/login");
    net.param("account", name);
    net.param("password", password);
    net.post(new Task<Result>() {
      @Override
      public Object buildResult(Result result) {
        // Runs before onResult and rewrites a need-bind code to the literal "need_bind_phone",
        // which is what onResult then tests.
        if (UserApi.need_bind_phone.equals(result.code())) {
          result.json().put("code", "need_bind_phone");
        }
        return result;
      }

      @Override
      public void onResult(Result result) {
        String code = result.code();
        if (UserApi.user_not_exits.equals(code)) {
          showToast("用户不存在");
        } else if ("need_bind_phone".equals(code)) {
          showToast("当前用户不存在手机号请先绑定手机号");
          // Hides the account section and login button and shows the phone section and bind
          // button; the typed name and password stay in their fields for onLoginBind.
          findViewById(R.id.accout_pswd).setVisibility(View.GONE);
          findViewById(R.id.phone_code).setVisibility(View.VISIBLE);
          findViewById(R.id.login).setVisibility(View.GONE);
          findViewById(R.id.login_bind).setVisibility(View.VISIBLE);
        } else if (result.success()) {
          loginSuccess(result);
        }
      }
    });
  }

  /**
   * Binds the stored openid and accessToken to the now logged-in user, then signals success and
   * returns to LoginActivity.
   */
  private void loginSuccess(Result result) {
    Task task = new Task() {
      @Override
      public void onResult(Object result) {
        Ioc.get(EventBus.class).fireEvent("loginSuccess");
        // Runs only after the bind task reports a result; activities above LoginActivity are
        // popped.
        Ioc.get(ActivityManager.class).popUntil(LoginActivity.class);
      }
    };
    UserApi userApi = new UserApi(getActivity());

    userApi.loginSuccess(result);

    // qqWx is "qq" only when the launcher passed it; otherwise bindWx runs.
    if (qqWx.equals("qq")) {
      userApi.bindQQ(openid, accessToken, task);
    } else {
      userApi.bindWx(openid, accessToken, task);
    }

  }


  @OnClick(R.id.login_bind)
  public void onLoginBind(View view) {
    if (loadingIcon.isLoading()) {
      return;
    }
    final String phone = phoneV.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      showToast("请输入手机号");
      return;
    }
    final String code = codeV.getText().toString();
    if (TextUtils.isEmpty(code)) {
      showToast("请输入验证码");
      return;
    }
    final String name = nameV.getText().toString();
    // Name and password were checked in onLogin before the view switch and are not checked again
    // here.
    final String password = passwordV.getText().toString();

    // Marking loading here makes repeat taps return early; the same icon is also handed to the
    // request.
    loadingIcon.loading();

    Net net = Net.url("https://app.example/mag/user/v1/user/registerPhoneCodeValidate");
    net.param("phone", phone);
    net.param("code", code);
    net.loading(loadingIcon);
    net.post(new Task<Result>() {

      @Override
      public void onResult(final Result result) {
        String resultCode = result.code();
        // A successful code check goes on to loginAndBindPhone, passing an empty string as its
        // fifth argument.
        if (UserApi.phone_exits.equals(resultCode)) {
          showToast("手机号已绑定其他账号");
        } else if (result.success()) {

          UserApi api = new UserApi(LoginAndBindActivity.this.getActivity());
          api.loginAndBindPhone(name, password, phone, code, "", new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
              // 会话已由 loginAndBindPhone 建好; 传 null 时 userApi.loginSuccess 不做处理, 这里只绑定 QQ/微信
              loginSuccess(null);
            }
          });

        } else {
          showToast("登录失败");
        }
      }
    });
  }

  @OnClick(R.id.code_get)
  public void codeGet() {
    // Stays true from the request until a failure or the end of the countdown, so taps in between
    // do nothing.
    if (isCodeGetting) {
      return;
    }

    //国家手机区号校验
    String areaCode = "";
    // More than one country uses the region label; exactly one uses that entry's code; with no
    // list, areaCode stays "" and is sent as is.
    if (country != null && country.size() > 0) {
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

    if (TextUtils.isEmpty(phoneV.getText().toString())) {
      showToast("请输入手机号");
      return;
    }
    // Set before the request. onError and a non-success result reset it.
    isCodeGetting = true;

    Net net = Net.url("https://app.example/mag/user/v1/user/registerPhoneCode");
    net.param("country_code", areaCode);
    net.param("phone", phoneV.getText().toString());
    net.post(new Task<Result>() {
      @Override
      public void onError() {
        super.onError();
        isCodeGetting = false;
      }

      @Override
      public void onResult(Result result) {
        if (result.success()) {
          codeTime();
          // Stays true so further taps are ignored until codeTime's final UI call clears it.
          isCodeGetting = true;
        } else {
          isCodeGetting = false;
        }
      }
    });
  }

  /**
   * Shared by codeGet and the UI callback in codeTime.
   */
  boolean isCodeGetting = false;


  public void codeTime() {
    ThreadWorker.execute(new net.duohuo.core.thread.Task(getActivity()) {
      @Override
      public void doInBackground() {
        super.doInBackground();
        // Sends 60 down to 1, one per second, as what = 1. The reset branch in doInUI runs for
        // the end call (what = 0) that follows doInBackground.
        for (int i = 0; i < 60; i++) {
          // For example, i = 0 sends 60 and i = 59 sends 1.
          transfer(60 - i, 1);
          try {
            // An interrupted sleep is ignored and the loop goes on to the next value.
            Thread.sleep(1000);
          } catch (Exception e) {
          }
        }
      }

      @Override
      public void doInUI(Object object, Integer what) {
        super.doInUI(object, what);
        // The value 1 carries the remaining seconds shown on the label, e.g. "60s" followed by the
        // rest of the label text.
        if (what == 1) {
          codeGetV.setText(object + "s后重新获取");
        } else {
          isCodeGetting = false;
          // Restoring the label together with the flag makes code_get usable again.
          codeGetV.setText("获取验证码");
        }
      }
    });
  }


}
