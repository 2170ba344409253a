/*
 * Drives the account flows end to end through real activities: password, SMS-code, device and
 * social sign-in, registration, password and phone changes, identity binding, child accounts,
 * switching, logout and shop single sign-on. Each test seeds the test server's replies, opens a
 * route, types into views by id and clicks. It then waits for activities to finish and for the
 * session to settle in UserPreference and the MagUser table. Request bodies are checked afterwards
 * by reading what the server recorded for a path at an index. Event listeners all append to one
 * shared list, and a static auth-result map on UMShareAPI is emptied before every test.
 */
package net.duohuo.magappx.main.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.JobTest;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.TestServer;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.ChangePhoneActivity;
import net.duohuo.magappx.main.user.model.MagUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 账号任务 J11–J26: 登录、会话、手机号、注册、第三方(经 Umeng 登录替身)、改密码、绑定、子账号、退出、有赞单点登录
 */
public class AccountJobsTest extends JobTest {

    // 两个用户; getUserInfo 答 amy 的资料
    static final String USERS = "'users':[{'user_id':7,'account':'amy','password':'pw1','phone':'13900000001','code':'5678','name':'Amy','openim_chat_token':'im7','group_level':'1'},"
            + "{'user_id':8,'account':'bob','password':'pw2','phone':'13900000002','code':'1111','name':'Bob'}],"
            + "'login':{'/mag/user/v1/user/login':['account','password'],'/mag/user/v1/user/phoneLogin':['phone','code']},"
            + "'/mag/user/v1/User/getUserInfo':{'data':{'extra':{'is_chat':1,'privacy':2,'name':'Amy','phone':'13900000001','qq_openid':'q7','qq_name':'AmyQ','weixin_openid':''}}}";
    /**
     * Reply data for a successful login as user 7 with token t7. Register, social-login and
     * device-login tests seed it as their reply, so each of those flows ends logged in as user 7,
     * as loggedIn(7) then checks.
     */
    static final String AMY = "{'user_id':7,'token':'t7','name':'Amy'}";

    /**
     * Each entry is {event name, event params}. Every listener added through listen appends here,
     * so an index reflects delivery order across all names, not per name.
     */
    final List<Object[]> events = new ArrayList<Object[]>();

    /**
     * The auth-result map is static (read with get(null)), so it outlives a test. Without clearing
     * it, a profile set by signIn in one test would make a later test's social login succeed
     * instead of reaching its "auth failed" branch.
     */
    @Before
    public void noSignInProfile() throws Exception {
        Field f = UMShareAPI.class.getDeclaredField("authResults");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
    }

    /**
     * setText also fires any TextWatcher on the field; that is how the clear button becomes
     * visible after typing in the phone-bind test.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * idle after the click lets work posted to the main looper run before the caller asserts;
     * replies that arrive later still need waitFor.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The session object all screens share through Ioc; tests read userId, token, phone and
     * binding flags from it after login, switching and logout.
     */
    static UserPreference user() {
        return Ioc.get(UserPreference.class);
    }

    /**
     * i counts posts to that path from 0 in the order they were sent, so sent(path, 1) is the
     * second request to the same endpoint.
     */
    static JSONObject sent(String path, int i) {
        return TestServer.posted(path).getJSONObject(i);
    }

    /**
     * Compares only the latest toast, and exactly; a toast that was already replaced by a newer
     * one will not match.
     */
    static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 点对话框的确定(请求进行中的 ProgressDialog 也是 AlertDialog, 不算) */
    static void confirm() {
        // ProgressDialog extends AlertDialog, so while a request runs it is the latest dialog; the
        // isShowing check also keeps an earlier, dismissed dialog from being clicked.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof AlertDialog && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The positive button is taken only after the dialog is showing; idle then runs whatever
        // the click handler posts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Builds the profile a social sign-in returns: uid and openid are both the given id and
     * access_token is "at-" plus it, so "wx7" yields "at-wx7", the value j16 finds in the wxLogin
     * body.
     */
    static void signIn(SHARE_MEDIA media, String openid) {
        Map<String, String> profile = new HashMap<String, String>();
        profile.put("uid", openid);
        profile.put("openid", openid);
        profile.put("access_token", "at-" + openid);
        UMShareAPI.setAuthResult(media, profile);
    }

    /**
     * Registers under the tag "test" and records the event name with its params; doInUI returns
     * false after recording.
     */
    void listen(String name) {
        Ioc.get(EventBus.class).registerListener(name, "test", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                events.add(new Object[]{name, event.getParams()});
                return false;
            }
        });
    }

    /** 会话建好: getUserInfo 答复后存下 MagUser 这一步是登录的最后一步 */
    static void loggedIn(int userId) {
        // Saving the MagUser row is the last login step, so waiting for it first means userId and
        // token are read only after the session is complete.
        waitFor(() -> Ioc.get(DhDB.class).queryFrist(MagUser.class, "userId=?", userId) != null);
        assertEquals(userId, user().userId);
        assertFalse(TextUtils.isEmpty(user().token));
    }

    /** 账号密码登录, 用户名与密码在登录页输入 */
    static Activity loginAs(String link, String account, String password) {
        // Does not wait: callers choose what to await, such as the activity finishing or a toast
        // for a refused attempt.
        Activity login = open(link);
        type(login, R.id.name, account);
        type(login, R.id.password, password);
        click(login, R.id.login);
        return login;
    }

    /** 收验证码: 成功后按钮开始倒计时 */
    static void getCode(Activity a, String phone) {
        // The countdown text shows only after the code request succeeded; if the request fails the
        // label never changes and the wait times out.
        type(a, R.id.phone, phone);
        click(a, R.id.code_get);
        waitFor(() -> textOf(a, R.id.code_get).endsWith("s后重新获取"));
    }

    /**
     * With USERS seeded, the login path checks the posted account and password against the users
     * list, as the login map names; account amy with pw1 matches user 7.
     */
    @Test
    public void j11LoginWithNameAndPassword() {
        seed("{" + USERS + "}");
        Activity login = loginAs("magapp://login", "amy", "pw1");
        waitFor(login::isFinishing);
        loggedIn(7);
        JSONObject p = sent("/mag/user/v1/user/login", 0);
        assertEquals("amy", p.getString("account"));
        assertEquals("pw1", p.getString("password"));
    }

    /**
     * User 8 logs in first as a normal account, then user 7 through the addAccount account type,
     * which leaves two MagUser rows and makes user 7 current.
     */
    @Test
    public void j12SessionAfterLoginAsAddedAccount() {
        seed("{" + USERS + "}");
        listen("addAccount");
        listen("chat_login_sucess");
        waitFor(loginAs("magapp://login", "bob", "pw2")::isFinishing);
        DhDB db = Ioc.get(DhDB.class);
        waitFor(() -> db.queryAll(MagUser.class).size() == 1);
        waitFor(loginAs("magapp://login?accountType=addAccount", "amy", "pw1")::isFinishing);
        waitFor(() -> db.queryAll(MagUser.class).size() == 2);
        // 资料来自 getUserInfo 的 extra
        assertEquals("13900000001", user().phone);
        assertEquals(2, user().privacy);
        assertTrue(user().hasBindQQ);
        assertEquals("AmyQ", user().qqname);
        assertFalse(user().hasBindWX);
        // Index 1 is the getUserInfo sent by the second login, so its id is 7.
        assertEquals("7", sent("/mag/user/v1/User/getUserInfo", 1).getString("id"));
        // 新账号的 parentId 取已存账号的
        assertEquals(8, db.queryFrist(MagUser.class, "userId=?", 7).parentId);
        // 两次登录各登录聊天一次, 加账号的那次报 addAccount(token, head)
        assertEquals(3, events.size());
        // Index 0 is the first login's chat login; the second login logs in to chat and then posts
        // addAccount, so those are indexes 1 and 2.
        assertEquals("chat_login_sucess", events.get(1)[0]);
        assertEquals("addAccount", events.get(2)[0]);
        // The first addAccount param is the new session's token.
        assertEquals(user().token, ((Object[]) events.get(2)[1])[0]);
    }

    /**
     * The phone-login screen sends its code request to registerPhoneCode; code 1111 is user 8's,
     * so the login lands on user 8 and closes both the phone screen and the login screen under it.
     */
    @Test
    public void j13PhoneAndSmsCodeLogin() {
        seed("{" + USERS + "}");
        Activity login = open("magapp://login");
        click(login, R.id.phone_login);
        Activity phone = started(login);
        type(phone, R.id.phone, "139");
        click(phone, R.id.phone_clear);
        assertEquals("", textOf(phone, R.id.phone));
        getCode(phone, "13900000002");
        assertEquals("13900000002", sent("/mag/user/v1/user/registerPhoneCode", 0).getString("phone"));
        type(phone, R.id.code, "1111");
        click(phone, R.id.login);
        waitFor(() -> login.isFinishing() && phone.isFinishing());
        loggedIn(8);
        assertEquals("1111", sent("/mag/user/v1/user/phoneLogin", 0).getString("code"));
    }

    /**
     * On the phoneBind route the clear button stays hidden until the field has text, and the code
     * request goes to phoneLoginCode rather than registerPhoneCode.
     */
    @Test
    public void j14PhoneCodeLoginByPhoneBindRoute() {
        seed("{" + USERS + "}");
        Activity bind = open("magapp://phoneBind");
        assertTrue(text(bind).contains("绑定手机号"));
        assertFalse(bind.findViewById(R.id.phone_clear).isShown());
        type(bind, R.id.phone, "139");
        assertTrue(bind.findViewById(R.id.phone_clear).isShown());
        click(bind, R.id.phone_clear);
        assertEquals("", textOf(bind, R.id.phone));
        getCode(bind, "13900000001");
        assertEquals("13900000001", sent("/mag/user/v1/user/phoneLoginCode", 0).getString("phone"));
        type(bind, R.id.code, "5678");
        click(bind, R.id.login);
        waitFor(bind::isFinishing);
        loggedIn(7);
    }

    /**
     * Registration takes two screens: step 1 validates phone and code and finishes, then starts
     * step 2 for name and password. The register request carries step 1's phone and code again.
     */
    @Test
    public void j15RegisterByPhoneAndSmsCode() {
        seed("{" + USERS + ",'/mag/user/v1/user/register':{'data':" + AMY + "}}");
        Activity login = open("magapp://login");
        click(login, R.id.navi_action_text);
        Activity step1 = started(login);
        // On a plain registration the apply link is visible and the phone-login link is not; j19
        // shows the opposite for a social registration.
        assertTrue(step1.findViewById(R.id.to_apply).isShown());
        assertFalse(step1.findViewById(R.id.phone_login).isShown());
        type(step1, R.id.phone, "139");
        click(step1, R.id.phone_clear);
        assertEquals("", ((EditText) step1.findViewById(R.id.phone)).getText().toString());
        getCode(step1, "13900000003");
        type(step1, R.id.code, "4321");
        click(step1, R.id.login);
        waitFor(step1::isFinishing);
        assertEquals("4321", sent("/mag/user/v1/user/registerPhoneCodeValidate", 0).getString("code"));
        Activity step2 = started(step1);
        type(step2, R.id.name, "A");
        click(step2, R.id.name_clear);
        assertEquals("", textOf(step2, R.id.name));
        type(step2, R.id.name, "Amy");
        type(step2, R.id.password, "pw1");
        click(step2, R.id.register);
        waitFor(() -> step2.isFinishing() && login.isFinishing());
        loggedIn(7);
        JSONObject p = sent("/mag/user/v1/user/register", 0);
        assertEquals("13900000003", p.getString("phone"));
        assertEquals("4321", p.getString("code"));
        assertEquals("register", p.getString("type"));
        // Nothing in the test sets sex, so "1" is what step 2 sends on its own.
        assertEquals("1", p.getString("sex"));
        assertEquals("Amy", p.getString("nickname"));
    }

    /** 微信登录经 Umeng 登录替身: 测试设定登录后的资料 */
    @Test
    public void j16WeChatLoginThroughSignInStandIn() {
        // The WEIXIN profile must be in place before the click, because wx_login reads the auth
        // result at that moment and only then posts wxLogin with its access token.
        seed("{" + USERS + ",'/mag/user/v1/user/wxLogin':{'data':" + AMY + "}}");
        signIn(SHARE_MEDIA.WEIXIN, "wx7");
        Activity login = open("magapp://login");
        click(login, R.id.wx_login);
        waitFor(login::isFinishing);
        loggedIn(7);
        assertEquals("at-wx7", sent("/mag/user/v1/user/wxLogin", 0).getString("access_token"));
    }

    /** QQ 登录经 Umeng 登录替身 */
    @Test
    public void j17QQLoginThroughSignInStandIn() {
        // For QQ the posted body carries the profile's openid, qq7.
        seed("{" + USERS + ",'/mag/user/v1/user/qqLogin':{'data':" + AMY + "}}");
        signIn(SHARE_MEDIA.QQ, "qq7");
        Activity login = open("magapp://login");
        click(login, R.id.qq_login);
        waitFor(login::isFinishing);
        loggedIn(7);
        assertEquals("qq7", sent("/mag/user/v1/user/qqLogin", 0).getString("openid"));
    }

    /**
     * Robolectric's secure settings hold the ANDROID_ID the app reads; fast_login posts it as
     * "device" to the device-login path.
     */
    @Test
    public void j18QuickLoginWithDeviceCode() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        seed("{" + USERS + ",'/plugin/user/user/deviceLogin':{'data':" + AMY + "}}");
        Activity login = open("magapp://login");
        click(login, R.id.fast_login);
        waitFor(login::isFinishing);
        loggedIn(7);
        assertEquals("dev42", sent("/plugin/user/user/deviceLogin", 0).getString("device"));
    }

    /** 微信身份(替身给出的 openid)绑到已有账号 */
    @Test
    public void j19LinkWeChatIdentityToExistingAccount() {
        // A registerPhone route with type wx_register, an openid and a token is a social
        // registration. Here phone_login leads to a screen that logs in to an existing account and
        // then binds the WeChat openid to it.
        seed("{" + USERS + "}");
        Activity register = open("magapp://registerPhone?type=wx_register&qqWx=wx&openid=wx7&accessToken=at-wx7");
        assertFalse(register.findViewById(R.id.to_apply).isShown());
        click(register, R.id.phone_login);
        Activity bind = started(register);
        type(bind, R.id.name, "amy");
        type(bind, R.id.password, "pw1");
        click(bind, R.id.login);
        // Both conditions are awaited together, since the bind request and the screen closing need
        // not happen in the same pass.
        waitFor(() -> TestServer.posted("/mag/user/v1/user/bindWx").size() == 1 && bind.isFinishing());
        assertEquals("wx7", sent("/mag/user/v1/user/bindWx", 0).getString("openid"));
        loggedIn(7);
    }

    /** 登录答 1004: 先绑手机, 再带手机号和验证码登录 */
    @Test
    public void j20FinishLoginThatNeedsBoundPhone() {
        // A login answer with code 1004 closes the login screen, shows a toast and starts phone
        // binding in its place.
        seed("{'/mag/user/v1/user/login':{'success':false,'code':'1004'}}");
        Activity login = loginAs("magapp://login", "amy", "pw1");
        waitFor(login::isFinishing);
        toast("账号未绑定手机号,请先绑定手机号");
        Activity bindPhone = started(login);
        assertTrue(text(bindPhone).contains("绑定手机号"));
        // After the reseed the login path also requires phone and code, so the login retried from
        // the bind screen must carry the bound phone and its code.
        seed("{" + USERS.replace("['account','password']", "['account','password','phone','code']") + "}");
        getCode(bindPhone, "13900000001");
        type(bindPhone, R.id.code, "5678");
        click(bindPhone, R.id.login);
        waitFor(bindPhone::isFinishing);
        loggedIn(7);
        JSONObject p = sent("/mag/user/v1/user/login", 0);
        assertEquals("amy", p.getString("account"));
        assertEquals("13900000001", p.getString("phone"));
    }

    /**
     * After a normal login, change_pwd with fromWhere=change shows the stored phone masked:
     * 13900000001 becomes 139****0001, the first three and last four digits with four stars
     * between.
     */
    @Test
    public void j21ChangePassword() {
        seed("{" + USERS + "}");
        waitFor(loginAs("magapp://login", "amy", "pw1")::isFinishing);
        loggedIn(7);
        Activity change = open("magapp://change_pwd?fromWhere=change");
        assertEquals("139****0001", textOf(change, R.id.phone));
        assertTrue(change.findViewById(R.id.phone).isShown() && change.findViewById(R.id.code_get).isShown());
        // The password fields stay hidden until a code has been sent for the account's own phone.
        assertEquals(View.GONE, change.findViewById(R.id.password_box).getVisibility());
        // Taken before the code request; the final assertion expects this list to hold the API
        // constants for the code, password change and logout, in that order.
        List<String> urls = urlsSent();
        click(change, R.id.code_get);
        waitFor(() -> change.findViewById(R.id.password_box).getVisibility() == View.VISIBLE);
        assertEquals("13900000001", sent("/mag/user/v1/User/changePswdPhoneCode", 0).getString("phone"));
        type(change, R.id.code, "5678");
        type(change, R.id.password, "new1");
        type(change, R.id.new_password, "new1");
        click(change, R.id.change_password);
        waitFor(change::isFinishing);
        assertEquals("new1", sent("/mag/user/v1/user/changePassword", 0).getString("password"));
        // A successful password change clears the token and posts logout, so the user must sign in
        // again.
        assertNull(user().token);
        waitFor(() -> TestServer.posted("/mag/user/v1/User/logout").size() == 1);
        // 验证码、新密码和退出都走加密地址
        assertEquals(Arrays.asList(API.User.changePasswordPhoneCode, API.User.changePassword, API.User.loginOut), urls);
    }

    /**
     * login sets up a session for user 7 with a stored phone, so account security can show that
     * number without a login request.
     */
    @Test
    public void j22ChangePhoneFromAccountSecurity() {
        seed("{}");
        login("{'user_id':7,'token':'t7','phone':'13900000001','name':'Amy'}");
        Activity security = open("magapp://accountSecurity");
        assertEquals("13900000001", textOf(security, R.id.phone));
        click(security, R.id.change_phone_layout);
        Activity change = started(security);
        assertTrue(change.findViewById(R.id.phone).isShown() && change.findViewById(R.id.code_get).isShown());
        getCode(change, "13900000009");
        assertEquals("13900000009", sent("/mag/user/v1/User/bindPhoneCode", 0).getString("phone"));
        type(change, R.id.code, "2468");
        click(change, R.id.change_phone);
        waitFor(change::isFinishing);
        toast("绑定手机号成功");
        // Binding the new phone also updates the phone held in the session.
        assertEquals("13900000009", user().phone);
        assertEquals("2468", sent("/mag/user/v1/User/bindPhone", 0).getString("code"));
    }

    /** 绑定微信经 Umeng 登录替身 */
    @Test
    public void j23BindWeChatThroughSignInStandIn() {
        // The session says QQ is bound with name AmyQ and says nothing of WeChat, so the QQ row
        // shows the QQ name and the WeChat row shows the unbound label.
        seed("{}");
        login("{'user_id':7,'token':'t7','name':'Amy','hasBindQQ':true,'qqname':'AmyQ'}");
        signIn(SHARE_MEDIA.WEIXIN, "wx7");
        Activity security = open("magapp://accountSecurity");
        assertEquals("AmyQ", textOf(security, R.id.qqstatue));
        assertEquals("未绑定", textOf(security, R.id.wxstatue));
        click(security, R.id.bindwxlayout);
        Activity bind = started(security);
        // The bind screen uses the WEIXIN profile set above, posts bindWx and closes on its own,
        // with no further clicks.
        waitFor(bind::isFinishing);
        assertEquals("wx7", sent("/mag/user/v1/user/bindWx", 0).getString("openid"));
    }

    /**
     * The first addChildAccount is refused with a msg; the screen must stay open so the same
     * entries can be sent again.
     */
    @Test
    public void j24AddChildAccount() {
        seed("{}");
        login(AMY);
        seed("{'/mag/user/v1/User/addChildAccount':{'success':false,'msg':'密码错误'}}");
        Activity add = open("magapp://addAccountLogin");
        type(add, R.id.name, "bob");
        type(add, R.id.password, "pw2");
        click(add, R.id.login);
        waitFor(() -> TestServer.posted("/mag/user/v1/User/addChildAccount").size() == 1);
        assertFalse(add.isFinishing());
        // 被拒后可以再试
        seed("{}");
        click(add, R.id.login);
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("bob", sent("/mag/user/v1/User/addChildAccount", 0).getString("account"));
    }

    /**
     * Logout asks for confirmation; only after confirm do the token and every MagUser row go, the
     * settings screen finish and logout get posted.
     */
    @Test
    public void j25Logout() {
        seed("{" + USERS + "}");
        waitFor(loginAs("magapp://login", "amy", "pw1")::isFinishing);
        DhDB db = Ioc.get(DhDB.class);
        waitFor(() -> db.queryAll(MagUser.class).size() == 1);
        Activity setting = open("magapp://setting");
        click(setting, R.id.login_out);
        confirm();
        waitFor(() -> user().token == null && db.queryAll(MagUser.class).isEmpty());
        assertTrue(setting.isFinishing());
        waitFor(() -> TestServer.posted("/mag/user/v1/User/logout").size() == 1);
        // 同一用户退出后再次登录
        waitFor(loginAs("magapp://login", "amy", "pw1")::isFinishing);
        loggedIn(7);
    }

    /** 有赞单点登录: 配置了 client id 与 secret, 应用启动时就开着(有赞的 uic 主机也由服务端替身答) */
    @Test
    public void j26ShopSingleSignOn() {
        // The shop page is opened before login so that its WebView is live when login completes;
        // the event listened for here marks the shop login finishing.
        seed("{" + USERS + ",'/sso/open/initToken':{'msg':'success','data':{'access_token':'init'}},"
                + "'/sso/open/login':{'msg':'登录成功','data':{'access_token':'yz','cookie_key':'ck','cookie_value':'cv'}},'/sso/open/logout':{'msg':'登出成功'}}");
        listen("youzanLoginSuccess");
        Activity shop = open("https://h5.youzan.com/shop");
        waitFor(loginAs("magapp://login", "amy", "pw1")::isFinishing);
        waitFor(() -> !events.isEmpty());
        loggedIn(7);
        // The shop login reply's cookie value is cached under yz_cookie_value, and its key and
        // value are set as the cookie ck=cv on the shop address.
        assertEquals("cv", CacheUtils.getString(RuntimeEnvironment.getApplication(), "yz_cookie_value"));
        // 开着的商城页带上登录 cookie 重新加载
        assertEquals("ck=cv", CookieManager.getInstance().getCookie("https://h5.youzan.com/shop"));
        // Exactly one reload: the open page reloads once so it picks up the new cookie.
        assertEquals(1, shadowOf((WebView) shop.findViewById(R.id.youzan_web)).getReloadInvocations());
        assertEquals("7", sent("/sso/open/login", 0).getString("open_user_id"));
        // 登录后再打开(事件总线还留着这次登录): 带 cookie 加载, 不崩
        CookieManager.getInstance().removeAllCookies(null);
        open("https://h5.youzan.com/shop");
        assertEquals("ck=cv", CookieManager.getInstance().getCookie("https://h5.youzan.com/shop"));
        Activity setting = open("magapp://setting");
        click(setting, R.id.login_out);
        confirm();
        // Logging out also posts the shop logout for user 7; both are awaited together.
        waitFor(() -> TestServer.posted("/sso/open/logout").size() == 1 && user().token == null);
        assertEquals("7", sent("/sso/open/logout", 0).getString("open_user_id"));
        // 退出后打开: 不带上一位用户的 cookie, 也不留给下一位用户
        open("https://h5.youzan.com/shop");
        // After logout, opening the shop sets no cookie, and the cached cookie key is cleared.
        assertNull(CookieManager.getInstance().getCookie("https://h5.youzan.com/shop"));
        assertEquals("", CacheUtils.getString(RuntimeEnvironment.getApplication(), "yz_cookie_key"));
    }

    /** 设置的头像行 → 账号管理: 本机同组的账号(两次登录存下的), listAccount 刷新名字头像; 点另一个切换 */
    @Test
    public void j41ManageAndSwitchAccounts() {
        // The two logins store rows for user 8 and then user 7, making 7 current; the reseed then
        // serves listAccount with new names and heads and a child-account login for user 8.
        seed("{" + USERS + "}");
        waitFor(loginAs("magapp://login", "bob", "pw2")::isFinishing);
        waitFor(loginAs("magapp://login?accountType=addAccount", "amy", "pw1")::isFinishing);
        waitFor(() -> Ioc.get(DhDB.class).queryAll(MagUser.class).size() == 2);
        seed("{'/mag/user/v1/User/listAccount':{'list':[{'user_id':8,'name':'Bobby','head':'http://h/b.jpg'},{'user_id':7,'name':'Amy','head':'http://h/a.jpg'}]},"
                + "'/mag/user/v1/User/childAccountLogin':{'data':{'user_id':8,'token':'t8'}},'/mag/user/v1/User/getUserInfo':{'data':{'extra':{'is_chat':1,'privacy':0,'name':'Bobby'}}}}");
        Activity setting = open("magapp://setting");
        click(setting, R.id.avatar_layout);
        Activity a = started(setting);
        waitFor(() -> text(a).contains("Bobby"));
        ListView list = (ListView) a.findViewById(R.id.listview);
        // Rows follow listAccount's order: row 0 is user 8, so the current marker is hidden there
        // and shown on row 1 for user 7.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.current).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.current).getVisibility());
        listen("switchAcccount");
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Switching posts childAccountLogin, fires the switch event and then fetches the new
        // user's info; the test waits for the event and that request together.
        waitFor(() -> !events.isEmpty() && TestServer.posted("/mag/user/v1/User/getUserInfo").size() == 1);
        assertEquals("8", sent("/mag/user/v1/User/childAccountLogin", 0).getString("user_id"));
        assertEquals(8, user().userId);
        assertEquals("t8", user().token);
        // The switch event's first param is the head from listAccount for user 8, the same value
        // stored in the session.
        assertEquals("http://h/b.jpg", ((Object[]) events.get(0)[1])[0]);
        assertEquals("http://h/b.jpg", user().head);
        // After the switch the current marker moves to row 0.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.current).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.current).getVisibility());
    }

    // ---- 规则、分支、错误 ----

    /** 空字段、错密码(服务端的 msg)、要求图形验证码时的验证码 */
    @Test
    public void loginChecksFieldsPasswordAndPictureCode() {
        // An empty password is stopped on the client with a toast and posts nothing, so the
        // wrong-password attempt is the first login post and the coded attempt is the second,
        // index 1.
        seed("{" + USERS + "}");
        Activity login = loginAs("magapp://login", "amy", "");
        toast("请输入密码");
        type(login, R.id.password, "wrong");
        click(login, R.id.login);
        toast("密码错误");
        assertFalse(login.isFinishing());
        assertTrue(TextUtils.isEmpty(user().token));
        // With isShowLoginCode set to "1" a picture code is required; a login without one is
        // stopped by a toast, and the code typed next goes out as security_code.
        Ioc.get(SiteConfig.class).isShowLoginCode = "1";
        Activity coded = loginAs("magapp://login", "amy", "pw1");
        toast("请输入验证码");
        type(coded, R.id.code, "ab12");
        click(coded, R.id.login);
        waitFor(coded::isFinishing);
        loggedIn(7);
        assertEquals("ab12", sent("/mag/user/v1/user/login", 1).getString("security_code"));
    }

    /** 站点配置: 关掉的登录方式(QQ, 账号密码)不显示; 关闭注册时给出配置的提示 */
    @Test
    public void siteConfigHidesClosedLoginOptionsAndRegistration() {
        // The name field is checked under the default config first, so its later absence comes
        // from the flags set below, which are the string "0".
        SiteConfig config = Ioc.get(SiteConfig.class);
        assertTrue(open("magapp://login").findViewById(R.id.name).isShown());
        config.qqLoginAble = "0";
        config.userNameLoginAble = "0";
        config.registAble = "0";
        config.unregistAbleTips = "暂停注册";
        Activity login = open("magapp://login");
        assertEquals(View.GONE, login.findViewById(R.id.qq_login).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.wx_login).getVisibility());
        // With username login turned off both the name field and the login button are hidden,
        // while phone login stays available.
        assertFalse(login.findViewById(R.id.name).isShown() || login.findViewById(R.id.login).isShown());
        assertTrue(login.findViewById(R.id.phone_login).isShown());
        click(login, R.id.navi_action_text);
        toast("暂停注册");
        // Registration turned off shows the configured tip and starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** 配置了几个国家/地区时先选区号, 收验证码时发所选的区号 */
    @Test
    public void smsCodeGoesWithChosenAreaCode() {
        // The single quotes are turned into double quotes so the config holds valid JSON; two
        // entries make the screen offer a country choice.
        seed("{}");
        Ioc.get(SiteConfig.class).countryCode = "[{'country':'中国','code':'86'},{'country':'香港','code':'852'}]".replace('\'', '"');
        Activity phone = open(new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class));
        click(phone, R.id.choice_country);
        // peek keeps the intent so it can be handed back to receiveResult; the result from the
        // country list is delivered here by hand.
        Intent choose = shadowOf(phone).peekNextStartedActivity();
        Activity country = started(phone);
        ((ListView) country.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        shadowOf(phone).receiveResult(choose, Activity.RESULT_OK, shadowOf(country).getResultIntent());
        assertEquals("852", textOf(phone, R.id.region));
        getCode(phone, "61234567");
        assertEquals("852", sent("/mag/user/v1/user/registerPhoneCode", 0).getString("country_code"));
        // With an empty country list nothing is chosen, and the registration screen's code request
        // carries an empty country_code.
        Ioc.get(SiteConfig.class).countryCode = "[]";
        Activity register = open(new Intent(RuntimeEnvironment.getApplication(), RegisterPhoneActivity.class));
        getCode(register, "13900000009");
        assertEquals("", sent("/mag/user/v1/user/registerPhoneCode", 1).getString("country_code"));
    }

    /** 要登录的操作: 未登录时打开登录页, 登录后接着做; 已登录时直接做 */
    @Test
    public void loginRequiredActionGoesOnAfterLogin() {
        // A plain Activity acts as the caller. afterLogin returns false and starts login when
        // there is no session, and runs the callback once login completes.
        seed("{" + USERS + "}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<String>();
        UserApi.LoginCallBack action = new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                calls.add("go");
            }
        };
        assertFalse(UserApi.afterLogin(from, action));
        Activity login = started(from);
        type(login, R.id.name, "amy");
        type(login, R.id.password, "pw1");
        click(login, R.id.login);
        waitFor(() -> calls.size() == 1);
        loggedIn(7);
        // Once logged in, afterLogin returns true and runs the callback straight away, giving two
        // calls in total.
        assertTrue(UserApi.afterLogin(from, action));
        assertEquals(2, calls.size());
    }

    /** 手机号没有账号(1006): 问是否注册, 确定后带手机号和验证码去填资料 */
    @Test
    public void phoneLoginOfUnknownPhoneOffersRegistration() {
        // The phone is in neither user entry, so the phone login is answered with 1006; after
        // confirm the phone screen finishes and RegisterActivity opens with the phone as an extra.
        seed("{" + USERS + "}");
        Activity phone = open(new Intent(RuntimeEnvironment.getApplication(), PhoneLoginActivity.class));
        type(phone, R.id.phone, "13900000005");
        type(phone, R.id.code, "1");
        click(phone, R.id.login);
        confirm();
        Activity register = started(phone);
        assertTrue(register instanceof RegisterActivity);
        assertEquals("13900000005", register.getIntent().getStringExtra("phone"));
        assertTrue(phone.isFinishing());
    }

    /** 注册时手机号已被使用(1005): 确定后用手机号登录 */
    @Test
    public void registerWithUsedPhoneLogsInByPhone() {
        // Code validation answers 1005 for a phone already in use; after confirm the same phone
        // and code 5678 log in as user 7.
        seed("{" + USERS + ",'/mag/user/v1/user/registerPhoneCodeValidate':{'success':false,'code':'1005'}}");
        Activity step1 = open("magapp://registerPhone");
        type(step1, R.id.phone, "13900000001");
        type(step1, R.id.code, "5678");
        click(step1, R.id.login);
        confirm();
        waitFor(step1::isFinishing);
        loggedIn(7);
    }

    /** 未设定登录资料时替身答平台不可用, 代码自己的提示; 微信账号不存在(1006)转去微信注册 */
    @Test
    public void weChatSignInUnavailableOrUnknownAccount() {
        // With no profile set the click shows the auth-failed toast and posts no wxLogin. Once a
        // profile exists, wxLogin answers 1006 and the login screen starts WeChat registration.
        seed("{'/mag/user/v1/user/wxLogin':{'success':false,'code':'1006','msg':'用户不存在'}}");
        Activity login = open("magapp://login");
        click(login, R.id.wx_login);
        toast("授权失败,请重新授权");
        assertTrue(TestServer.posted("/mag/user/v1/user/wxLogin").isEmpty());
        signIn(SHARE_MEDIA.WEIXIN, "wx9");
        click(login, R.id.wx_login);
        // The wait peeks so the intent is not consumed; getNextStartedActivity then takes it for
        // the checks.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx_register", next.getStringExtra("type"));
        assertEquals("wx9", next.getStringExtra("openid"));
    }

    /** 绑定已有账号时账号需绑手机(1004): 换成手机号表单, 校验后带手机号登录并绑定 */
    @Test
    public void linkingAccountWithoutPhoneAsksForPhone() {
        // The bind screen opens with QQ extras. A 1004 reply to its login swaps the
        // account-and-password form for a phone-and-code form.
        seed("{'/mag/user/v1/user/login':{'success':false,'code':'1004'}}");
        Activity bind = open(new Intent(RuntimeEnvironment.getApplication(), LoginAndBindActivity.class)
                .putExtra("qqWx", "qq").putExtra("openid", "qq7").putExtra("accessToken", "at"));
        type(bind, R.id.name, "amy");
        type(bind, R.id.password, "pw1");
        click(bind, R.id.login);
        waitFor(() -> bind.findViewById(R.id.phone_code).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bind.findViewById(R.id.accout_pswd).getVisibility());
        // The first code request is refused; the test only waits for it to be posted, then reseeds
        // so that login requires phone and code and the next request succeeds.
        seed("{'/mag/user/v1/user/registerPhoneCode':{'success':false}}");
        type(bind, R.id.phone, "13900000001");
        click(bind, R.id.code_get);
        waitFor(() -> TestServer.posted("/mag/user/v1/user/registerPhoneCode").size() == 1);
        seed("{" + USERS.replace("['account','password']", "['account','password','phone','code']") + "}");
        getCode(bind, "13900000001");
        type(bind, R.id.code, "5678");
        click(bind, R.id.login_bind);
        waitFor(() -> TestServer.posted("/mag/user/v1/user/bindQQ").size() == 1);
        // Index 0 is the login sent from the phone form with its code; bindQQ follows it with the
        // QQ openid from the extras.
        assertEquals("5678", sent("/mag/user/v1/user/login", 0).getString("code"));
        assertEquals("qq7", sent("/mag/user/v1/user/bindQQ", 0).getString("openid"));
        loggedIn(7);
    }

    /** 找回密码(从登录页): 输入的手机号, 两次密码不同时不提交, 不退出登录 */
    @Test
    public void forgetPasswordUsesTypedPhoneAndMatchingPasswords() {
        // Reached from the login screen with no session, password recovery sends the typed phone.
        // Mismatched passwords stop at a toast, and because no one is logged in no logout is
        // posted.
        seed("{}");
        Activity login = open("magapp://login");
        click(login, R.id.forget);
        Activity forget = started(login);
        getCode(forget, "13900000002");
        type(forget, R.id.code, "1111");
        type(forget, R.id.password, "a1");
        type(forget, R.id.new_password, "a2");
        click(forget, R.id.change_password);
        toast("两次输入密码不同");
        type(forget, R.id.new_password, "a1");
        click(forget, R.id.change_password);
        waitFor(forget::isFinishing);
        assertEquals("13900000002", sent("/mag/user/v1/user/changePassword", 0).getString("phone"));
        assertTrue(TestServer.posted("/mag/user/v1/User/logout").isEmpty());
    }

    /** 任一请求答 1004: 打开绑定手机(标题"绑定手机"), 绑好后把手机号交回 */
    @Test
    public void anyRequestAnswering1004OpensPhoneBinding() {
        // Any reply with code 1004 opens phone binding. Here bindQQ gives that answer, so the bind
        // screen finishes and ChangePhoneActivity opens titled for binding.
        seed("{'/mag/user/v1/user/bindQQ':{'success':false,'code':'1004'}}");
        login(AMY);
        signIn(SHARE_MEDIA.QQ, "qq7");
        Activity bind = open("magapp://qqBind");
        waitFor(bind::isFinishing);
        Activity phone = started(bind);
        assertTrue(phone instanceof ChangePhoneActivity);
        assertTrue(text(phone).contains("绑定手机"));
        type(phone, R.id.phone, "13900000009");
        type(phone, R.id.code, "2468");
        click(phone, R.id.change_phone);
        waitFor(phone::isFinishing);
        // The bound phone comes back as the "phone" extra of the result intent.
        assertEquals("13900000009", shadowOf(phone).getResultIntent().getStringExtra("phone"));
    }

    /** 账号管理: 添加账号返回后重新列出(新账号来自 listAccount); 长按确认删除, 行和本机记录都去掉 */
    @Test
    public void accountManagerAddsAndDeletesAccounts() {
        // The list comes only from listAccount; the second seed adds user 9, and the re-list after
        // the add-login result is what shows it.
        seed("{'/mag/user/v1/User/listAccount':{'list':[{'user_id':7,'name':'Amy'},{'user_id':8,'name':'Bob'}]}}");
        login(AMY);
        Activity a = open("magapp://accountManage");
        waitFor(() -> text(a).contains("Bob"));
        click(a, R.id.navi_action_text);
        // peek keeps the add-login intent so the login screen's result code can be handed back
        // with receiveResult, which triggers the re-list.
        Intent add = shadowOf(a).peekNextStartedActivity();
        Activity login = started(a);
        type(login, R.id.name, "cat");
        type(login, R.id.password, "pw3");
        click(login, R.id.login);
        waitFor(login::isFinishing);
        seed("{'/mag/user/v1/User/listAccount':{'list':[{'user_id':7,'name':'Amy'},{'user_id':8,'name':'Bob'},{'user_id':9,'name':'Cat'}]}}");
        shadowOf(a).receiveResult(add, shadowOf(login).getResultCode(), null);
        waitFor(() -> text(a).contains("Cat"));
        ListView list = (ListView) a.findViewById(R.id.listview);
        // Long-pressing row 1 targets user 8; after confirm delAccount is posted for 8 and both
        // the row and its MagUser record go.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        confirm();
        waitFor(() -> !text(a).contains("Bob"));
        assertEquals("8", sent("/mag/user/v1/User/delAccount", 0).getString("user_id"));
        assertNull(Ioc.get(DhDB.class).queryFrist(MagUser.class, "userId=?", 8));
        assertTrue(text(a).contains("Amy") && text(a).contains("Cat"));
    }

    /** 账号管理: 点当前账号不切换; 切换和删除被拒时提示服务端的 msg, 会话和行都不变 */
    @Test
    public void accountManagerRefusals() {
        // Both the switch and the delete are refused with a msg, which the screen shows as a
        // toast.
        seed("{'/mag/user/v1/User/listAccount':{'list':[{'user_id':7,'name':'Amy'},{'user_id':8,'name':'Bob'}]},"
                + "'/mag/user/v1/User/childAccountLogin':{'success':false,'msg':'账号已停用'},'/mag/user/v1/User/delAccount':{'success':false,'msg':'不能删除'}}");
        login(AMY);
        Activity a = open("magapp://accountManage");
        waitFor(() -> text(a).contains("Bob"));
        ListView list = (ListView) a.findViewById(R.id.listview);
        // Row 0 is the current user, 7; clicking it posts nothing, which the empty post list
        // confirms after idle.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertTrue(TestServer.posted("/mag/user/v1/User/childAccountLogin").isEmpty());
        // A refused switch leaves the session on user 7 with token t7.
        list.performItemClick(list.getChildAt(1), 1, 1);
        toast("账号已停用");
        assertEquals(7, user().userId);
        assertEquals("t7", user().token);
        // A refused delete keeps user 8's row on screen and the name in its stored record.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        confirm();
        toast("不能删除");
        assertTrue(text(a).contains("Bob"));
        assertEquals("Bob", Ioc.get(DhDB.class).queryFrist(MagUser.class, "userId=?", 8).name);
    }
}
