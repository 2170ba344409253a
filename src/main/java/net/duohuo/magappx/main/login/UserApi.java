/*
 * Signs a user in by one of several routes (password, phone code, WeChat, QQ, QQ Connect, device
 * key, child account or registration) and keeps the app's shared user state in step with that
 * account. Each login method stores its callback and accountType in instance fields, posts to the
 * server through Net, and passes the Result to handlerLoginResult or straight to loginSuccess. On
 * success, loginSuccess merges the returned user data into the shared UserPreference and starts
 * follow-up work: a profile refresh, a push alias, chat login, pulling assistant messages and,
 * when configured, the two-step Youzan token chain. When accountType is ADDACCOUNT, the old
 * account's chat, push and store sessions are torn down before the preference is overwritten.
 * Because the callback and accountType are fields read when responses arrive, a second login on
 * the same instance replaces them for any request still pending.
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.youzan.sdk.YouzanSDK;
import com.youzan.sdk.YouzanToken;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.core.net.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.AppUtil;
import net.duohuo.core.util.BeanUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.CommunityAssistantBean;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.GradeUpWindow;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.MagUser;
import net.duohuo.magappx.openimui.AlichatHelper;

import okhttp3.CookieJar;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
    /**
     * Server result codes compared with Result.code(); buildResult in the login tasks rewrites
     * need_bind_phone to the literal string "need_bind_phone" before onResult sees it.
     */
    public static final String need_bind_phone = "1004";              // 需绑定手机号
    public static final String phone_exits = "1005";                  // 该手机号已使用
    public static final String user_not_exits = "1006";               // 用户不存在
    /**
     * Used both as an accountType value and as the EventBus event name that getUserInfor fires
     * after an account is added.
     */
    public static final String ADDACCOUNT = "addAccount";             // 切换登录

    /**
     * Several paths cast this to Activity (the bind-phone branch of login and the register branch
     * of loginByPhone), so those paths need an Activity here.
     */
    Context context;
    UserPreference preference;
    DhDB db;
    IDialog dialog;
    String picCode;                                                   // 图形验证码
    /**
     * Set by each login method before its request is posted, and read later by the loginSuccess
     * and getUserInfor response paths, so it holds the value from the most recent call.
     */
    String accountType;                                               // 账号type有addAccount与null
    /**
     * May be null; most paths check for that, but register calls it without a check, so callers of
     * register must pass one.
     */
    private LoginCallBack loginSuccessCallBack;                       // 登录完成回调

    /**
     * Logged in means the shared UserPreference holds a non-empty token; both null and "" count as
     * logged out.
     */
    public static boolean checkLogin() {
        return !TextUtils.isEmpty(Ioc.get(UserPreference.class).token);
    }

    private void showToast(String content) {
        Ioc.get(IDialog.class).showToastShort(context, content);
    }

    /**
     * 登录回调
     */
    public abstract static class LoginCallBack {
        /**
         * onLoginFail has an empty default body, so callers override it only when they must react
         * to failure.
         */
        public abstract void onLogin();
        public void onLoginFail() {}
    }

    /**
     * 登陆前判断，未登录时跳转LoginActivity
     * @param context
     * @param loginCallBack 登录结果回调
     * @return false没登录, true登录
     */
    public static boolean afterLogin(Activity context, LoginCallBack loginCallBack) {
        // When not logged in and a context is given, the callback is parked in LoginActivity's
        // static loginCall for the login screen to use later and nothing is called now. Otherwise
        // it is called at once: onLogin when logged in, onLoginFail when logged out with a null
        // context. Example: token "" and context null gives onLoginFail and returns false.
        boolean result = checkLogin();
        if(!result && context != null) {
            LoginActivity.loginCall = loginCallBack;
            Intent it = new Intent(context,LoginActivity.class);
            context.startActivity(it);
            context.overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out);
        } else {
            if (null != loginCallBack) {
                if (result) {
                    loginCallBack.onLogin();
                } else {
                    loginCallBack.onLoginFail();
                }
            }
        }
        return result;
    }

    /**
     * Resolves the shared singletons once; preference is the same object checkLogin reads, so
     * loginSuccess's commit changes what checkLogin reports.
     */
    public UserApi(Context context) {
        this.context = context;
        preference = Ioc.get(UserPreference.class);
        dialog = Ioc.get(IDialog.class);
        db = Ioc.get(DhDB.class);
    }

    /**
     * 添加图形码
     * @param picCode
     */
    public void setPicCode (String picCode) {
        // Kept on the instance and not cleared after use, so login keeps sending it on later calls
        // from the same UserApi until it is replaced.
        this.picCode = picCode;
    }

    /**
     * Shared network-error handling for login requests: a toast, then onLoginFail on whatever
     * callback the field holds at that moment. Subclasses that override onError and call super get
     * this behaviour as well.
     */
    abstract class LoginTask extends Task<Result> {
        @Override
        public void onError() {
            super.onError();
            dialog.showToastShort(context, "登录失败,网络异常");
            if(loginSuccessCallBack != null) {
                loginSuccessCallBack.onLoginFail();
            }
        }
    }

    /**
     * 直接登录
     * @param name
     * @param password
     * @param loginSuccessCallBack
     */
    public void login(String name, final String password, String accountType, final LoginCallBack loginSuccessCallBack) {
        // The graphic code is attached only when setPicCode stored a non-empty value; progress
        // display is turned off for this request.
        this.loginSuccessCallBack = loginSuccessCallBack;
        this.accountType = accountType;
        Net net = Net.url("https://apps.portal.example/mag/user/v1/user/login");
        net.showProgress(false);
        net.param("account", name);
        net.param("password", password);
        if (!TextUtils.isEmpty(picCode)) {
            net.param("security_code", picCode);
        }
        net.post(new LoginTask() {

            @Override
            public Object buildResult(Result result) {                
                // Replaces the server's numeric bind-phone code in the response JSON with a string
                // marker; onResult then tests for that marker rather than the numeric constant.
                if (need_bind_phone.equals(result.code())) {
                    result.json().put("code", "need_bind_phone");
                }
                return result;
            }

            @Override
            public void onResult(Result result) {
                String resultCode = result.code();
                if ("need_bind_phone".equals(resultCode)) {
                    // No session exists yet, so the phone-binding screen is opened with the
                    // account and password, the current screen is closed, and the caller is told
                    // the login failed.
                    UrlSchemeProxy.registerPhone(context).type("type_bind_phone").account(name).password(password).go();
                    ((Activity)context).finish();
                    showToast("账号未绑定手机号,请先绑定手机号");
                    if(loginSuccessCallBack != null) {
                        loginSuccessCallBack.onLoginFail();
                    }
                } else {
                    handlerLoginResult(result);
                }
            }

        });
    }

    /**
     * 登录同时绑定手机号
     * @param account
     * @param password
     * @param phone
     * @param code
     * @param loginSuccessCallBack
     */
    public void loginAndBindPhone(final String account, final String password, final String phone, final String code, final String accountType, final LoginCallBack loginSuccessCallBack) {
        this.loginSuccessCallBack = loginSuccessCallBack;
        this.accountType = accountType;
        // Posts to the same endpoint as login with phone and code added; it has no bind-phone
        // branch, so any failure goes through handlerLoginResult.
        Net net = Net.url("https://apps.portal.example/mag/user/v1/user/login");
        net.param("account", account);
        net.param("password", password);
        net.param("phone", phone);
        net.param("code", code);
        net.post(new LoginTask() {
            @Override
            public void onResult(Result result) {
                handlerLoginResult(result);
            }
        });
    }

    /**
     * 微信登录
     * @param openid
     * @param access_token
     * @param phone
     * @param code
     * @param loginSuccessCallBack
     */
    public void wxLogin(final String openid, final String access_token, String phone, String code, final String accountType, final LoginCallBack loginSuccessCallBack) {
        this.loginSuccessCallBack = loginSuccessCallBack;
        this.accountType = accountType;
        // The phone and code parameters are sent even when null or empty; the openid and access
        // token come from the WeChat authorization step.
        Net net = Net.url("https://apps.portal.example/mag/user/v1/user/wxLogin");
        net.param("access_token", access_token);
        net.param("openid", openid);
        net.param("phone", phone);
        net.param("code", code);
        net.post(new LoginTask() {

            @Override
            public Object buildResult(Result result) {
                if (need_bind_phone.equals(result.code())) {
                    result.json().put("code", "need_bind_phone");
                }
                return result;
            }

            @Override
            public void onResult(Result result) {
                String resultCode = result.code();
                // This if stands apart from the next one, so for a missing user the register
                // screen opens and then, since the code is not the bind-phone marker,
                // handlerLoginResult also runs with the failed result.
                if (user_not_exits.equals(resultCode)) {
                    UrlSchemeProxy.registerPhone(context).type("wx_register").openid(openid).qqWx("wx")
                            .accessToken(access_token).go();
                }
                if ("need_bind_phone".equals(resultCode)) {
                    UrlSchemeProxy.registerPhone(context).type("type_bind_phone").openid(openid).qqWx("wx")
                            .accessToken(access_token).go();
                } else {
                    handlerLoginResult(result);
                }
            }
        });
    }

    /**
     * qq登录
     * @param openid
     * @param access_token
     * @param phone
     * @param code
     * @param loginSuccessCallBack
     */
    public void qqLogin(final String openid, final String access_token, String phone, String code, String accountType, final LoginCallBack loginSuccessCallBack) {
        this.loginSuccessCallBack = loginSuccessCallBack;
        this.accountType = accountType;
        Net net = Net.url("https://apps.portal.example/mag/user/v1/user/qqLogin");
        net.param("access_token", access_token);
        net.param("openid", openid);
        net.param("phone", phone);
        net.param("code", code);
        net.post(new LoginTask() {
            @Override
            public Object buildResult(Result result) {
                if (need_bind_phone.equals(result.code())) {
                    result.json().put("code", "need_bind_phone");
                }
                return result;
            }

            @Override
            public void onResult(Result result) {
                String resultCode = result.code();
                // Unlike wxLogin, this is one else-if chain, so exactly one of the three branches
                // runs for a given result.
                if (user_not_exits.equals(resultCode)) {
                    UrlSchemeProxy.registerPhone(context).type("qq_register").qqWx("qq").openid(openid).accessToken(access_token).go();
                } else if ("need_bind_phone".equals(resultCode)) {
                    UrlSchemeProxy.registerPhone(context).type("type_bind_phone").qqWx("qq").openid(openid).accessToken(access_token).go();
                } else {
                    handlerLoginResult(result);
                }
            }
        });
    }


    /**
     * 注册
     * @param type
     * @param nickname
     * @param openid
     * @param accessToken
     * @param phone
     * @param code
     * @param sex
     * @param security_code
     * @param password
     * @param loginSuccessCallBack
     */
    public void register(final String type, final String nickname, final String openid,
                         String accessToken, String phone, String code, int sex, String security_code, String password, final String accountType, final LoginCallBack loginSuccessCallBack) {
        // Sends autoLogin=true; a successful response carries user data that loginSuccess handles
        // the same way as a login.
        this.loginSuccessCallBack = loginSuccessCallBack;
        this.accountType = accountType;
        Net net = Net.url("https://apps.portal.example/mag/user/v1/user/register");
        net.param("nickname", nickname);
        net.param("type", type);
        net.param("openid", openid);
        net.param("phone", phone);
        net.param("code", code);
        net.param("security_code", security_code);
        net.param("access_token", accessToken);
        net.param("sex",sex);
        net.param("password",password);
        net.param("autoLogin", true);
        net.post(new LoginTask() {
            @Override
            public void onError() {
                super.onError();
                loginSuccessCallBack.onLoginFail();
            }

            @Override
            public void onResult(Result result) {
                // Bypasses handlerLoginResult: on failure the server message is not shown and
                // cookies are not cleared, and only onLoginFail is called.
                if(result.success()) {
                    loginSuccess(result);
                }else{
                    loginSuccessCallBack.onLoginFail();
                }
            }
        });

    }

    /**
     * 手机验证码直接登录，账号不存在时提示注册
     * @param phone
     * @param code
     * @param loginSuccessCallBack
     */
    public void loginByPhone(final String phone, final String code, String accountType, final LoginCallBack loginSuccessCallBack) {
        this.loginSuccessCallBack = loginSuccessCallBack;
        this.accountType = accountType;
        Net net = Net.url("https://apps.portal.example/mag/user/v1/user/phoneLogin");
        net.param("phone", phone);
        net.param("code", code);
        net.post(new LoginTask() {
            @Override
            public void onError() {
                // Shows its own toast after super's, and super has already called onLoginFail when
                // a callback is set.
                super.onError();
                showToast("网络异常,登录失败");
                if(loginSuccessCallBack != null){
                    loginSuccessCallBack.onLoginFail();
                }
            }

            @Override
            public void onResult(Result result) {
                String resultCode = result.code();
                // For an unknown phone, onLoginFail runs first. The dialog then offers
                // registration with the same phone, code and accountType. BUTTON_POSITIVE is the
                // confirm button. The dialog also closes the current screen, so context must be an
                // Activity.
                if(user_not_exits.equals(resultCode)){
                    if(loginSuccessCallBack != null){
                        loginSuccessCallBack.onLoginFail();
                    }
                    Ioc.get(IDialog.class).showDialog(context, "提示", "该手机号对应的账号不存在,是否立即注册?", "取消",
                            "立即注册", new DialogCallBack() {

                                @Override
                                public void onClick(int what) {
                                    if (what == DialogInterface.BUTTON_POSITIVE) {
                                        Intent it = new Intent(context, RegisterActivity.class);
                                        it.putExtra("phone", phone);
                                        it.putExtra("code", code);
                                        it.putExtra("type","register");
                                        // The account type is forwarded only when non-empty, so
                                        // the register screen sees it as absent rather than empty.
                                        if(!TextUtils.isEmpty(accountType)) {
                                            it.putExtra("accountType", accountType);
                                        }
                                        context.startActivity(it);
                                        ((Activity) context).finish();
                                    }
                                }
                            });
                }else if(result.success()) {
                    loginSuccess(result);
                }else{
                    if(loginSuccessCallBack != null){
                        loginSuccessCallBack.onLoginFail();
                    }
                }
            }
        });
    }

    /**
     * 子账号登陆: 切换到同组的另一个账号, 与添加账号一样先退出原账号的聊天、推送和有赞
     * @param userId
     * @param loginSuccessCallBack
     */
    public void childAccountLogin(int userId, final LoginCallBack loginSuccessCallBack) {
        // Forcing ADDACCOUNT makes loginSuccess tear down the current account's chat, push and
        // store sessions first, and makes getUserInfor fire the ADDACCOUNT event afterwards.
        this.loginSuccessCallBack = loginSuccessCallBack;
        this.accountType = ADDACCOUNT;
        Net net = Net.url(API.User.childAccountLogin);
        net.param("user_id", userId);
        net.post(new LoginTask() {
            @Override
            public void onResult(Result result) {
                handlerLoginResult(result);
            }
        });
    }

    /**
     * qq绑定
     * @param openid
     * @param access_token
     * @param task
     */
    public void bindQQ(String openid,String access_token,Task task){
        // The caller's task receives the response directly; neither the callback nor accountType
        // is touched, and the preference is not updated here.
        Net net = Net.url("https://apps.portal.example/mag/user/v1/user/bindQQ");
        net.param("openid", openid);
        net.param("access_token", access_token);
        net.showProgress(false);
        net.post(task);
    }

    /**
     * 微信绑定
     * @param openid
     * @param access_token
     * @param task
     */
    public void bindWx(String openid,String access_token,Task task ){
        // Same shape as bindQQ, for WeChat: the response goes to the given task and no shared
        // state changes here.
        Net net = Net.url("https://apps.portal.example/mag/user/v1/user/bindWx");
        net.param("openid", openid);
        net.param("access_token", access_token);
        net.showProgress(false);
        net.post(task);
    }

    /**
     * 处理登录结果
     * @param result
     */
    public void handlerLoginResult(Result result) {
        // On failure the server message is shown, the shared cookie jar is cleared, and
        // onLoginFail runs. The cast needs the CookieJar bound in Ioc to be a SimpleCookieJar, or
        // it throws ClassCastException.
        if(result.success()) {
            loginSuccess(result);
        }else {
            dialog.showToastShort(context, result.msg());
            ((SimpleCookieJar)Ioc.get(CookieJar.class)).clearCookie();
            if(loginSuccessCallBack != null){
                loginSuccessCallBack.onLoginFail();
            }
        }
    }


    /**
     * 登录成功，或注册成功,同步用户信息
     * @param result
     */

    public void loginSuccess(Result result) {
        // When the data is null or prints as an empty string, nothing runs, including the
        // callback, so the caller gets neither onLogin nor onLoginFail.
        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().toString())) {
            // Must run before the preference is overwritten: the alias it removes and the Youzan
            // logout it posts are built from preference.userId, which still holds the previous
            // account here.
            logoutChatAndYouzanAndPush(accountType);
            UserPreference user = JSON.parseObject(result.getData().toJSONString(), UserPreference.class);
            // Merges the parsed user into the shared preference and persists it; the calls below
            // read userId, tokens and the name from it, so they must come after commit.
            BeanUtil.copyBeanWithOutNull(preference, user);
            preference.commit();
            // Each of these starts its own request or background task and handles the outcome in
            // its own callback; their results are not collected here.
            getUserInfor();         // 获取user信息
            setPushAlias();

            loginChat();
            obtainAssistantMsg();
            // The Youzan chain (initYouZanToken, then loginYouZan) runs only when the cached
            // config flag is set.
            boolean isConfig = CacheUtils.getBoolean(context, CacheUtils.youzanConfigKey);
            if (isConfig) {
                initYouZanToken();
            }

            ((SimpleCookieJar)Ioc.get(CookieJar.class)).synCookieToWebView();
            // Called after the preference is committed, so the callback can read the new account's
            // data.
            if(loginSuccessCallBack != null) {
                loginSuccessCallBack.onLogin();
            }
        }
    }

    /**
     * 有赞登录
     */
    private void loginYouZan(String token) {
        // Second step of the Youzan chain. It sends the logged-in user's id, name, phone, avatar
        // and device id read from the preference at call time.
        Net net = Net.url(API.YouZan.loginYouZan);
        net.param("client_id", context.getResources().getString(R.string.youzanClientId));
        net.param("client_secret", context.getResources().getString(R.string.youzanClientSecret));
        net.param("open_user_id", preference.getUserId());
        net.param("nick_name", preference.getName());
        net.param("telephone", preference.getPhone());
        net.param("avatar", preference.getHead());
        net.param("device_id", AppUtil.getDeviceId());
        net.post(new Task<Result>(){

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // The three values are cached for later use by other code; toYouZanLogout
                    // clears only the cookie key.
                    String access_token = result.getData().getString("access_token");
                    String cookie_key = result.getData().getString("cookie_key");
                    String cookie_value = result.getData().getString("cookie_value");
                    CacheUtils.putString(context, "yz_access_token", access_token);
                    CacheUtils.putString(context, "yz_cookie_key", cookie_key);
                    CacheUtils.putString(context, "yz_cookie_value", cookie_value);

                    YouzanToken youzanToken = null;
                    try {
                        // The org.json object is built from the fastjson data map; if that fails,
                        // the exception is printed and the SDK is not synced, but the success
                        // event below still fires.
                        youzanToken = new YouzanToken(new JSONObject(result.getData()));
                        YouzanSDK.sync(context, youzanToken);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Ioc.get(EventBus.class).fireEvent("youzanLoginSuccess");
                }
            }

            @Override
            public Object buildResult(Result result) {
                // Normalises the response through youzanBuildResult before the base build, so
                // result.success() in onResult reflects the msg check.
                return super.buildResult(youzanBuildResult(result));
            }
        });
    }

    /**
     * 有赞数据处理
     * @return
     */
    public Result youzanBuildResult(Result result) {
        // The success flag is set from msg alone, overriding whatever the server sent. Example:
        // msg "success" gives msg "" and success true; msg "invalid" gives success false and keeps
        // the text; a response with no msg key gives success false.
        if (result.json().containsKey("msg")) {
            String msgStr = result.json().getString("msg");
            if ("success".equals(msgStr) || "登录成功".equals(msgStr) || "登出成功".equals(msgStr)) {
                result.json().put("msg", "");
                result.json().put("success", true);
            } else {
                result.json().put("success", false);
            }
        } else {
            result.json().put("success", false);
        }
        return result;
    }

    /**
     * 有赞初始化
     */
    public void initYouZanToken() {
        // First step of the Youzan chain: fetches an access token and, on success, calls
        // loginYouZan; a failure ends the chain without any message.
        Net net = Net.url(API.YouZan.initToken);
        net.showProgress(false);
        net.param("client_id", context.getResources().getString(R.string.youzanClientId));
        net.param("client_secret", context.getResources().getString(R.string.youzanClientSecret));
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    String token = result.getData().getString("access_token");
                    loginYouZan(token);
                }
            }

            @Override
            public Object buildResult(Result result) {
                return super.buildResult(youzanBuildResult(result));
            }
        });
    }

    /**
     * 获取userInfor
     */
    public void getUserInfor() {
        Net net = Net.url("https://apps.portal.example/mag/user/v1/User/getUserInfo");
        // Reads the user id from the Ioc preference at call time, which after loginSuccess is the
        // newly committed account.
        net.param("id", Ioc.get(UserPreference.class).getUserId());
        net.showProgress(false);
        net.post(new Task<Result>() {

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    // The response must carry extra with is_chat, privacy and name: a missing
                    // integer fails when unboxed to int, and a null name fails at the equals
                    // below, in both cases before anything is stored.
                    com.alibaba.fastjson.JSONObject jsonObject = result.getData().getJSONObject("extra");
                    int is_chat = jsonObject.getInteger("is_chat");
                    String phone = jsonObject.getString("phone");
                    int privacy = jsonObject.getInteger("privacy");
                    String name = jsonObject.getString("name");
                    UserPreference preference = Ioc.get(UserPreference.class);


                    try {//等级升级后弹窗
                        // Runs before groupLevel is overwritten below. Example: stored "2" and new
                        // group_level 3 show the popup; stored "-1" or an equal level do not. A
                        // non-numeric stored level, or a null main activity, throws and is
                        // silently skipped.
                        if (Integer.parseInt(preference.groupLevel) < jsonObject.getIntValue("group_level")
                                && Integer.parseInt(preference.groupLevel) != -1) {
                            GradeUpWindow window = new GradeUpWindow(IndexTabActivity.mainActivity, jsonObject.getString("upgrade_des"));
                            window.show(IndexTabActivity.mainActivity);
                        }
                    } catch (Exception e) {

                    }

                    // Compares before setName overwrites the stored name; a changed nickname is
                    // pushed to the chat-group service with a GET whose response is ignored.
                    if (!name.equals(preference.name)) {
                        Net updateNet = Net.url("https://apps.portal.example/mag/easemob/ChatGroups/updateUserInfo");
                        updateNet.param("nick", name);
                        updateNet.get(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                            }
                        });
                    }

                    // A binding counts as present when its openid is non-empty; the display names
                    // are copied as returned, null included.
                    preference.hasBindQQ = !TextUtils.isEmpty(jsonObject.getString("qq_openid"));
                    preference.hasBindWX = !TextUtils.isEmpty(jsonObject.getString("weixin_openid"));
                    preference.wxname = jsonObject.getString("weixin_name");
                    preference.qqname = jsonObject.getString("qq_name");
                    preference.groupLevel = jsonObject.getString("group_level");
                    // is_merchant is read from the top level of data, not from extra, through
                    // SafeJsonUtil; only the value 1 counts as a merchant.
                    preference.isMerchant = SafeJsonUtil.getInteger(result.getData(),"is_merchant")==1;
                    preference.setChat(is_chat == 1);
                    preference.setPhone(phone);
                    preference.setPrivacy(privacy);
                    preference.setName(name);
                    preference.commit();

                    try {
                        // Builds the local account record. The parent id comes from the first
                        // stored user with parentId > 0; otherwise the account becomes its own
                        // parent. Example: stored users with parent ids [0, 7] give 7, while an
                        // empty table gives the current userId.
                        MagUser magUser = db.queryFrist(MagUser.class, "userId=?", preference.userId);
                        List<MagUser> magUsers = db.queryAll(MagUser.class);
                        int parentId = 0;
                        if (magUsers != null) {
                            for (int i = 0; i < magUsers.size(); i++) {
                                parentId = magUsers.get(i).parentId;
                                if (parentId > 0) {
                                    break;
                                }
                            }
                        }
                        if (magUser == null) {
                            magUser = new MagUser();
                        }
                        magUser.setHead(preference.head);
                        magUser.setUserId(preference.userId);
                        magUser.setName(preference.name);
                        magUser.setPswd(preference.pswd);
                        magUser.setToken(preference.token);
                        magUser.setParentId(parentId > 0 ? parentId : preference.userId);
                        magUser.setActive(true);
                        // Saved as active along with the token and password from the preference;
                        // any database exception here is swallowed, and the ADDACCOUNT event is
                        // then skipped too.
                        db.save(magUser);
                        CacheUtils.putString(context, "hostAccount", magUser.name);

                        if (accountType != null && ADDACCOUNT.equals(accountType)) {
                            // The event carries the new token and avatar, and fires only after the
                            // record is saved.
                            Ioc.get(EventBus.class).fireEvent(ADDACCOUNT, preference.token, preference.head);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    private void syncChatInfor() {
    }

    /**
     * 登录聊天，成功后发送事件
     */
    public void loginChat() {
            // Chat login is skipped when the im_appkey resource is empty. The chat account is
            // app_code followed by the user id, so app code "xy" and user 42 give "xy42".
            if(!TextUtils.isEmpty(Ioc.getApplicationContext().getResources().getString(R.string.im_appkey))) {
                String account = Ioc.getApplicationContext().getString(R.string.app_code) + preference.getUserId();
                String pwd = preference.getChatToken();
                AlichatHelper.getInstance().initImCore(account, context.getResources().getString(R.string.im_appkey));
                AlichatHelper.getInstance().chatLogin(account, pwd, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        // Only success is reported, through the event; errors and progress are
                        // ignored.
                        Ioc.get(EventBus.class).fireEvent("chat_login_sucess");
                    }

                    @Override
                    public void onError(int i, String s) {
                    }

                    @Override
                    public void onProgress(int i) {
                    }
                });
            }
    }

    /**
     * 设置推送别名
     */
    public void setPushAlias(){
        // Runs on a worker thread and reads preference.userId when it executes. Alias "user" plus
        // the id (user 42 gives "user42") with type "user" is the same pair logout and account
        // switching remove.
        ThreadWorker.execute(new net.duohuo.core.thread.Task(context) {

            @Override
            public void doInBackground() {
                super.doInBackground();
                PushAgent pushAgent = PushAgent.getInstance(context);
                pushAgent.addAlias("user" + preference.userId, "user", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {

                    }
                });
            }
        });
    }

    /**
     * 在原有账号的情况下添加新账号进行切换时，
     * 先退出聊天、推送和有赞，
     * 账号切换成功后再重新初始化。
     */
    public void logoutChatAndYouzanAndPush(String accountType) {
        // Acts only when the instance's accountType field is ADDACCOUNT. It clears the notify and
        // remind tables but keeps CommunityDbBean and MagUser rows, so the stored account list
        // survives the switch.
        if (this.accountType != null && ADDACCOUNT.equals(this.accountType)) {
            DhDB db = Ioc.get(DhDB.class);
            db.deleteAll(SystemNotifyDbBean.class);
            db.deleteAll(SystemRemindDbBean.class);
            IYWLoginService mLoginService = AlichatHelper.getInstance().getImCore().getLoginService();
            mLoginService.logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {}

                @Override
                public void onError(int i, String s) {}

                @Override
                public void onProgress(int i) {}
            });

            PushAgent pushAgent = PushAgent.getInstance(Ioc.getApplicationContext()); // 推送退出
            // The alias is built from the preference's current userId, which loginSuccess has not
            // yet replaced, so the old account's alias is the one removed.
            pushAgent.removeAlias(
                    "user" + preference.userId, "user", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean arg0, String arg1) {}
                    });

            // The Youzan logout is sent only when the store is configured, mirroring the condition
            // for the login chain.
            boolean isConfig = CacheUtils.getBoolean(context, CacheUtils.youzanConfigKey);
            if (isConfig) {
                toYouZanLogout();
            }
        }
    }

    /**
     * 退出登录：清除本地数据，
     * 退出有赞、聊天和推送
     */
    public void logout() {
        // Youzan logout runs on the calling thread first, while preference still holds the user id
        // it sends.
        boolean isConfig = CacheUtils.getBoolean(context, CacheUtils.youzanConfigKey);
        if (isConfig) {
            toYouZanLogout();
        }

        NotificationManager manager = Ioc.get(NotificationManager.class);
        // Clears every notification this app has posted before the background cleanup starts.
        manager.cancelAll();

        ThreadWorker.execute(new net.duohuo.core.thread.Task(Ioc.getApplicationContext()) {

            @Override
            public void doInBackground() {
                super.doInBackground();
                // Unlike an account switch, this also empties CommunityDbBean and MagUser, so
                // assistant messages and the saved account list are removed.
                DhDB db = Ioc.get(DhDB.class);
                db.deleteAll(SystemNotifyDbBean.class);
                db.deleteAll(SystemRemindDbBean.class);
                db.deleteAll(CommunityDbBean.class);
                db.deleteAll(MagUser.class);

                IYWLoginService mLoginService = AlichatHelper.getInstance().getImCore().getLoginService();
                mLoginService.logout(new IWxCallback() {

                    @Override
                    public void onSuccess(Object... arg0) {}

                    @Override
                    public void onError(int arg0, String arg1) {}

                    @Override
                    public void onProgress(int arg0) {}
                });

                PushAgent pushAgent = PushAgent.getInstance(Ioc.getApplicationContext());

                pushAgent.removeAlias(
                        "user" + preference.userId, "user", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean arg0, String arg1) {

                            }
                        });


                ((SimpleCookieJar) Ioc.get(CookieJar.class)).clearCookie();
                // Reset comes after the alias removal and cookie clearing because the alias is
                // built from preference.userId; after it, checkLogin reports logged out.
                preference.reset();
                Ioc.get(EventBus.class).fireEvent(API.Event.refresh_msg_count);
                // Unread counts are refreshed and the activity stack is popped back to the index
                // screen once local state is gone.
                Ioc.get(ActivityManager.class).popUntil(IndexTabActivity.class);
            }
        });
    }

    /**
     * 有赞退出登录(WebView 里和存下的有赞 cookie 一并清掉)
     */
    public void toYouZanLogout() {
        // Only the cached cookie key is blanked, not the access token or cookie value. Every
        // WebView cookie is removed, not just the store's, and the server response is ignored.
        CacheUtils.putString(context, "yz_cookie_key", "");
        CookieManager.getInstance().removeAllCookies(null);
        Net net = Net.url(API.YouZan.loginOutYouZan);
        net.param("client_id", context.getResources().getString(R.string.youzanClientId));
        net.param("client_secret", context.getResources().getString(R.string.youzanClientSecret));
        net.param("open_user_id", preference.getUserId());
        net.post(new Task() {
            @Override
            public void onResult(Object result) {

            }

            @Override
            public Object buildResult(Result result) {
                // Routed through youzanBuildResult like the other Youzan calls, although onResult
                // does nothing with the outcome.
                return super.buildResult(youzanBuildResult(result));
            }
        });
    }

    /**
     * qq连接登录
     *
     * @param token string
     */
    public void qqConnectLogin(String token, String accountType, LoginCallBack listener) {
        // The token comes from the QQ Connect step; the result follows the standard
        // handlerLoginResult path.
        this.loginSuccessCallBack = listener;
        this.accountType = accountType;
        Net net = Net.url("https://apps.portal.example/mag/user/v1/user/loginByQQConnectCheck");
        net.param("token", token);
        net.post(new LoginTask() {
            @Override
            public void onResult(Result result) {
                handlerLoginResult(result);
            }
        });
    }

    /**
     * 设置登录成功回调
     */
    public void setLoginSuccessCallBack(LoginCallBack loginSuccessCallBack) {
        // handlerLoginResult and LoginTask.onError read this field when the response arrives, so
        // replacing it also redirects a request already in flight.
        this.loginSuccessCallBack = loginSuccessCallBack;
    }

    public void fastLogin(String key, String accountType, final LoginCallBack loginSuccessCallBack) {
        this.loginSuccessCallBack = loginSuccessCallBack;
        this.accountType = accountType;
        // The device key is appended to the query string exactly as given. A plain Task is used
        // rather than LoginTask, so a network error brings neither a toast nor onLoginFail.
        Net net = Net.url("https://apps.portal.example/plugin/user/user/deviceLogin?device=" + key);
        net.showProgress(false);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                handlerLoginResult(result);
            }

        });


    }

    /**
     * 获取运营消息
     */
    public void obtainAssistantMsg(){
        // Does nothing when logged out. The last_time cursor is stored per user under the user id
        // plus the lastTime suffix, so switching accounts keeps separate cursors.
        if(checkLogin()){
            Net net = Net.url("https://apps.portal.example/mag/operative/v1/assistant/pullAssistantMsg");
            net.showProgress(false);
            net.param("last_time", CacheUtils.getLong(context, preference.getUserId() + CacheUtils.lastTime));
            net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if(result.success()){
                        List<CommunityAssistantBean> msgList = JSON.parseArray(result.getList().toJSONString(), CommunityAssistantBean.class);
                        boolean stored = false;
                        if(msgList != null){
                            for(int i = 0; i < msgList.size(); i++){
                                CommunityAssistantBean bean = msgList.get(i);
                                // Messages already stored with the same item_id are skipped, so
                                // pulling the same batch twice adds no duplicates.
                                CommunityDbBean queryBean =  db.queryFrist(CommunityDbBean.class, "item_id = ?", bean.getId());
                                if(queryBean == null){
                                    CommunityDbBean newBean = new CommunityDbBean();
                                    newBean.item_id = bean.getId();
                                    newBean.content = bean.getContent();
                                    newBean.create_time = bean.getCreateTime();
                                    newBean.is_json = bean.getIsJson();
                                    newBean.is_pic = bean.getIsPic();
                                    newBean.assistant_id = bean.getAssistantId();
                                    newBean.assistant_head = bean.getAssistantHead();
                                    // New rows start unread; the picture, when present, is stored
                                    // as a JSON string of width, height and url.
                                    newBean.is_read = 0;
                                    if(bean.getPic() != null){
                                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                                        jsonObject.put("width", bean.getPic().getWidth());
                                        jsonObject.put("height", bean.getPic().getHeight());
                                        jsonObject.put("url", bean.getPic().getUrl());
                                        newBean.pic = jsonObject.toJSONString();
                                    }
                                    db.save(newBean);
                                    stored = true;
                                }
                                // The cursor is taken from the list's last element, so the
                                // server's ordering decides which time is kept; an empty or null
                                // list leaves the cursor unchanged.
                                if(i == msgList.size() - 1){
                                    CacheUtils.putLong(context, preference.getUserId() + CacheUtils.lastTime, bean.getCreateTime());
                                }
                            }
                        }
                        // 会话列表和消息角标算上新存的消息
                        if (stored) {
                            Ioc.get(EventBus.class).fireEvent(API.Event.refresh_msg_count);
                        }
                    }
                }
            });
        }

    }
}
