/*
 * Shows the signed-in user's personal center. The profile comes from a cached network request and
 * fills the name, avatar, level, coin and signature views, and each entry row opens a scheme page
 * or a web page. onCreate sets the title and merchant rows, loads the profile, registers event bus
 * listeners and may show a one-time guide. Those listeners reload the profile after signature,
 * avatar or account changes and close the screen on logout or password change. onDestroy removes
 * them using the same event name and class key.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.TipTopPopWin;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.UserInfo;

@SchemeName("userInfo")
public class UserInfoActivity extends MagBaseActivity {


    /**
     * Listeners registered on this bus in setEventBus use this class's simple name as their key,
     * so onDestroy can remove exactly these.
     */
    @Inject
    EventBus bus;
    @BindView(R.id.user_name)
    TextView nameV;

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.score)
    TextView scoreV;

    @BindView(R.id.sex)
    SimpleDraweeView sexV;

    @BindView(R.id.level_name)
    TextView levelNameV;

    @BindView(R.id.signature)
    TextView signatureV;

    private String sampleUrl = "https://www.baidu.com/";

    @BindView(R.id.topic_number)
    TextView topicNumberV;
    @BindView(R.id.coin_number)
    TextView coinNumberV;
    @BindView(R.id.coin_name)
    TextView coinNameV;
    @BindView(R.id.level)
    SimpleDraweeView levelV;

    @BindView(R.id.task_layout)
    @ClickAlpha
    View taskLayoutV;
    @BindView(R.id.sign_layout)
    @ClickAlpha
    View signLayoutV;
    @BindView(R.id.topic_layout)
    @ClickAlpha
    View topicLayoutV;
    @BindView(R.id.score_layout)
    @ClickAlpha
    View scoreLayoutV;
    @BindView(R.id.level_layout)
    @ClickAlpha
    View levelLayoutV;

    @BindView(R.id.shop_layout)
    @ClickAlpha
    View  shopLayoutV;

    @BindView(R.id.invite_layout)
    @ClickAlpha
    View inviteLayoutV;

    @BindView(R.id.settinglayout)
    @ClickAlpha
    View  settingLayoutV;

    @BindView(R.id.merchantServiceLayout)
    View merchantServiceLayoutV;

    @BindView(R.id.merchantListLine)
    View merchantListLineV;


    @BindView(R.id.userlayout)
    @ClickAlpha
    View userLayoutV;

    @BindView(R.id.coin_layout)
    @ClickAlpha
    View  coinLayoutV;


    @Inject
    DhDB db;
    @Inject
    UserPreference preference;
    @BindView(R.id.detail_arrow)
    View detailArrowV;

    @Inject
    SiteConfig siteConfig;


    /**
     * Holds the cached flag read in showTip; once it is true, the guide is not shown again.
     */
    boolean isShowTiped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because setDataNavi, loadData's callback and showTip all
        // work with its views.
        setContentView(R.layout.activity_user_info);
        setDataNavi();
        loadData();
        setEventBus();
        showTip();
    }

    // Shows the one-time guide overlay pointing at the profile detail arrow
    private  void showTip(){
        // The guide is only built while this cached flag is not true.
        isShowTiped =  CacheUtils.getBoolean(getActivity(),"userInfoActivity_tip");
        if(!isShowTiped){
            // The background step only waits 400 ms. The guide is therefore built after that delay
            // rather than during onCreate, when the detail arrow may not have its final position
            // yet.
            ThreadWorker.execute(new Task(getActivity()){
                @Override
                public void doInBackground() {
                    super.doInBackground();
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void doInUI(Object obj, Integer what) {
                    super.doInUI(obj, what);
                    // Skips the guide if the activity was destroyed during the wait.
                    if(!isDestroyed()){
                        // The flag is stored before the popup is built, so the guide counts as
                        // shown even if building or showing it then fails.
                        CacheUtils.putBoolean(getActivity(), "userInfoActivity_tip", true);
                        TipTopPopWin pop = new TipTopPopWin(getActivity());
                        TipTopPopWin.Point point = new TipTopPopWin.Point(detailArrowV);
                        pop.addViewCirclePoint(point);
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setImageResource(R.drawable.coverguide_arrow_right);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                IUtil.dip2px(getActivity(), 80),IUtil.dip2px(getActivity(),80));
                                // The 80 dp arrow image sits just below the circled point (its y
                                // plus its height), against the right edge and 20 dp in. For
                                // example, a point at y 300 px with height 60 px gives a top
                                // margin of 360 px.
                                params.topMargin = point.y + point.h;
                                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                params.rightMargin = IUtil.dip2px(getActivity(),20);
                        pop.addView(imageView,params);
                        ImageView image =  new ImageView(getActivity());
                        image.setId(net.duohuo.core.R.id.text);
                        image.setImageResource(R.drawable.cover_help_editprofile);
                        // The help image spans the full display width and keeps its own height.
                        RelativeLayout.LayoutParams imageVparams = new RelativeLayout.LayoutParams(IUtil.getDisplayWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                        imageVparams.addRule(RelativeLayout.BELOW, 1);
                        pop.addView(image,imageVparams);
                        pop.show(getActivity());
                    }
                }
            });
        }

    }

    private  void setEventBus(){
        // Each listener's doInUI acts first and then returns the base class result.
        bus.registerListener("change_sign", getClass().getSimpleName(), new OnEventListener() {

            @Override
            public boolean doInUI(Event event) {
                loadData();
                return super.doInUI(event);
            }
        });
        bus.clearEvents("loginOut");
        bus.registerListener("loginOut", getClass().getSimpleName(), new OnEventListener() {

            @Override
            public boolean doInUI(Event event) {
                // Logout and password change close this screen, while the other four events reload
                // the profile.
                finish();
                return super.doInUI(event);
            }
        });


        bus.registerListener("changeUserHead", getClass().getSimpleName(),new OnEventListener(){
            @Override
            public boolean doInUI(Event event) {
                loadData();
                return super.doInUI(event);
            }
        });


        bus.registerListener("change_pwd", getClass().getSimpleName(), new OnEventListener() {

            @Override
            public boolean doInUI(Event event) {
                finish();
                return super.doInUI(event);
            }
        });
        bus.registerListener("switchAcccount", getClass().getSimpleName(), new OnEventListener() {

            @Override
            public boolean doInUI(Event event) {
                loadData();
                return super.doInUI(event);
            }
        });

        bus.registerListener("addAccount", getClass().getSimpleName(), new OnEventListener() {

            @Override
            public boolean doInUI(Event event) {
                loadData();
                return super.doInUI(event);
            }
        });
    }

    private void setDataNavi(){
        setTitle("我的");
        getNavigator().setNaviBackTitle("首页");
        // The merchant entry and its divider follow the stored isMerchant flag. They are set only
        // here, so profile reloads triggered by account events do not change them.
        merchantServiceLayoutV.setVisibility(preference.isMerchant ? View.VISIBLE : View.GONE);
        merchantListLineV.setVisibility(preference.isMerchant ? View.VISIBLE : View.GONE);
    }

    private void loadData() {
        Net request = Net.url("http://apps.magsite.example/mag/user/v1/user/myCenter");
        request.cache();
        request.get(new net.duohuo.core.net.Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed result, or data that parses to null, leaves the views unchanged. On
                // success the data object is re-serialized to a JSON string and mapped onto
                // UserInfo.
                if (result.success()) {
                    UserInfo userInfo = JSON.parseObject(result.getData().toJSONString(), UserInfo.class);
                    if(userInfo != null){
                        bindView(userInfo);
                    }
                }
            }
        });
    }

    @OnClick(R.id.userlayout)
    public void avatarLayoutClick(View v) {
        // The edit screen opens only after the login check calls back. It is started for a result
        // with code_start_userinfo, so onActivityResult can reload the profile after a successful
        // edit.
        UserApi.afterLogin(this, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                UrlSchemeProxy.useredit(UserInfoActivity.this).goForResult(IntentUtils.code_start_userinfo);
            }
        });
    }

    @OnClick(R.id.settinglayout)
    public void settingLayoutClick(View v) {
        UrlSchemeProxy.setting(this).go();
    }

    public void bindView(final UserInfo userInfo) {
        headV.loadView(userInfo.getHead(), R.drawable.default_avatar, true);

        // The avatar is saved to preferences only when it is non-empty, so a response without a
        // head keeps the previously stored one.
        if (!TextUtils.isEmpty(userInfo.getHead())) {
            preference.setHead(userInfo.getHead());
            preference.commit();
        }

        nameV.setText(userInfo.getName());

        boolean hasGroupIcon = TextUtils.isEmpty(userInfo.getGroupIconSrc()) ? false : true;
        // Without a group icon, levelV is not touched.
        if (hasGroupIcon) {
            FrescoResizeUtil.loadPic(levelV, userInfo.getGroupIconSrc());
        }

        // The sex icon is always hidden, whatever userInfo holds.
        sexV.setVisibility(View.GONE);

        coinNameV.setText(userInfo.getCoinName());
        // The coin count view shows the score field, next to the coin name.
        coinNumberV.setText(userInfo.getScore());
        levelNameV.setText(userInfo.getGroupName());

        String singature = userInfo.getSign();
        // A null or empty signature is replaced by placeholder text meaning there is no signature
        // yet.
        if (TextUtils.isEmpty(singature)) {
            singature = "暂无签名";
        }
        signatureV.setText(singature);
    }

    @OnClick(R.id.topic_layout)
    public void topicLayoutClick(View view) {
        // Opens the topic list for the stored user id and marks it as the user's own topics.
        UrlSchemeProxy.topiclist(this).userId(preference.getUserId()).isMyTopic("true").go();
    }

    @OnClick(R.id.wallet)
    public void wallet(View v) {
        UrlScheme.toUrl(getActivity(), "/mag/user/v1/user/wallet");
    }

    @OnClick({R.id.score_layout, R.id.coin_layout})
    public void scoreLayoutClick(View v) {
        // The score and coin rows share this handler, which appends the current user id as a query
        // parameter.
        UrlScheme.toUrl(this,"http://apps.magsite.example/mag/user/v1/user/scoreview?user_id="+preference.getUserId());
    }


    @OnClick(R.id.level_layout)
    public void levelLayoutClick() {
        UrlScheme.toUrl(this, "http://apps.magsite.example/mag/user/v1/user/level");
    }

    @OnClick(R.id.sign_layout)
    public void signLayoutClick() {
        // Sign, task, shop and invite each prefer the address from siteConfig. They fall back to a
        // fixed address when siteConfig is null or its field is empty.
        if(siteConfig != null && !TextUtils.isEmpty(siteConfig.signin)){
            UrlScheme.toUrl(this,siteConfig.signin);
        }else{
            UrlScheme.toUrl(this, "http://apps.magsite.example//mag/addon/v1/sign/signView");
        }
    }

    @OnClick(R.id.task_layout)
    public void taskLayoutClick() {
        if(siteConfig != null && !TextUtils.isEmpty(siteConfig.usertask)){
        UrlScheme.toUrl(this,siteConfig.usertask);
        }else{
            UrlScheme.toUrl(this, "http://apps.magsite.example//mag/user/v1/user/task");
        }
    }

    @OnClick(R.id.shop_layout)
    public void shopLayoutClick() {
        if(siteConfig != null && !TextUtils.isEmpty(siteConfig.mall)){
            UrlScheme.toUrl(this,siteConfig.mall);
        }else{
            UrlScheme.toUrl(this, "http://apps.magsite.example//mag/addon/v1/mall/home");
        }
    }

    @OnClick(R.id.invite_layout)
    public void inviteLayoutClick() {
        if(siteConfig != null && !TextUtils.isEmpty(siteConfig.invite)){
            UrlScheme.toUrl(this,siteConfig.invite);
        }else{
            UrlScheme.toUrl(this, "http://apps.magsite.example//addons/invite/invite/inviteview");
        }
    }


    @OnClick(R.id.merchantServiceLayout)
    public void merchantServiceLayoutClick() {
        UrlSchemeProxy.merchantHome(this).go();
    }

    @OnClick(R.id.dynamic)
    public void dynamicClick() {
        // The dynamic and collect entries both open pages scoped to the stored user id.
        UrlSchemeProxy.userHome(this).userId(preference.getUserId()).go();
    }


    @OnClick(R.id.collect)
    public void collectClick() {
        UrlSchemeProxy.userCollect(this).userId(preference.getUserId()).go();
    }




    @OnClick(R.id.mycard_package)
    public void toMycardPackage() {
        UrlSchemeProxy.cardwallet(getActivity()).go();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a bus that was never injected. Listeners are removed by the same
        // event name and class key used in setEventBus.
        if(bus != null){
            bus.unregisterListener("change_sign", getClass().getSimpleName());
            bus.unregisterListener("loginOut", getClass().getSimpleName());
            bus.unregisterListener("changeUserHead", getClass().getSimpleName());
            bus.unregisterListener("change_pwd", getClass().getSimpleName());
            bus.unregisterListener("switchAcccount", getClass().getSimpleName());
            bus.unregisterListener("addAccount", getClass().getSimpleName());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the edit screen started in avatarLayoutClick reloads the
        // profile. Any other request code, or a cancelled result, is ignored.
        if(resultCode == RESULT_OK && requestCode == IntentUtils.code_start_userinfo){
            loadData();
        }
    }


}
