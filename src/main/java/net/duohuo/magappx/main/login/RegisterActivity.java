/*
 * Shows the basic-profile step of registration: the user enters a name and password, picks one of
 * two sex check boxes, and submits. Launch details such as type, account type, tokens, phone and
 * code arrive as Intent extras filled into the annotated fields. The view binding wires the view
 * fields and the handlers. On submit the name is checked, a loading indicator blocks repeat
 * submits, and UserApi.register runs. On success a loginSuccess event is fired and the stack is
 * popped back to the main tab screen.
 */
package net.duohuo.magappx.main.login;

import android.os.Bundle;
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

import com.nineoldandroids.view.ViewHelper;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.DhCheckBox;
import net.duohuo.magappx.main.IndexTabActivity;

public class RegisterActivity extends MagBaseActivity {

    @BindView(R.id.name)
    EditText nameV;
    @BindView(R.id.name_clear)
    @ClickAlpha
    View nameClearV;
    @BindView(R.id.password)
    EditText passwordV;
    @BindView(R.id.password_show_or_hide)
    TextView passwordShowOrHide;
    @BindView(R.id.register)
    @ClickAlpha
    View registerV;
    @BindView(R.id.register_icon)
    ImageView registerIcon;
    @BindView(R.id.register_text)
    TextView registerText;

    @BindView(R.id.sex_man)
    DhCheckBox sexMan;
    @BindView(R.id.sex_woman)
    DhCheckBox sexWoman;

    @net.duohuo.core.annotation.Extra
    String accessToken;
    @net.duohuo.core.annotation.Extra(def = "register")
    String type;
    @net.duohuo.core.annotation.Extra
    String openid;
    @net.duohuo.core.annotation.Extra(def = "loginAccount")
    String accountType;
    @net.duohuo.core.annotation.Extra
    String code;

    @net.duohuo.core.annotation.Extra(def = "")
    String security_code;
    @net.duohuo.core.annotation.Extra
    String phone;
    LoadingIcon loadingIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_register_activity);
        // registerIcon is used right after setContentView, so the view fields must already be
        // bound at this point.
        loadingIcon = new LoadingIcon(registerIcon);
        setTitle("基本资料");

        // Called once directly so the register label starts dimmed at 0.6 while the name field is
        // still empty.
        onTextChanged();

        // Man is checked by default, and each listener sets the other box to the opposite state,
        // so the pair behaves like a radio group.
        sexMan.setChecked(true);
        sexMan.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
            @Override
            public void onChange(View view, boolean isChecked) {
                sexWoman.setChecked(!isChecked);
            }
        });
        sexWoman.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
            @Override
            public void onChange(View view, boolean isChecked) {
                sexMan.setChecked(!isChecked);
            }
        });


    }


    @OnClick(R.id.register)
    public void onRegister(View view){
        // Ignores taps while a request is running; stopLoading in either callback allows
        // submission again.
        if(loadingIcon.isLoading()){
            return ;
        }
        String name = nameV.getText().toString();
        if(TextUtils.isEmpty(name)){
            showToast("请输入用户名");
            return ;
        }
        loadingIcon.loading();
        // Sex is sent as 1 when the man box is checked and 2 otherwise. The password is sent as
        // typed, even when empty, because only the name is required here.
        new UserApi(getActivity()).register(type,name, openid, accessToken, phone, code, sexMan.isChecked() ? 1 : 2, security_code, passwordV.getText().toString(), accountType, new UserApi.LoginCallBack() {
            @Override
            public void onLoginFail() {
                super.onLoginFail();
                loadingIcon.stopLoading();
            }
            @Override
            public void onLogin() {
                loadingIcon.stopLoading();
                // Listeners hear about the login before this screen closes and the stack is
                // cleared back to IndexTabActivity.
                Ioc.get(EventBus.class).fireEvent("loginSuccess");
                RegisterActivity.this.finish();
                Ioc.get(ActivityManager.class).popUntil(IndexTabActivity.class);
                //登陆成功后关闭注册页面
            }
        });
    }

    @OnTextChanged(R.id.name)
    public void onTextChanged() {
        String userName = nameV.getText().toString();
        ViewHelper.setAlpha(registerText, TextUtils.isEmpty(userName) ? 0.6f : 1f);

    }

    @OnClick(R.id.name_clear)
    public void onClear(View view) {
        // Relies on the layout: the clear button's parent must hold the field to clear as its
        // second child, or the cast fails.
        EditText editText = (EditText) ((ViewGroup) view.getParent()).getChildAt(1);
        editText.setText("");
    }

    @OnClick(R.id.password_show_or_hide)
    public void setPasswordShowOrHide(View view) {
        TextView textView = (TextView) view;
        // The label doubles as the state. When it reads "显示", the password becomes visible and the
        // label switches to "隐藏"; any other label text hides the password again.
        if ("显示".equals(textView.getText())) {
            textView.setText("隐藏");
            passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            textView.setText("显示");
            passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation change.
        passwordV.setSelection(passwordV.length());
    }

}
