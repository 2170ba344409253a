/*
 * Edits the signed-in user's nickname and gender. The form starts from UserPreference, and the two
 * gender boxes are kept opposite through their listeners. save posts both values to updateUser and
 * writes them back to UserPreference only on success.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.DhCheckBox;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 编辑资料: 昵称和性别(1 男 2 女), 保存到 updateUser, 成功后存入 UserPreference 并返回 RESULT_OK
 */
@SchemeName("useredit")
public class UserDetailActivity extends MagBaseActivity {

    EditText nameV;
    DhCheckBox sexMan;
    DhCheckBox sexWoman;
    UserPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        setTitle("编辑资料");
        preference = Ioc.get(UserPreference.class);
        nameV = (EditText) findViewById(R.id.name);
        sexMan = (DhCheckBox) findViewById(R.id.sex_man);
        sexWoman = (DhCheckBox) findViewById(R.id.sex_woman);
        nameV.setText(preference.getName());
        nameV.setSelection(nameV.length());
        // Compared as text, so it works whatever type getSex returns; only 2 means woman, and any
        // other value, null included, starts with man checked.
        boolean woman = "2".equals(String.valueOf(preference.getSex()));
        sexMan.setChecked(!woman);
        sexWoman.setChecked(woman);
        sexMan.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
            @Override
            public void onChange(View view, boolean isChecked) {
                // Checking one box unchecks the other and unchecking it checks the other, so the
                // two boxes keep opposite states.
                sexWoman.setChecked(!isChecked);
            }
        });
        sexWoman.setOnCheckChangeListener(new DhCheckBox.OnCheckChangeListener() {
            @Override
            public void onChange(View view, boolean isChecked) {
                sexMan.setChecked(!isChecked);
            }
        });
        getNavigator().setActionText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    void save() {
        // Final so the callback below stores the same values that were sent.
        final String name = nameV.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入昵称");
            return;
        }
        final int sex = sexMan.isChecked() ? 1 : 2;
        Net net = Net.url(API.User.updateUser);
        net.param("name", name);
        net.param("sex", sex);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // The preference changes only after the server accepts; commit makes the
                    // change persist, and RESULT_OK tells the caller to refresh.
                    preference.setName(name);
                    preference.setSex(sex);
                    preference.commit();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On failure nothing stored changes and the form stays open.
                    showToast(result.msg());
                }
            }
        });
    }
}
