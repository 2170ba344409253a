/*
 * Screen that adds a child account from a username and password. It checks both fields, posts them
 * to addChildrenAccount and, on a successful result, returns RESULT_OK and closes. The LoadingIcon
 * on the login icon serves as the in-flight flag, so taps made during a request are ignored.
 * Text-change callbacks keep the clear buttons and the login label's opacity in step with the
 * fields. Separate handlers toggle password visibility and open the password-change flow.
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
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.net.LoadingIcon;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("addAccountLogin")
public class AddAccountLoginActivity extends MagBaseActivity {
    @BindView(R.id.login_icon)
    ImageView loginIcon;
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
    @BindView(R.id.login_text)
    TextView loginText;
    LoadingIcon loadingIcon;

    @Inject
    EventBus bus;

    @Inject
    UserPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account_login);
        setSwipeBackEnable(false);
        setTitle("登录");
        getNavigator().setNaviBackTitle("取消");

        loadingIcon = new LoadingIcon(loginIcon);

        // Called once by hand to set the initial visibility and alpha, because the watchers react
        // only to later edits.
        onTextChanged();

        // Puts the cursor after any name already in the field.
        nameV.setSelection(nameV.length());

        bus.clearEvents("loginSuccess");
    }

    /**
     * The next state is chosen from the button's current label: "显示" switches to plain text and
     * relabels the button "隐藏", and any other label masks the text again.
     */
    @OnClick(R.id.password_show_or_hide)
    public void setPasswordShowOrHide(View view) {
        TextView checkVi = (TextView) view;
        if ("显示".equals(checkVi.getText())) {
            checkVi.setText("隐藏");
            passwordV.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            checkVi.setText("显示");
            passwordV.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor back to the end after the transformation method has been swapped.
        passwordV.setSelection(passwordV.length());
    }

    /**
     * Shared by both clear buttons. It depends on each button and its field having the same
     * parent, and the cast fails if index 1 is not an EditText.
     */
    @OnClick({R.id.name_clear, R.id.password_clear})
    public void onClear(View view) {
        // the input field is the second child of the clear button's parent
        EditText edit = (EditText) (((ViewGroup) view.getParent()).getChildAt(1));
        edit.setText("");
    }


    /**
     * Checks run in order: a pending request, an empty name, then an empty password. Each failed
     * check returns before any network call.
     */
    @OnClick(R.id.login)
    public void onLogin(View view) {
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

        // Loading is switched on before the post, so a second tap during the request returns at
        // the first check.
        loadingIcon.loading();
        Net param = Net.url(API.User.addChildrenAccount);
        param.param("account", name);
        param.param("password", password);

        param.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                loadingIcon.stopLoading();
                // On an unsuccessful result only the spinner stops, and the screen stays open for
                // another try.
                if (result.success()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError() {
                // Stopping the spinner on error clears the in-flight flag so the user can submit
                // again.
                loadingIcon.stopLoading();
            }
        });
    }

    /**
     * Each clear button shows only while its own field has text. The label is at full opacity only
     * when both fields are non-empty, so name "a" with an empty password gives 0.6.
     */
    @OnTextChanged({R.id.name, R.id.password})
    public void onTextChanged() {
        nameClearV.setVisibility(TextUtils.isEmpty(nameV.getText().toString()) ? View.GONE : View.VISIBLE);
        passwordClearV.setVisibility(TextUtils.isEmpty(passwordV.getText().toString()) ? View.GONE : View.VISIBLE);

        ViewHelper.setAlpha(loginText, !TextUtils.isEmpty(nameV.getText().toString()) && !TextUtils.isEmpty(passwordV.getText().toString()) ? 1f : 0.6f);
    }

    /**
     * Opens the change-password flow tagged with fromWhere "forget".
     */
    @OnClick(R.id.forget)
    public void toForget(View v){
        UrlSchemeProxy.change_pwd(this).fromWhere("forget").go();
    }
}
