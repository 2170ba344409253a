package net.duohuo.magappx.main.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.JobTest;
import net.duohuo.magappx.TestServer;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.tool.SendTicketActivity;
import net.duohuo.magappx.main.user.tool.TicketOpenActivity;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 资料、关系、隐私、设置、卡券和收藏 (J27–J46); 屏幕设高, 列表的行都排得出来
 */
@Config(qualifiers = "w360dp-h2000dp")
public class UserJobsTest extends JobTest {

    /**
     * The logged-in user is id 5, which is why many assertions expect "5" as user_id and why
     * opening userHome with userId=5 shows the own-home variant.
     */
    static final String ME = "{'user_id':5,'name':'me','token':'t'}";
    /**
     * Both paths are used as seed keys and as keys for reading recorded requests, so a typo would
     * silently match nothing.
     */
    static final String HOME = "/mag/user/v1/user/userHome";
    static final String FEED = "/mag/user/v1/User/userActivityPage";
    /**
     * This is a bare key/value pair, not a JSON object, so callers wrap it in braces and may
     * append more entries; business_type '0' with privacy 0 gives the ordinary home with a feed,
     * as homeBranches shows by contrast.
     */
    static final String BOB = "'" + HOME + "':{'data':{'business_type':'0','name':'Bob','fans_count':3,'follow_count':2,'privacy':0,'relation_status':-1,'sign':'hi'}}";

    /**
     * Reads the parameters at index 0 of the requests recorded for the path; callers first wait
     * for sent() or for the screen to finish, since an empty record has no index 0.
     */
    static JSONObject last(String path) {
        return TestServer.posted(path).getJSONObject(0);
    }

    /**
     * True once any request to the path is recorded; used in waitFor loops and in assertFalse to
     * prove a request never left.
     */
    static boolean sent(String path) {
        return !TestServer.posted(path).isEmpty();
    }

    /**
     * Pre-order depth-first walk, so matches are collected in layout order; list rows that reuse
     * one id therefore appear as first row, second row and so on.
     */
    static List<View> all(View root, int id, List<View> out) {
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), id, out);
        }
        return out;
    }

    /**
     * Index n picks the n-th match under the decor view, so row(a, R.id.applaudbox, 1) is the
     * second feed row; fewer matches than n+1 throws.
     */
    static View row(Activity a, int id, int n) {
        return all(a.getWindow().getDecorView(), id, new ArrayList<View>()).get(n);
    }

    /** 点最近的对话框(选项单)里写着 text 的一行 */
    static void choose(String text) {
        // Needs a dialog to have been shown; the search covers only that dialog's window.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * The TextView's whole text must equal the target. On a match, the walk climbs parents until
     * one has a click listener and returns that click's result; it stops at the window root
     * because that parent is not a View. A match with no clickable ancestor falls through so later
     * siblings are still tried.
     */
    static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) return p.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Casts the latest dialog to AlertDialog, so it must be one; idle then lets the work posted by
     * the button run before the test checks results.
     */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** ButterKnife 的点击去抖是全局静态的, 靠主线程上的 post 复位: 每次点后空转, 每个测试开始时复位 */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    @Before
    public void clicksEnabled() throws Exception {
        // The field is static, so the null receiver is correct; setAccessible is needed because
        // the field is not public.
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /**
     * The shadow's getNextStartedActivity removes the intent from the queue, so each call returns
     * a different started activity or null.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static UserPreference pref() {
        return Ioc.get(UserPreference.class);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // J27 我的: myCenter 的资料上屏, 空签名显示"暂无签名", 头像存入偏好
    @Test
    public void myCenter() {
        login(ME);
        // sign is the empty string, which the page must replace with its placeholder text.
        seed("{'/mag/user/v1/user/myCenter':{'data':{'name':'Alice','head':'http://h/a.jpg','score':'120','coin_name':'金币','group_name':'Lv3','sign':''}}}");
        Activity a = open("localnews://userInfo");
        waitFor(() -> text(a).contains("Alice"));
        assertTrue(text(a).contains("120") && text(a).contains("金币") && text(a).contains("Lv3") && text(a).contains("暂无签名"));
        assertEquals("http://h/a.jpg", pref().getHead());
        tap(a.findViewById(R.id.settinglayout));
        // Opening settings from the own page works here while logged in; the settings test covers
        // the logged-out path.
        assertEquals(SettingActivity.class.getName(), next(a).getComponent().getClassName());
    }

    // J27 编辑资料: 我的 → 资料行 → 改名字和性别存到 updateUser; 偏好更新并保存, RESULT_OK 让"我的"重新加载
    @Test
    public void editProfile() {
        login("{'user_id':5,'name':'me','token':'t','sex':1}");
        seed("{'/mag/user/v1/user/myCenter':{'data':{'name':'me'}}}");
        Activity me = open("localnews://userInfo");
        tap(me.findViewById(R.id.userlayout));
        // peek leaves the intent queued so started(me) can still launch it, and the intent is kept
        // to hand the edit result back to the caller later.
        Intent edit = shadowOf(me).peekNextStartedActivity();
        Activity a = started(me);
        EditText name = (EditText) a.findViewById(R.id.name);
        assertEquals("me", name.getText().toString());
        // sex 1 in the login payload must preselect the man button.
        assertTrue(a.findViewById(R.id.sex_man).isSelected());
        name.setText("Alice");
        tap(a.findViewById(R.id.sex_woman));
        assertFalse(a.findViewById(R.id.sex_man).isSelected());
        tap(a.findViewById(R.id.navi_action_text));
        // Saving is asynchronous, so finishing the screen is the signal that updateUser came back.
        waitFor(a::isFinishing);
        assertEquals("Alice", last("/mag/user/v1/user/updateUser").getString("name"));
        // Choosing woman is sent as "2".
        assertEquals("2", last("/mag/user/v1/user/updateUser").getString("sex"));
        // A fresh instance loaded from storage proves the change was persisted, not only held in
        // memory.
        UserPreference saved = new UserPreference();
        saved.load();
        assertEquals("Alice", saved.getName());
        assertEquals("2", String.valueOf(saved.getSex()));
        // The reply is reseeded before the result is delivered, so the reload triggered by
        // RESULT_OK can show the new name.
        seed("{'/mag/user/v1/user/myCenter':{'data':{'name':'Alice'}}}");
        shadowOf(me).receiveResult(edit, shadowOf(a).getResultCode(), null);
        waitFor(() -> text(me).contains("Alice"));
    }

    // J28 别人的主页: 资料头 + 动态列表(两条); 定位替身(百度定位)给出的坐标随请求发出
    @Test
    public void userHome() {
        // The property is read while the page opens, which is why it can be cleared right after
        // open; the first value of the pair, 30.5, must reach the userHome request as lat.
        System.setProperty("baidu.location", "30.5,114.3");
        login(ME);
        seed("{" + BOB + ",'" + FEED + "':{'list':[{'id':'1','type':'show','title':'first post','user':{'id':'7','name':'Bob'}},{'id':'2','type':'show','title':'second post','user':{'id':'7','name':'Bob'}}]}}");
        Activity a = open("localnews://userHome?userId=7");
        System.clearProperty("baidu.location");
        waitFor(() -> text(a).contains("second post"));
        String t = text(a);
        assertTrue(t.contains("TA的主页") && t.contains("Bob") && t.contains("hi") && t.contains("first post") && t.contains("关注"));
        assertEquals("30.5", last(HOME).getString("lat"));
        assertEquals("7", last(HOME).getString("user_id"));
        assertEquals("7", last(FEED).getString("user_id"));
        // The user's own feed is requested with type "1"; friendTimeline uses "2".
        assertEquals("1", last(FEED).getString("type"));
        assertTrue(sent("/mag/user/v1/User/checkChat"));
    }

    // J29 主页动态点赞/取消: 论坛按 tid, 其他按 id; 成功后数和状态翻转
    @Test
    public void feedApplaud() {
        login(ME);
        // The first item is a forum post with id 1 and tid 31, the second a show post already
        // applauded with count 4.
        seed("{" + BOB + ",'" + FEED + "':{'list':[{'id':'1','tid':'31','type':'forum','title':'t1','applaud_count':0,'user':{'id':'7'}},"
                + "{'id':'2','type':'show','title':'t2','applaud_count':4,'is_applaud':true,'user':{'id':'7'}}]}}");
        Activity a = open("localnews://userHome?userId=7");
        waitFor(() -> text(a).contains("t2"));
        tap(row(a, R.id.applaudbox, 0));
        // Applauding the first row moves its count from 0 to 1.
        waitFor(() -> ((TextView) row(a, R.id.applauds_count, 0)).getText().toString().equals("1"));
        // The forum request carries tid 31, not id 1.
        assertEquals("31", last("/mag/circle/v1/Forum/contentAddApplaud").getString("content_id"));
        tap(row(a, R.id.applaudbox, 1));
        // Tapping an applauded row cancels, so 4 becomes 3 and the show cancel path is used.
        waitFor(() -> ((TextView) row(a, R.id.applauds_count, 1)).getText().toString().equals("3"));
        assertEquals("2", last("/mag/circle/v1/show/contentCancelApplaud").getString("content_id"));
    }

    // J30 好友动态: type=2, 标题取 title
    @Test
    public void friendTimeline() {
        login(ME);
        seed("{'" + FEED + "':{'list':[{'id':'1','type':'show','title':'from Cat','user':{'id':'8'}},{'id':'2','type':'show','title':'from Dog','user':{'id':'9'}}]}}");
        Activity a = open("localnews://friendTimeline?userId=5&title=朋友们");
        waitFor(() -> text(a).contains("from Dog"));
        // The title link parameter becomes the page title.
        assertTrue(text(a).contains("朋友们") && text(a).contains("from Cat"));
        assertEquals("2", last(FEED).getString("type"));
    }

    // J31 关注, 再取消关注并把我从对方列表删掉
    @Test
    public void followUnfollow() {
        login(ME);
        seed("{" + BOB + "}");
        Activity a = open("localnews://userHome?userId=7");
        waitFor(() -> text(a).contains("Bob"));
        // The label is held before the tap so the wait can watch it flip from follow to followed
        // and back.
        TextView button = (TextView) a.findViewById(R.id.attention_text);
        tap(a.findViewById(R.id.attention));
        waitFor(() -> "已关注".equals(button.getText().toString()));
        assertEquals("7", last("/mag/user/v1/UserRelation/fansAdd").getString("user_id"));
        tap(a.findViewById(R.id.attention));
        // Of the unfollow options, this one also removes me from their follow list, sent as
        // remove_his "1".
        choose("取消关注并将我从对方关注列表中删除");
        waitFor(() -> "关注".equals(button.getText().toString()));
        assertEquals("1", last("/mag/user/v1/UserRelation/removeRelation").getString("remove_his"));
    }

    /**
     * Writes a blank 300 by 200 bitmap as a quality-90 JPEG into the app cache and returns its
     * absolute path, giving the picker a real file to pass on; try-with-resources closes the
     * stream before the path is used.
     */
    static String jpeg(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    static Activity myHome() {
        login(ME);
        // changUserHead's reply data is the new avatar URL that the chat profile update must later
        // carry.
        seed("{'" + HOME + "':{'data':{'business_type':'0','name':'me','privacy':0}},'/mag/user/v1/user/changUserHead':{'data':'http://h/new.jpg'}}");
        Activity a = open("localnews://userHome?userId=5");
        waitFor(() -> text(a).contains("我的主页"));
        return a;
    }

    // J32 换头像: 相册选一张 → 裁剪 → 上传到服务端替身 → 同步聊天头像, 动态重新加载
    @Test
    public void changeAvatar() throws Exception {
        Activity a = myHome();
        tap(a.findViewById(R.id.head));
        choose("手机相册中选择");
        Intent pick = next(a);
        // The picker result is a JSON array of paths in the "result" extra.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", "[\"" + jpeg("a.jpg") + "\"]"));
        // Accepting the picked image starts the crop screen, whose intent is taken here.
        Intent zoom = next(a);
        Activity crop = open(zoom);
        tap(crop.findViewById(R.id.navi_action_text));
        // Confirming the crop closes the crop screen at once, before any upload is seen.
        assertTrue(crop.isFinishing());
        // The crop result returns with no data, so the page must find the cropped image without
        // it.
        shadowOf(a).receiveResult(zoom, Activity.RESULT_OK, null);
        // The chat profile update follows the avatar upload, so waiting for it also means
        // changUserHead has been answered.
        waitFor(() -> sent("/mag/easemob/ChatGroups/updateUserInfo"));
        assertEquals("5", last("/mag/user/v1/user/changUserHead").getString("user_id"));
        assertNotNull(last("/mag/user/v1/user/changUserHead").get("image"));
        assertEquals("http://h/new.jpg", last("/mag/easemob/ChatGroups/updateUserInfo").getString("icon_url"));
        // Two feed requests mean the feed loaded once on opening and once more after the avatar
        // change.
        waitFor(() -> TestServer.posted(FEED).size() == 2);
    }

    // J33 换主页背景: 相册选一张, 缩放压缩后上传
    @Test
    public void changeBackground() throws Exception {
        Activity a = myHome();
        tap(a.findViewById(R.id.headBg));
        choose("手机相册中选择");
        // The background has no crop step; the picked file goes straight to changeHeadpic.
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putExtra("result", "[\"" + jpeg("b.jpg") + "\"]"));
        waitFor(() -> sent("/mag/user/v1/User/changeHeadpic"));
        assertEquals("5", last("/mag/user/v1/User/changeHeadpic").getString("user_id"));
        assertNotNull(last("/mag/user/v1/User/changeHeadpic").get("file"));
    }

    // J34 拉黑: 先在 IM 替身里拉黑, 成功后告诉服务端, 提示服务端的 msg
    @Test
    public void blockUser() {
        login(ME);
        seed("{" + BOB + ",'/mag/user/v1/user/blackAdd':{'msg':'已拉黑'}}");
        Activity a = open("localnews://userHome?userId=7");
        // Logs the chat client in, since blocking starts on the chat side before blackAdd is sent.
        new UserApi(a).loginChat();
        waitFor(() -> text(a).contains("Bob"));
        tap(a.findViewById(R.id.navi_action));
        choose("拉黑");
        // Confirms the block dialog; the toast must then show the msg from blackAdd's reply.
        ok();
        waitFor(() -> "已拉黑".equals(toast()));
        assertEquals("7", last("/mag/user/v1/user/blackAdd").getString("black_id"));
    }

    // J35 对方开了聊天申请: 写申请(先空着提交), 发到 applyFriend
    @Test
    public void chatApplication() {
        login(ME);
        seed("{" + BOB + "}");
        Activity a = open("localnews://userHome?userId=7");
        waitFor(() -> text(a).contains("Bob"));
        tap(a.findViewById(R.id.chat_layout));
        // Tapping chat shows a confirmation; accepting it opens the application editor.
        ok();
        Activity edit = started(a);
        assertTrue(text(edit).contains("申请聊天"));
        tap(edit.findViewById(R.id.navi_action_text));
        // The empty submit is checked without waiting, so the rejection happens on the spot and
        // before any request.
        assertEquals("请输入内容", toast());
        ((EditText) edit.findViewById(R.id.edit)).setText("hello");
        tap(edit.findViewById(R.id.navi_action_text));
        waitFor(edit::isFinishing);
        JSONObject p = last("/mag/user/v1/UserRelation/applyFriend");
        assertEquals("7", p.getString("user_id"));
        assertEquals("hello", p.getString("apply_message"));
    }

    // J36 粉丝列表: 第一页的 fans_count 进标题, 点一行进该用户主页
    @Test
    public void fansList() {
        login(ME);
        seed("{'/mag/user/v1/UserNotify/myFansList':{'fans_count':'2','list':[{'user_id':'8','name':'Cat'},{'user_id':'9','name':'Dog'}]}}");
        Activity a = open("localnews://fanslist?user_id=7");
        waitFor(() -> text(a).contains("Dog"));
        // fans_count '2' from the first page gives the title 粉丝(2).
        assertTrue(text(a).contains("粉丝(2)") && text(a).contains("Cat"));
        assertEquals("7", last("/mag/user/v1/UserNotify/myFansList").getString("user_id"));
        tap(row(a, R.id.fans_item, 1));
        // Row 1 is Dog, so the started home carries userId "9".
        assertEquals("9", next(a).getStringExtra("userId"));
    }

    // J37 关注列表: 从主页头的"关注"进, 标题带 follow_count
    @Test
    public void followsList() {
        login(ME);
        seed("{" + BOB + ",'/mag/user/v1/UserNotify/MyFollowsList':{'follow_count':'2','list':[{'user_id':'8','name':'Cat'},{'user_id':'9','name':'Dog'}]}}");
        Activity home = open("localnews://userHome?userId=7");
        waitFor(() -> text(home).contains("Bob"));
        // The header's follow-count area opens the follow list for the viewed user 7.
        tap(home.findViewById(R.id.attention_layout));
        Activity a = started(home);
        waitFor(() -> text(a).contains("Dog"));
        assertTrue(text(a).contains("关注(2)") && text(a).contains("Cat"));
        assertEquals("7", last("/mag/user/v1/UserNotify/MyFollowsList").getString("user_id"));
    }

    // J38 隐私: 聊天申请开关, 主页可见范围
    @Test
    public void privacy() {
        // Stored privacy 1 is shown as the all-users option.
        login("{'user_id':5,'name':'me','token':'t','privacy':1}");
        seed("{}");
        Activity a = open("localnews://privacySetting");
        assertEquals(View.VISIBLE, a.findViewById(R.id.all_see_icon).getVisibility());
        // The URL list is read after the tap, so the request made by the tap is expected at index
        // 0.
        List<String> urls = urlsSent();
        tap(a.findViewById(R.id.chat_apply));
        waitFor(() -> sent("/mag/user/v1/user/privacyChatSetting"));
        // 带登录状态的设置请求走接口常量的加密地址
        assertTrue(urls.get(0), urls.get(0).startsWith(API.User.setApplyChat));
        assertEquals("1", last("/mag/user/v1/user/privacyChatSetting").getString("type"));
        // The chat-application switch must be stored in the preference as well as sent.
        assertTrue(pref().isChat());
        tap(a.findViewById(R.id.fans_see_layout));
        // Picking the fans-only option stores privacy 3 once homePageSetting answers.
        waitFor(() -> pref().getPrivacy() == 3);
        assertEquals("3", last("/mag/user/v1/user/homePageSetting").getString("type"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.fans_see_icon).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.all_see_icon).getVisibility());
    }

    // J39 黑名单: 从隐私设置进, 点一行确认移除(IM 替身), 服务端删除后行消失
    @Test
    public void blacklist() {
        login(ME);
        seed("{'/mag/user/v1/User/blacks':{'list':[{'user_id':8,'name':'Cat','sex':1},{'user_id':9,'name':'Dog','sex':2}]}}");
        Activity privacy = open("localnews://privacySetting");
        new UserApi(privacy).loginChat();
        tap(privacy.findViewById(R.id.blacklist_layout));
        Activity a = started(privacy);
        waitFor(() -> text(a).contains("Dog"));
        // Row 0 is Cat with user_id 8.
        tap(row(a, R.id.black_item, 0));
        ok();
        waitFor(() -> !text(a).contains("Cat"));
        assertEquals("移除成功", toast());
        assertEquals("8", last("/mag/user/v1/User/blackDelete").getString("black_id"));
        // Only the removed row goes; Dog stays.
        assertTrue(text(a).contains("Dog"));
    }

    // J40 通知设置: 推送总开关(Umeng 推送替身)、免打扰和时段; 起止相同被拒
    @Test
    public void notifications() {
        login(ME);
        Activity a = open("localnews://infoNotification");
        tap(a.findViewById(R.id.info_push));
        // The push switch is stored under "notify" in the "push" preferences; false proves the
        // switch went off, since the default read here is true.
        assertFalse(a.getSharedPreferences("push", Context.MODE_PRIVATE).getBoolean("notify", true));
        tap(a.findViewById(R.id.no_notify));
        SharedPreferencesUtil util = Ioc.get(SharedPreferencesUtil.class);
        assertTrue(util.getNoNotify());
        tap(a.findViewById(R.id.no_notify_time_start));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        final TimePickerDialog first = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Accepting the start picker unchanged must be rejected with the same-start-and-end toast.
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("起始时间与结束时间不能一致", toast());
        tap(a.findViewById(R.id.no_notify_time_start));
        // The wait needs a second picker, not the one already accepted.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog && ShadowDialog.getLatestDialog() != first);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("22:30", ((TextView) a.findViewById(R.id.no_notify_time_start)).getText().toString());
        // The start time is stored as minutes from midnight: 22 * 60 + 30 = 1350.
        assertEquals(22 * 60 + 30, util.getStartTime());
    }

    // J41 设置: 未登录时也从"我的"打开; 清缓存、关于、子设置的入口
    @Test
    public void settings() {
        // No login yet, so this checks that settings opens for a guest.
        Activity me = open("localnews://userInfo");
        tap(me.findViewById(R.id.settinglayout));
        assertTrue(text(started(me)).contains("关于 ("));
        login(ME);
        Activity from = open("localnews://userInfo");
        new UserApi(from).loginChat();
        Activity a = open("localnews://setting");
        tap(a.findViewById(R.id.clear_cache));
        ok();
        waitFor(() -> "清除成功!".equals(toast()));
        // After clearing, the cache size label reads 0.0M.
        assertEquals("0.0M", ((TextView) a.findViewById(R.id.cache_size)).getText().toString());
        tap(a.findViewById(R.id.about_layout));
        // About opens a web page whose url ends with the about path.
        assertTrue(next(a).getStringExtra("url").endsWith("/mag/user/v1/user/about"));
        tap(a.findViewById(R.id.privacy_settinglayout));
        assertEquals(PrivacySettingActivity.class.getName(), next(a).getComponent().getClassName());
        tap(a.findViewById(R.id.account_securitylayout));
        assertEquals(AccountSecurityActivity.class.getName(), next(a).getComponent().getClassName());
        tap(a.findViewById(R.id.info_alertlayout));
        assertEquals(InfoNotificationActivity.class.getName(), next(a).getComponent().getClassName());
    }

    // J42 卡包 → 会员卡: data.list 的卡, 再"历史卡券"和历史卡; 点卡开 link
    @Test
    public void cardWallet() {
        login(ME);
        seed("{'/mag/user/v1/Card/vipCardPage':{'data':{'list':[{'id':'1','name':'Gold card','link':'http://x/c1'},{'id':'2','name':'Tea card','link':'http://x/c2'}],'historylist':[{'id':'3','name':'Old card'}]}}}");
        Activity wallet = open("localnews://cardwallet");
        tap(wallet.findViewById(R.id.card));
        Activity a = started(wallet);
        waitFor(() -> text(a).contains("Old card"));
        String t = text(a);
        // The indexOf order checks that current cards come first, then the history heading, then
        // history cards.
        assertTrue(t.indexOf("Tea card") < t.indexOf("历史卡券") && t.indexOf("历史卡券") < t.indexOf("Old card") && t.contains("Gold card"));
        ListView list = (ListView) a.findViewById(R.id.listview);
        // The first row after the headers is Gold card, so its link c1 must be opened.
        tap(list.getChildAt(list.getHeaderViewsCount()));
        assertEquals("http://x/c1", next(a).getStringExtra("url"));
        tap(wallet.findViewById(R.id.ticket));
        assertEquals(TicketlistAcitivity.class.getName(), next(wallet).getComponent().getClassName());
        // A reply with no historylist must still show the current cards.
        seed("{'/mag/user/v1/Card/vipCardPage':{'data':{'list':[{'id':'4','name':'Fish card'}]}}}");
        Activity noHistory = open("localnews://cardlist");
        waitFor(() -> text(noHistory).contains("Fish card"));
    }

    // J42 卡包 → 优惠券: couponPage 分页, 点一张开 link, 滑到底取第二页
    @Test
    public void coupons() {
        login(ME);
        StringBuilder list = new StringBuilder();
        // Builds 21 coupons with commas between entries; coupon i links to t + i.
        for (int i = 1; i <= 21; i++) list.append(i > 1 ? "," : "").append("{'id':'" + i + "','name':'Coupon " + i + "','des':'save ten','num':2,'link':'http://x/t" + i + "'}");
        seed("{'/mag/user/v1/Card/couponPage':{'list':[" + list + "]}}");
        Activity wallet = open("localnews://cardwallet");
        tap(wallet.findViewById(R.id.ticket));
        Activity a = started(wallet);
        // The newline keeps "Coupon 2" from matching inside "Coupon 20" or "Coupon 21".
        waitFor(() -> text(a).contains("Coupon 2\n"));
        // num 2 is shown as 2张 under the name and des.
        assertTrue(text(a).contains("优惠券") && text(a).contains("Coupon 1\nsave ten\n2张"));
        ListView rows = (ListView) a.findViewById(R.id.listview);
        // Header count plus one is the second coupon, linking to t2.
        tap(rows.getChildAt(rows.getHeaderViewsCount() + 1));
        assertEquals("http://x/t2", next(a).getStringExtra("url"));
        // Selecting near the end of the list triggers the next page, after which Coupon 21
        // appears.
        rows.setSelection(rows.getCount() - 2);
        waitFor(() -> text(a).contains("Coupon 21"));
        // The second recorded couponPage request asks for page "2".
        assertEquals("2", TestServer.posted("/mag/user/v1/Card/couponPage").getJSONObject(1).getString("p"));
    }

    // J43 商家: 我的(商家才有的入口) → 商家主页 → 卡券记录
    @Test
    public void merchantCardRecords() {
        login("{'user_id':5,'name':'me','token':'t','is_merchant':true}");
        seed("{'/mag/user/v1/Card/merchantCardList':{'list':[{'name':'Gold card','businessName':'Tea shop','type':'2','link':'http://x/r1'},{'name':'Coupon','businessName':'Bakery','type':'1'}]}}");
        Activity me = open("localnews://userInfo");
        // is_merchant true must show the merchant entry on the own page.
        assertEquals(View.VISIBLE, me.findViewById(R.id.merchantServiceLayout).getVisibility());
        tap(me.findViewById(R.id.merchantServiceLayout));
        Activity home = started(me);
        tap(home.findViewById(R.id.cardRecordLayout));
        Activity a = started(home);
        waitFor(() -> text(a).contains("Bakery"));
        assertTrue(text(a).contains("卡券记录") && text(a).contains("Tea shop"));
        tap(row(a, R.id.layout, 0));
        // The first record has a link and opens it; the second record has none.
        assertEquals("http://x/r1", next(a).getStringExtra("url"));
    }

    // J44 聊天里发会员卡: 卡包(选择) → 选卡 → 发送页 → cardGiveSend, 卡的数据交回聊天
    @Test
    public void sendCard() {
        login(ME);
        seed("{'/mag/user/v1/Card/getUserCardList':{'list':[{'id':'11','name':'Gold card','num':5},{'id':'12','name':'Tea card','num':1}]},"
                + "'/mag/user/v1/Card/cardGiveSend':{'data':{'id':'11','des':'for you'}}}");
        // select mode from a single chat turns the wallet into a picker that hands a card back.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CardPackageActivity.class).putExtra("type", "select").putExtra("from", "single");
        Activity wallet = open(it);
        tap(wallet.findViewById(R.id.card));
        Activity select = started(wallet);
        waitFor(() -> text(select).contains("Tea card"));
        ListView list = (ListView) select.findViewById(R.id.listview);
        tap(list.getChildAt(list.getHeaderViewsCount()));
        SendTicketActivity send = started(select);
        // Sending into a single chat hides the quantity field.
        assertEquals(View.GONE, send.findViewById(R.id.numlayout).getVisibility());
        ((EditText) send.findViewById(R.id.des)).setText("for you");
        tap(send.findViewById(R.id.send));
        // The wallet closing means the whole chain returned its result.
        waitFor(wallet::isFinishing);
        JSONObject p = last("/mag/user/v1/Card/cardGiveSend");
        assertEquals("11", p.getString("id"));
        // A single-chat send is fixed at num "1" with give_type "2"; group sends use "1", as
        // sendCouponChecks shows.
        assertEquals("1", p.getString("num"));
        assertEquals("2", p.getString("give_type"));
        assertEquals("for you", p.getString("des"));
        assertEquals(Activity.RESULT_OK, shadowOf(wallet).getResultCode());
        // The card info handed back to the chat must include the sender's user_id 5.
        assertTrue(shadowOf(wallet).getResultIntent().getStringExtra("cardinfor").contains("\"user_id\":5"));
        assertTrue(select.isFinishing() && send.isFinishing());
    }

    // J45 领卡: 聊天里点别人发的卡 → 领取; data 为 1 时把卡交回聊天, 记下已领, 打开领取页
    @Test
    public void receiveCard() {
        login(ME);
        // data 1 is the success case that hands the card back and records it.
        seed("{'/mag/user/v1/Card/receiveCard':{'data':1}}");
        String infos = "{\"id\":\"11\",\"des\":\"for you\",\"user_name\":\"Bob\",\"msgId\":\"m1\"}";
        TicketOpenActivity a = open(new Intent(RuntimeEnvironment.getApplication(), TicketOpenActivity.class).putExtra("infos", infos));
        assertTrue(text(a).contains("Bob") && text(a).contains("for you"));
        tap(a.findViewById(R.id.getticket));
        waitFor(a::isFinishing);
        assertEquals("11", last("/mag/user/v1/Card/receiveCard").getString("id"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The received state is kept per message id, here m1 from the infos extra.
        assertTrue(Ioc.get(SharedPreferencesUtil.class).getReceiveState("m1"));
        // The claim page is opened with the card id whatever the reply, as receiveCardRefused also
        // shows.
        assertTrue(next(a).getStringExtra("url").endsWith("receiveCardView?id=11"));
    }

    // J46 我的收藏: 从"我的"进, 有图和无图的两种行, 点开 link
    @Test
    public void collections() {
        login(ME);
        // The first entry has a pic and the second only a name, so both row layouts are built.
        seed("{'/mag/user/v1/User/userCollectList':{'list':[{'title':'Pic item','pic':'http://x/p.jpg','cat_name':'show','link':'http://x/1'},{'title':'Text item','name':'Bob','cat_name':'forum','link':'http://x/2'}]}}");
        Activity me = open("localnews://userInfo");
        tap(me.findViewById(R.id.collect));
        Activity a = started(me);
        waitFor(() -> text(a).contains("Text item"));
        assertTrue(text(a).contains("我的收藏") && text(a).contains("Pic item"));
        assertEquals("5", last("/mag/user/v1/User/userCollectList").getString("user_id"));
        // Row 1 is Text item, linking to x/2.
        tap(row(a, R.id.collect_box, 1));
        assertEquals("http://x/2", next(a).getStringExtra("url"));
    }

    // 主页按 userHome 的回答分支: 商家(换成商家页)、隐私不公开(不拉动态)、按用户名打开(id 取自回答)
    @Test
    public void homeBranches() {
        login(ME);
        // business_type '1' switches to the merchant page, using the merchant object's name.
        seed("{'" + HOME + "':{'data':{'business_type':'1','merchant':{'name':'Tea shop'}}}}");
        Activity shop = open("localnews://userHome?userId=7");
        waitFor(() -> text(shop).contains("Tea shop"));
        assertTrue(text(shop).contains("商家主页"));
        // The merchant page hides the feed list and the follow and chat buttons.
        assertEquals(View.GONE, shop.findViewById(R.id.listview).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.attention_chat_layout).getVisibility());
        // privacy 2 shows the hidden-feed notice and must not request the feed.
        seed("{'" + HOME + "':{'data':{'business_type':'0','name':'Bob','privacy':2}}}");
        Activity closed = open("localnews://userHome?userId=7");
        waitFor(() -> text(closed).contains("该用户设置了隐私，动态不公开"));
        assertFalse(sent(FEED));
        // Opening by username sends name; the user_id '7' from the reply is then used for the feed
        // and checkChat.
        seed("{'" + HOME + "':{'data':{'business_type':'0','user_id':'7','name':'Bob','privacy':0}}}");
        Activity byName = open("localnews://userHome?username=Bob");
        waitFor(() -> text(byName).contains("暂无动态"));
        assertEquals("Bob", last(HOME).getString("name"));
        assertEquals("7", last(FEED).getString("user_id"));
        assertEquals("7", last("/mag/user/v1/User/checkChat").getString("user_id"));
    }

    // 聊天按钮: 未登录去登录(不发关注); 对方直接可聊时开 IM 会话(IM 替身), id 为 app_code + 用户 id
    @Test
    public void chatButton() {
        // chat true means the other user can be messaged without an application.
        seed("{'" + HOME + "':{'data':{'business_type':'0','name':'Bob','privacy':0,'chat':true}}}");
        Activity a = open("localnews://userHome?userId=7");
        waitFor(() -> text(a).contains("Bob"));
        tap(a.findViewById(R.id.attention));
        // While logged out, follow goes to login and sends no fansAdd.
        assertEquals("net.duohuo.magappx.main.login.LoginActivity", next(a).getComponent().getClassName());
        assertFalse(sent("/mag/user/v1/UserRelation/fansAdd"));
        login(ME);
        tap(a.findViewById(R.id.chat_layout));
        Intent chat = next(a);
        assertEquals(ChatView.class.getName(), chat.getComponent().getClassName());
        // The chat id is localnews followed by user id 7.
        assertEquals("localnews7", chat.getStringExtra("id"));
        assertEquals("Bob", chat.getStringExtra("name"));
    }

    // 空列表各给自己的提示; 没有 fans_count 时标题不带数
    @Test
    public void emptyLists() {
        login(ME);
        // Empty lists for cards, including an empty historylist, must give the no-cards notice.
        seed("{'/mag/user/v1/Card/vipCardPage':{'data':{'list':[],'historylist':[]}}}");
        Activity fans = open("localnews://fanslist");
        waitFor(() -> text(fans).startsWith("粉丝"));
        assertTrue(text(fans).contains("积极发布内容，更容易获得粉丝哦") && !text(fans).contains("粉丝("));
        // With no user_id in the link, the fans list falls back to the logged-in user 5.
        assertEquals("5", last("/mag/user/v1/UserNotify/myFansList").getString("user_id"));
        Activity black = open(new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class));
        waitFor(() -> text(black).contains("暂无拉黑用户"));
        Activity cards = open("localnews://cardlist");
        waitFor(() -> text(cards).contains("暂无可用卡券"));
        Activity friends = open("localnews://friendTimeline");
        waitFor(() -> text(friends).contains("还没有任何好友动态"));
    }

    // 群里发优惠券: 数量必填、不超过张数; 不写祝福语用默认的
    @Test
    public void sendCouponChecks() {
        login(ME);
        seed("{}");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), SendTicketActivity.class).putExtra("type", "ticket").putExtra("from", "group")
                .putExtra("ticket", com.alibaba.fastjson.JSON.parseObject("{\"id\":\"21\",\"name\":\"Coupon\",\"num\":3}", net.duohuo.magappx.main.user.model.Ticket.class));
        SendTicketActivity a = open(it);
        assertTrue(text(a).contains("发优惠券") && text(a).contains("Coupon"));
        EditText num = (EditText) a.findViewById(R.id.num);
        tap(a.findViewById(R.id.send));
        // An empty amount is rejected with no wait, before any request.
        assertEquals("请填写发放数量！", toast());
        num.setText("5");
        tap(a.findViewById(R.id.send));
        // 5 is more than the 3 held.
        assertEquals("超出数量!", toast());
        num.setText("2");
        tap(a.findViewById(R.id.send));
        waitFor(a::isFinishing);
        JSONObject p = last("/mag/user/v1/Card/cardGiveSend");
        assertEquals("2", p.getString("num"));
        assertEquals("1", p.getString("give_type"));
        // An empty greeting is replaced by the default text.
        assertEquals("送你一张优惠券~", p.getString("des"));
    }

    // 领卡没成功: 不交回聊天、不记已领, 仍打开领取页
    @Test
    public void receiveCardRefused() {
        login(ME);
        seed("{'/mag/user/v1/Card/receiveCard':{'success':false,'msg':'领完了'}}");
        TicketOpenActivity a = open(new Intent(RuntimeEnvironment.getApplication(), TicketOpenActivity.class).putExtra("infos", "{\"id\":\"11\",\"msgId\":\"m2\"}"));
        tap(a.findViewById(R.id.getticket));
        waitFor(a::isFinishing);
        // A failed claim returns no RESULT_OK, so nothing is handed back to the chat.
        assertNotEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertFalse(Ioc.get(SharedPreferencesUtil.class).getReceiveState("m2"));
        assertTrue(next(a).getStringExtra("url").endsWith("receiveCardView?id=11"));
    }

    // 黑名单: 服务端删除失败提示重试、行留着; 长按最后一行移除
    @Test
    public void blacklistRemoveFailureAndLongPress() {
        login(ME);
        // blackDelete is seeded to fail, so the first removal must keep its row.
        seed("{'/mag/user/v1/User/blacks':{'list':[{'user_id':8,'name':'Cat'},{'user_id':9,'name':'Dog'}]},'/mag/user/v1/User/blackDelete':{'success':false}}");
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), BlackListActivity.class));
        new UserApi(a).loginChat();
        waitFor(() -> text(a).contains("Dog"));
        tap(row(a, R.id.black_item, 0));
        ok();
        waitFor(() -> "移除失败，请重试".equals(toast()));
        assertTrue(text(a).contains("Cat"));
        // The list is reseeded with only Cat before the second removal, matching what remains
        // after Dog goes.
        seed("{'/mag/user/v1/User/blacks':{'list':[{'user_id':8,'name':'Cat'}]}}");
        ListView list = (ListView) a.findViewById(R.id.listview);
        // Positions count header views, so header count plus one is the second row, Dog.
        int last = list.getHeaderViewsCount() + 1;
        // The long-click listener is called directly with that position.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(last), last, 0);
        ok();
        waitFor(() -> !text(a).contains("Dog"));
        assertEquals("移除成功", toast());
        // Dog's id 9 is sent as black_id.
        assertEquals("9", last("/mag/user/v1/User/blackDelete").getString("black_id"));
    }

    // 主页可见范围: 同一行再点不再发; 服务端拒绝时存的值不变
    @Test
    public void homeVisibilityRules() {
        login("{'user_id':5,'name':'me','token':'t','privacy':1}");
        // homePageSetting fails, so the stored privacy must stay unchanged.
        seed("{'/mag/user/v1/user/homePageSetting':{'success':false}}");
        Activity a = open("localnews://privacySetting");
        tap(a.findViewById(R.id.self_see_layout));
        // Tapping the same option twice must send only one request.
        tap(a.findViewById(R.id.self_see_layout));
        waitFor(() -> sent("/mag/user/v1/user/homePageSetting"));
        // Idling before counting lets any second request from the repeated tap show up.
        idle();
        assertEquals(1, TestServer.posted("/mag/user/v1/user/homePageSetting").size());
        // The failed reply leaves privacy at its login value of 1.
        assertEquals(1, pref().getPrivacy());
    }

    // 编辑资料: 存的性别 2 选中"女"; 空名字不发; 服务端拒绝时提示它的 msg, 留在本页, 偏好不变
    @Test
    public void editProfileRefusals() {
        login("{'user_id':5,'name':'me','token':'t','sex':2}");
        seed("{'/mag/user/v1/user/updateUser':{'success':false,'msg':'昵称已被使用'}}");
        Activity a = open("localnews://useredit");
        // Stored sex 2 preselects woman and not man.
        assertTrue(a.findViewById(R.id.sex_woman).isSelected() && !a.findViewById(R.id.sex_man).isSelected());
        EditText name = (EditText) a.findViewById(R.id.name);
        name.setText("");
        tap(a.findViewById(R.id.navi_action_text));
        assertEquals("请输入昵称", toast());
        // An empty name is rejected on the spot, so updateUser is never sent.
        assertFalse(sent("/mag/user/v1/user/updateUser"));
        name.setText("Bob");
        tap(a.findViewById(R.id.navi_action_text));
        // The server's msg is shown as the toast.
        waitFor(() -> "昵称已被使用".equals(toast()));
        assertFalse(a.isFinishing());
        // The refused save keeps the stored name as me.
        assertEquals("me", pref().getName());
    }

    // 优惠券为空时说明没有
    @Test
    public void couponsEmpty() {
        login(ME);
        seed("{'/mag/user/v1/Card/couponPage':{'list':[]}}");
        Activity a = open("localnews://ticketlist");
        // The empty notice is checked once couponPage has been requested.
        waitFor(() -> sent("/mag/user/v1/Card/couponPage"));
        assertTrue(text(a).contains("暂无可用优惠券"));
    }
}
