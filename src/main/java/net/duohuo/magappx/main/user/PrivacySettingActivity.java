/*
 * Lets the user choose who can see their home page and whether chat requests are accepted, and
 * opens the blacklist. The visibility choice is one of five codes, 1 to 5. setSeeClick maps the
 * tapped row to a code, and toNetSetHome shows that code's check icon at once and sends it to the
 * server; UserPreference stores it only after a successful reply. The chat switch is saved locally
 * first, sent to the server and saved again on success, and onStart refreshes it from
 * UserPreference.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("privacySetting")
public class PrivacySettingActivity extends MagBaseActivity {
    @BindView(R.id.blacklist_layout)
    LinearLayout blacklistLayout;
    @BindView(R.id.chat_apply)
    ToggleButton chatApplyV;
    @BindView(R.id.all_see_icon)
    ImageView allSeeIcon;
    @BindView(R.id.self_see_icon)
    ImageView selfSeeIcon;
    @BindView(R.id.fans_see_icon)
    ImageView fansSeeIcon;
    @BindView(R.id.attention_see_icon)
    ImageView attentionSeeIcon;
    @BindView(R.id.eachother_see_icon)
    ImageView eachotherSeeIcon;
    /**
     * Taken from Ioc in onCreate and used by both network callbacks.
     */
    UserPreference preference;
    /**
     * Codes sent as the "type" parameter and compared in setPrivacyVisible.
     */
    int ALL = 1;//全部可见
    int SELF = 2;//仅自己可见
    int FANS = 3;//粉丝可见
    int ATTENTION = 4;//关注的人可见
    int EACHOTHER = 5;//互相关注可见
    /**
     * Id of the last tapped visibility row; it starts at -1 so the first tap is never skipped, and
     * it is not seeded from the stored choice.
     */
    int preViewId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        ButterKnife.bind(this);
        setDataNavi();
        preference = Ioc.get(UserPreference.class);
        // Runs after ButterKnife.bind, which the icon fields need in order to be non-null.
        setPrivacyVisible(preference.getPrivacy());
    }

    private void setDataNavi() {
        setTitle("隐私设置");
    }

    @Override
    protected void onStart() {
        super.onStart();
        setState();
    }

    private void setState() {
        chatApplyV.setChecked(Ioc.get(UserPreference.class).isChat());
    }

    @OnClick(R.id.blacklist_layout)
    void blackClick() {
        startActivity(new Intent(this, BlackListActivity.class));
    }

    @OnClick(R.id.chat_apply)
    public void chatApplyClick() {
        // The toggle has already flipped, so ischecked is the requested state; it is committed
        // locally before the request.
        boolean ischecked = chatApplyV.isChecked();
        UserPreference preference = Ioc.get(UserPreference.class);
        preference.setChat(ischecked);
        preference.commit();
        toNet(ischecked);
    }

    public void toNet(final boolean ischecked) {
        Net net = Net.url(API.User.setApplyChat);
        // Accepting chat is sent as "1" and refusing as "-1" in a GET request; the success
        // callback commits the same value again, and a failure leaves the local value as already
        // set.
        net.param("type", ischecked ? "1" : "-1");
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    preference.setChat(ischecked);
                    preference.commit();
                }
            }
        });
    }

    public void toNetSetHome(final int type) {
        // The icon changes before the request is sent, so after a failure the screen shows the new
        // choice while UserPreference keeps the old code.
        setPrivacyVisible(type);
        Net net = Net.url(API.User.setHomeVisible);
        net.param("type", type);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    preference.setPrivacy(type);
                    preference.commit();
                }
            }
        });
    }

    /**
     * 只显示当前可见范围对应的选中图标
     */
    public void setPrivacyVisible(int type) {
        // Exactly one icon is visible for codes 1 to 5; any other value, such as 0, hides all
        // five.
        allSeeIcon.setVisibility(type == ALL ? View.VISIBLE : View.INVISIBLE);
        selfSeeIcon.setVisibility(type == SELF ? View.VISIBLE : View.INVISIBLE);
        fansSeeIcon.setVisibility(type == FANS ? View.VISIBLE : View.INVISIBLE);
        attentionSeeIcon.setVisibility(type == ATTENTION ? View.VISIBLE : View.INVISIBLE);
        eachotherSeeIcon.setVisibility(type == EACHOTHER ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.all_see_layout, R.id.self_see_layout, R.id.fans_see_layout, R.id.attention_see_layout, R.id.eachother_see_layout})
    public void setSeeClick(View view) {
        // A second tap on the same row sends nothing; preViewId is updated whether or not the
        // request later succeeds.
        if (preViewId == view.getId()) {
            return;
        } else {
            switch (view.getId()) {

                case R.id.all_see_layout:               //全部可见
                    toNetSetHome(ALL);
                    break;
                case R.id.self_see_layout:               //个人可见
                    toNetSetHome(SELF);
                    break;
                case R.id.fans_see_layout:               //粉丝可见
                    toNetSetHome(FANS);
                    break;
                case R.id.attention_see_layout:               //关注的人可见
                    toNetSetHome(ATTENTION);
                    break;
                case R.id.eachother_see_layout:               //互相关注可见
                    toNetSetHome(EACHOTHER);
                    break;
            }
            preViewId = view.getId();
        }
    }
}
