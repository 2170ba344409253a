/*
 * Robolectric UI tests for the message screens. Each test logs in, seeds the test server's
 * answers, and then either opens a screen by its app link through open or starts the app. It
 * drives views and dialogs and checks both the screen text and the parameters the app posted.
 * Helpers click views by their text, press dialog buttons, read the next started Activity and
 * fetch the last request posted to a path, idling the main looper after each action. The tall
 * screen qualifier keeps every list row laid out, so row can find it among the ListView children.
 * Local message state is read back through the DhDB that Ioc provides.
 */
package net.duohuo.magappx.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.JobTest;
import net.duohuo.magappx.TestServer;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.LetterChatActivity;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息 (J47–J56); 屏幕设高, 列表的行都排得出来
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ChatJobsTest extends JobTest {

    /**
     * The logged-in user; id 5 is the value expected back as fed_with user_id, as the own userId
     * and in is_own rows.
     */
    static final String ME = "{'user_id':5,'name':'me','token':'t','head':'http://h/me.jpg'}";
    /**
     * Path prefix shared by the notify, letter, nearby and service-chat endpoints.
     */
    static final String N = "/mag/user/v1/UserNotify/";

    @Before
    public void clicksEnabled() throws Exception {
        // Sets butterknife's static enabled field of the debouncing click listener to true before
        // each test, so a click is not ignored because an earlier click left it false.
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    static void tap(View v) {
        // idle afterwards runs the main-thread work the click posted, before the caller's
        // assertions.
        v.performClick();
        idle();
    }

    /** 点 root 下写着 text 的文字(或它可点的上层) */
    static boolean click(View v, String text) {
        // Only a shown TextView whose whole text equals text matches; the method then walks up
        // through its parents and clicks the first one with a click listener. Children are
        // searched depth first, so the first match in child order wins.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) return p.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static void clickIn(Activity a, String text) {
        // The text doubles as the assertion message, so a failure names the label that was not
        // found.
        assertTrue(text, click(a.getWindow().getDecorView(), text));
        idle();
    }

    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String nextClass(Activity a) {
        // getNextStartedActivity consumes the recorded intent, so each call sees the next one; it
        // returns null when none is left.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    static JSONObject last(String path) {
        // With nothing posted to the path, size() - 1 is -1 and the lookup throws.
        JSONArray sent = TestServer.posted(path);
        return sent.getJSONObject(sent.size() - 1);
    }

    static View row(ListView lv, String text) {
        // Only laid-out children are searched, which is why the test class sets a tall screen.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(text)) return lv.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** 最近的底部弹框里 id 的按钮 */
    static void sheet(int id) {
        // The bottom sheet is taken to be the latest dialog shown.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    static DhDB db() {
        // The same DhDB instance the app gets from Ioc, so the tests see what the screens saved.
        return Ioc.get(DhDB.class);
    }

    // J48 私信: 路由 letterChat 打开, 对话上屏; 发送的内容经 500ms 后的刷新出现在列表; 空内容不发; 定时刷新
    @Test
    public void letterChat() {
        login(ME);
        seed("{'" + N + "userMessageList':{'fed_by':'" + N + "userMessageSendMsg','fed_with':{'user_id':'5'},"
                + "'list':[{'user_id':'7','content':'hello me'},{'user_id':'5','content':'hi amy'}]}}");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlScheme.toUrl(from, "magapp://letterChat?uid=7&name=Amy");
        // toUrl starts the route from a plain Activity; its recorded intent then builds
        // LetterChatActivity, so the uid and name extras reach the page.
        ActivityController<LetterChatActivity> c = Robolectric.buildActivity(LetterChatActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        LetterChatActivity a = c.get();
        // The controller is destroyed in finally, so the page is torn down even when an assertion
        // fails.
        try {
            waitFor(() -> text(a).contains("hi amy"));
            assertTrue(text(a).contains("Amy") && text(a).contains("hello me"));
            // 别的测试开过的私信页的定时刷新(5 秒)也会来取, 这里只看有本页的请求
            assertTrue(TestServer.posted(N + "userMessageList").stream().anyMatch(p -> "7".equals(((JSONObject) p).getString("uid"))));
            // With the input empty, send posts nothing.
            tap(a.findViewById(R.id.chat_bottom_send));
            assertTrue(TestServer.posted(N + "userMessageSendMsg").isEmpty());
            ((EditText) a.findViewById(R.id.mail_chat_et)).setText("see you");
            tap(a.findViewById(R.id.chat_bottom_send));
            waitFor(() -> text(a).contains("see you"));
            assertEquals("7", last(N + "userMessageSendMsg").getString("uid"));
            // A successful send clears the input.
            assertEquals("", ((EditText) a.findViewById(R.id.mail_chat_et)).getText().toString());
            // 每 5 秒(真实时间)重新取一次: 对方的新消息不用操作就出现
            seed("{'" + N + "userMessageList':{'list':[{'user_id':'7','content':'still there?'}]}}");
            waitFor(() -> text(a).contains("still there?"));
        } finally {
            c.destroy();
        }
    }

    // J49 社区助手: 本地没有消息时向服务器取更早的消息(last_time 0, assistant_id), 存为已读并上屏;
    // 点 is_json=1 的消息打开其中的链接
    @Test
    public void assistantMessages() {
        login(ME);
        // The second message has is_json 1; its content is itself JSON, with the text shown and a
        // link.
        seed("{'/mag/operative/v1/assistant/pullOldAssistantMsg':{'list':["
                + "{'id':11,'content':'welcome','create_time':1000,'is_json':0,'assistant_id':3},"
                + "{'id':12,'content':'{\\'content\\':\\'see nearby\\',\\'link\\':\\'magapp://nearby\\'}','create_time':2000,'is_json':1,'assistant_id':3}]}}");
        Activity a = open("magapp://assistant?id=3&name=Helper");
        waitFor(() -> text(a).contains("see nearby"));
        assertTrue(text(a).contains("Helper") && text(a).contains("welcome"));
        // A plain assistant page hides the input bar.
        assertEquals(View.GONE, a.findViewById(R.id.chat_ll_bottom).getVisibility());
        JSONObject sent = last("/mag/operative/v1/assistant/pullOldAssistantMsg");
        // With no local messages, the first fetch sends last_time 0 and the assistant id.
        assertEquals("0", sent.getString("last_time"));
        assertEquals("3", sent.getString("assistant_id"));
        // Both fetched messages are saved as read.
        assertEquals(2, db().queryList(CommunityDbBean.class, "assistant_id = ? and is_read = 1", 3).size());
        clickIn(a, "see nearby");
        // Clicking the JSON message routes its link, which starts NearByActivity.
        assertEquals("net.duohuo.magappx.chat.activity.NearByActivity", nextClass(a));
    }

    // J49 分支: 本地已有(后台同步存下的)未读消息打开即已读, 不请求; 下拉时本地已尽, 向服务器取 last_time(最早一条)之前的;
    // 取回的都已在本地时提示"没有更多消息了"
    @Test
    public void assistantLocalThenOlder() throws Exception {
        login(ME);
        // Two unread local messages with item ids 21 and 22 and create_time 1000 and 2000.
        for (int i = 1; i <= 2; i++) {
            CommunityDbBean b = new CommunityDbBean();
            b.item_id = 20 + i;
            b.content = "local " + i;
            b.create_time = 1000 * i;
            b.assistant_id = 3;
            db().save(b);
        }
        seed("{'/mag/operative/v1/assistant/pullOldAssistantMsg':{'list':[{'id':5,'content':'older','create_time':500,'assistant_id':3}]}}");
        Activity a = open("magapp://assistant?id=3");
        assertTrue(text(a).contains("社区助手") && text(a).contains("local 1") && text(a).contains("local 2"));
        // Opening the page marks both read and sends no request, because local messages exist.
        assertEquals(2, db().queryList(CommunityDbBean.class, "is_read = 1").size());
        assertTrue(TestServer.posted("/mag/operative/v1/assistant/pullOldAssistantMsg").isEmpty());
        // Reads the SwipeRefreshLayout listener by reflection, so a pull can be triggered without
        // a gesture.
        Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener pull = (android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.chat_main_refresh));
        pull.onRefresh();
        waitFor(() -> text(a).contains("older"));
        // last_time is the earliest time shown, 1000, not the latest, 2000.
        assertEquals("1000", last("/mag/operative/v1/assistant/pullOldAssistantMsg").getString("last_time"));
        // The server answers id 5 again, which is already stored, so this pull ends in the "no
        // more messages" toast.
        pull.onRefresh();
        waitFor(() -> TestServer.posted("/mag/operative/v1/assistant/pullOldAssistantMsg").size() == 2);
        waitFor(() -> "没有更多消息了".equals(ShadowToast.getTextOfLatestToast()));
    }

    static final String PULL = "/mag/operative/v1/assistant/pullAssistantMsg";

    // J49 新消息: 看过助手之后服务器才有的消息, 已登录的应用启动时取回(last_time 从 0 起), 再打开助手页时显示;
    // 显示消息 tab 时再取, 带上次最后一条的时间, 已存的不重复存
    @Test
    public void assistantNewMessagesArriveAfterFirstVisit() {
        login(ME);
        seed("{'/mag/operative/v1/assistant/pullOldAssistantMsg':{'list':[{'id':11,'content':'welcome','create_time':1000,'assistant_id':3}]}}");
        Activity first = open("magapp://assistant?id=3");
        waitFor(() -> text(first).contains("welcome"));
        // PULL now holds two newer messages, times 3000 and 4000, that the first visit never saw.
        seed("{'" + PULL + "':{'list':[{'id':13,'content':'news a','create_time':3000,'assistant_id':3},{'id':14,'content':'news b','create_time':4000,'assistant_id':3}]}}");
        Activity index = startApp(null);
        // Waits for the later message to be saved, so both pulled rows are stored.
        waitFor(() -> db().queryFrist(CommunityDbBean.class, "item_id = ?", 14) != null);
        // The pull at app start sends last_time 0.
        assertEquals("0", last(PULL).getString("last_time"));
        Activity again = open("magapp://assistant?id=3");
        assertTrue(text(again).contains("welcome") && text(again).contains("news a") && text(again).contains("news b"));
        ((ViewGroup) index.findViewById(R.id.tab_bar)).getChildAt(3).performClick();
        waitFor(() -> TestServer.posted(PULL).size() == 2);
        // Showing the tab pulls again with the newest stored time, 4000.
        assertEquals("4000", last(PULL).getString("last_time"));
        // One welcome plus two news rows make 3; the repeated answer is not stored twice.
        assertEquals(3, db().queryAll(CommunityDbBean.class).size());
    }

    // J49 分支: 未登录的启动不取; 登录成功(loginSuccess)后取
    @Test
    public void assistantPullNeedsLoginAndFollowsIt() {
        // No login call comes before startApp here, so the app starts logged out.
        seed("{'users':[{'user_id':7,'account':'amy','password':'pw1'}],'login':{'/mag/user/v1/user/login':['account','password']},"
                + "'/mag/user/v1/User/getUserInfo':{'data':{'extra':{'is_chat':1,'privacy':0,'name':'amy'}}},'" + PULL + "':{'list':[{'id':21,'content':'hi amy','create_time':5000,'assistant_id':3}]}}");
        Activity index = startApp(null);
        assertTrue(TestServer.posted(PULL).isEmpty());
        // Logs in with the seeded account and password; the last two arguments are null.
        new UserApi(index).login("amy", "pw1", null, null);
        waitFor(() -> db().queryFrist(CommunityDbBean.class, "item_id = ?", 21) != null);
        // Exactly one pull, made after the login.
        assertEquals(1, TestServer.posted(PULL).size());
    }

    static File image(int w, int h) throws Exception {
        // Writes a blank RGB PNG of w by h pixels to a temporary file; its path goes into the
        // picker result.
        File f = File.createTempFile("pic", ".png");
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    // J50 客服: isServiceChat=1 显示输入栏; 文字发出后作为自己的一条存入本地并上屏; 图片经上传(OSS, 替身服务端)得到 aid,
    // 以 is_pic 发出, 回答里的图片显示出来
    @Test
    public void serviceChatTextAndPicture() throws Exception {
        login(ME);
        // The answer's create_time 5000 becomes the stored time of the own message.
        seed("{'" + N + "cmsServiceChat':{'data':{'create_time':5000,'url':''}}}");
        Activity a = open("magapp://assistant?id=3&name=Service&isServiceChat=1");
        assertEquals(View.VISIBLE, a.findViewById(R.id.chat_ll_bottom).getVisibility());
        tap(a.findViewById(R.id.chat_bottom_send));
        // An empty send posts nothing.
        assertTrue(TestServer.posted(N + "cmsServiceChat").isEmpty());
        ((EditText) a.findViewById(R.id.mail_chat_et)).setText("need help");
        tap(a.findViewById(R.id.chat_bottom_send));
        waitFor(() -> text(a).contains("need help"));
        assertEquals("need help", last(N + "cmsServiceChat").getString("message"));
        CommunityDbBean own = db().queryFrist(CommunityDbBean.class, "is_own = 1");
        // The stored own row takes its time from the answer and its head from the logged-in user.
        assertEquals(5000, own.create_time);
        assertEquals("http://h/me.jpg", own.head);

        // Adds the upload answers; the upload returns id 41, which is then posted as the message.
        seed("{'" + N + "cmsServiceChat':{'data':{'create_time':6000,'url':'http://p/41.jpg','width':3,'height':2}},"
                + "'/core/attachment/Attachment/getOssStsInfo':{'data':{'AccessKeyId':'k','AccessKeySecret':'s','SecurityToken':'t',"
                + "'bucket':'bkt','host':'http://apps.portal.example','callbackUrl':'http://apps.portal.example/cb','callbackBody':'key=${object}'}},"
                + "'/core/attachment/attachment/uploadOssPic':{'data':'41'}}");
        tap(a.findViewById(R.id.chat_more));
        // chat_more starts a picker for a result; the reply's "result" extra is a JSON array of
        // file paths.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", "[\"" + image(3, 2).getAbsolutePath() + "\"]"));
        waitFor(() -> !TestServer.posted(N + "cmsServiceChat").isEmpty());
        JSONObject sent = last(N + "cmsServiceChat");
        assertEquals("41", sent.getString("message"));
        // The picture flag is posted as the string "true".
        assertEquals("true", sent.getString("is_pic"));
        waitFor(() -> db().queryFrist(CommunityDbBean.class, "is_pic = 1") != null);
        // The stored picture row holds the URL from the send answer.
        assertTrue(db().queryFrist(CommunityDbBean.class, "is_pic = 1").pic.contains("http://p/41.jpg"));
    }

    /**
     * Two nearby users with sex 2 and 1; both queries get this same answer.
     */
    static final String NEARBY = "'" + N + "userNearbyList':{'list':[{'user_id':'8','name':'Amy','distance_info':'100m','sex':2,'birth_age':'20'},"
            + "{'user_id':'9','name':'Bob','distance_info':'2km','sex':1,'birth_age':'30'}]}";

    // J51 附近的人: 定位替身(系统属性 baidu.location)给出坐标, 带坐标与 sex=0 查询; 底部弹框"只看女生"以 sex=2 重查;
    // 点一行进主页; "清除位置信息并退出"确认后发 clearLocation 并关闭
    @Test
    public void nearbyWithLocationStandIn() {
        login(ME);
        // Location permissions are granted before opening, so the page goes ahead with the
        // location request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // The location code reads this property as "lat,lng"; the same numbers come back as the
        // lat and lng parameters.
        System.setProperty("baidu.location", "30.5,114.25");
        try {
            seed("{" + NEARBY + "}");
            Activity a = open("magapp://nearby");
            waitFor(() -> text(a).contains("Bob"));
            assertTrue(text(a).contains("Amy") && text(a).contains("100m"));
            JSONObject q = last(N + "userNearbyList");
            assertEquals("30.5", q.getString("lat"));
            assertEquals("114.25", q.getString("lng"));
            // The first query uses sex 0.
            assertEquals("0", q.getString("sex"));
            tap(a.findViewById(R.id.navi_action));
            // The "only girls" option runs the query again with sex 2.
            sheet(R.id.dialog_only_girl);
            waitFor(() -> TestServer.posted(N + "userNearbyList").size() == 2);
            assertEquals("2", last(N + "userNearbyList").getString("sex"));
            waitFor(() -> text(a).contains("Amy"));
            // Clicking a row's user layout opens that user's home page with userId 8.
            tap(row((ListView) a.findViewById(R.id.near_by_lv), "Amy").findViewById(R.id.near_by_user_layout));
            Intent home = shadowOf(a).getNextStartedActivity();
            assertEquals("8", home.getStringExtra("userId"));
            tap(a.findViewById(R.id.navi_action));
            sheet(R.id.dialog_clean_exit);
            // Confirming "clear location and exit" posts clearLocation once and finishes the page.
            ok();
            waitFor(() -> a.isFinishing());
            assertEquals(1, TestServer.posted(N + "clearLocation").size());
        } finally {
            // Clearing the property means later tests get no position.
            System.clearProperty("baidu.location");
        }
    }

    // J51 分支: 定位权限被拒只提示; 没有定位(替身无设置)时提示失败, 仍按代码以无效坐标查询
    @Test
    public void nearbyPermissionDeniedAndNoFix() {
        login(ME);
        seed("{}");
        Activity denied = open("magapp://nearby");
        // Request code 1 with result -1 (PERMISSION_DENIED) only shows a toast, and no query is
        // sent.
        denied.onRequestPermissionsResult(1, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new int[]{-1});
        assertEquals("位置权限已被禁止", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.posted(N + "userNearbyList").isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // No location property is set, so no position is found, yet a query still goes out.
        Activity a = open("magapp://nearby");
        waitFor(() -> !TestServer.posted(N + "userNearbyList").isEmpty());
        assertEquals("位置获取失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(text(a).contains("没有发现附近的人，邀请好友一起玩吧"));
    }

    // J52 系统提醒: 本地已有的先显示并置已读; 服务器上 request_time 之后的新提醒存入本地(未读), 时间按毫秒格式化;
    // 点一行打开其链接; 长按确认删除这一条; "清空提醒"确认后清空
    @Test
    public void systemRemind() {
        login(ME);
        // A reminder already stored locally before the page opens.
        SystemRemindDbBean old = new SystemRemindDbBean();
        old.content = "old one";
        db().save(old);
        // create_time is given in milliseconds, as strings.
        seed("{'" + N + "remindList':{'list':[{'content':'r one','create_time':'1700000000000','link':'magapp://nearby'},"
                + "{'content':'r two','create_time':'1700000060000','link':'magapp://visitorlist'}]}}");
        Activity a = open("magapp://systemRemind");
        waitFor(() -> text(a).contains("r two"));
        assertTrue(text(a).contains("old one") && text(a).contains("r one"));
        // 取回的几条是否已读要看回答与本地查询谁先到(代码先发请求再读本地), 这里只看原有的那条
        assertEquals(1, db().queryFrist(SystemRemindDbBean.class, "content = ?", "old one").isRead);
        // One old reminder plus two fetched ones make 3 rows.
        assertEquals(3, db().queryAll(SystemRemindDbBean.class).size());
        // The stored time is the millisecond value formatted as yyyy-MM-dd HH:mm in the default
        // time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(1700000000000L),
                db().queryFrist(SystemRemindDbBean.class, "content = ?", "r one").time);
        // The request time stored for user 5 is set after the fetch.
        assertTrue(Long.parseLong(Ioc.get(SharedPreferencesUtil.class).getSystemNotifyTime(5)) > 0);
        ListView lv = a.findViewById(R.id.listview);
        View r1 = row(lv, "r one");
        // An item click opens the reminder's link.
        lv.performItemClick(r1, lv.getPositionForView(r1), 0);
        assertEquals("net.duohuo.magappx.chat.activity.NearByActivity", nextClass(a));
        View r2 = row(lv, "r two");
        // A long click opens a confirm dialog; confirming removes the row from the list and from
        // the database.
        lv.getOnItemLongClickListener().onItemLongClick(lv, r2, lv.getPositionForView(r2), 0);
        ok();
        assertFalse(text(a).contains("r two"));
        assertNull(db().queryFrist(SystemRemindDbBean.class, "content = ?", "r two"));
        seed("{}");
        tap(a.findViewById(R.id.navi_action));
        sheet(R.id.panel_clearNotify);
        ok();
        // Clearing shows the empty hint and empties the table.
        waitFor(() -> text(a).contains("暂无系统提醒"));
        assertTrue(db().queryAll(SystemRemindDbBean.class).isEmpty());
    }

    // J53 系统通知: 服务器的新通知存入本地并上屏(HTML 内容、类型、无图时的标题); 再次打开时已读, 只取 request_time 之后的;
    // "清空通知"确认后清空, "设置"打开通知设置
    @Test
    public void systemNotify() {
        login(ME);
        // The first notice has a head and HTML content; the second has no head, so its title is
        // shown.
        seed("{'" + N + "notifyList':{'list':[{'head':'http://h/a.jpg','content':'<b>Amy</b> liked','title':'my post','time':'10:00','type':'赞'},"
                + "{'content':'Bob commented','title':'nice','time':'11:00','type':'评论'}]}}");
        Activity a = open("magapp://systemNotify");
        waitFor(() -> text(a).contains("Bob commented"));
        // HTML is rendered, so the tags do not appear in the text.
        assertTrue(text(a).contains("Amy liked") && text(a).contains("my post") && text(a).contains("赞"));
        // The first fetch sends request_time 0, and the notices are stored unread.
        assertEquals("0", last(N + "notifyList").getString("request_time"));
        assertEquals(2, db().queryList(SystemNotifyDbBean.class, "isRead = 0").size());
        seed("{}");
        Activity again = open("magapp://systemNotify");
        waitFor(() -> !TestServer.posted(N + "notifyList").isEmpty());
        // The second opening sends a nonzero request_time.
        assertNotEquals("0", last(N + "notifyList").getString("request_time"));
        assertTrue(text(again).contains("Bob commented"));
        // Reopening marks both stored notices read.
        assertEquals(2, db().queryList(SystemNotifyDbBean.class, "isRead = 1").size());
        tap(again.findViewById(R.id.navi_action));
        sheet(R.id.panel_clearNotify);
        ok();
        waitFor(() -> !text(again).contains("Bob commented"));
        assertTrue(db().queryAll(SystemNotifyDbBean.class).isEmpty());
        tap(again.findViewById(R.id.navi_action));
        sheet(R.id.panel_setting);
        assertEquals("net.duohuo.magappx.main.user.InfoNotificationActivity", nextClass(again));
    }

    // J54 聊天申请: 待同意的显示"同意", 同意成功后显示已同意(失败时不变); 删除成功后列表重新加载
    @Test
    public void chatApplications() {
        login(ME);
        String list = "'/mag/user/v1/UserRelation/listFriendApply':{'list':[{'id':1,'name':'Amy','apply_message':'hi there','status':0},"
                + "{'id':2,'name':'Bob','apply_message':'add me','status':1}]}";
        // Applications with status 0 and status 1; the first agree request gets a failed envelope.
        seed("{" + list + ",'/mag/user/v1/UserRelation/applyAgree':{'success':false}}");
        Activity a = open("magapp://chatApply");
        waitFor(() -> text(a).contains("add me"));
        ListView lv = a.findViewById(R.id.listview);
        View amy = row(lv, "Amy");
        // Status 0 shows the agree button, and status 1 hides it.
        assertEquals(View.VISIBLE, amy.findViewById(R.id.tv_agree).getVisibility());
        assertEquals(View.GONE, row(lv, "Bob").findViewById(R.id.tv_agree).getVisibility());
        tap(amy.findViewById(R.id.tv_agree));
        waitFor(() -> !TestServer.posted("/mag/user/v1/UserRelation/applyAgree").isEmpty());
        // An extra idle lets the failed callback run before the check that the button is still
        // shown.
        idle();
        assertEquals(View.VISIBLE, amy.findViewById(R.id.tv_agree).getVisibility());
        // Reseeding without the failing applyAgree answer lets the next agree succeed.
        seed("{" + list + "}");
        tap(amy.findViewById(R.id.tv_agree));
        waitFor(() -> amy.findViewById(R.id.tv_agreed).getVisibility() == View.VISIBLE);
        assertEquals("1", last("/mag/user/v1/UserRelation/applyAgree").getString("id"));
        tap(row(lv, "Bob").findViewById(R.id.tvDelete));
        // Deleting the second application posts its id 2, and the list is requested again.
        waitFor(() -> TestServer.posted("/mag/user/v1/UserRelation/listFriendApply").size() == 1);
        assertEquals("2", last("/mag/user/v1/UserRelation/delFriendApply").getString("id"));
    }

    // J55 最近访客: 访客列表上屏, 点一行进其主页
    @Test
    public void recentVisitors() {
        login(ME);
        seed("{'/mag/user/v1/User/listUserVisitor':{'list':[{'id':'8','name':'Amy','sign':'hello'},{'id':'9','name':'Bob','sign':'yo'}]}}");
        Activity a = open("magapp://visitorlist");
        waitFor(() -> text(a).contains("Bob"));
        assertTrue(text(a).contains("最近访客") && text(a).contains("hello"));
        // Clicking the row's item layout opens the visitor's home page with userId 9.
        tap(row((ListView) a.findViewById(R.id.listview), "Bob").findViewById(R.id.itemlayout));
        assertEquals("9", shadowOf(a).getNextStartedActivity().getStringExtra("userId"));
    }

    // J56 通讯录: 官方账号与互相关注(数量取 friend_count)两组, 组名在各组第一行之上; 搜索入口打开搜索用户, 空关键字只提示, 按关键字查出用户
    @Test
    public void contactsAndSearch() {
        login(ME);
        // One official account and one mutual friend; friend_count 1 appears in the group header.
        seed("{'/mag/user/v1/UserRelation/listMyFriend':{'friend_count':1,'list':[{'id':1,'user_id':'3','user_name':'Site','official_top':true},"
                + "{'id':2,'user_id':'8','user_name':'Amy','user_top':true}]},"
                + "'/mag/user/v1/User/userSearch':{'list':[{'user_id':'8','name':'Amy'},{'user_id':'10','name':'Amos'}]}}");
        Activity a = open("magapp://contactIndex");
        waitFor(() -> text(a).contains("Amy"));
        // Each group header comes right before its first row: official, then mutual with its
        // count.
        assertTrue(text(a), text(a).contains("官方账号\nSite\n互相关注(1)\nAmy"));
        assertFalse(text(a).contains("还没有关注的人"));
        tap(a.findViewById(R.id.friend_search));
        Activity search = started(a);
        // An empty keyword shows a toast and posts nothing.
        tap(search.findViewById(R.id.search_go));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.posted("/mag/user/v1/User/userSearch").isEmpty());
        ((EditText) search.findViewById(R.id.search_keyword)).setText("am");
        tap(search.findViewById(R.id.search_go));
        waitFor(() -> text(search).contains("Amos"));
        // The typed keyword is posted as keyword.
        assertEquals("am", last("/mag/user/v1/User/userSearch").getString("keyword"));
    }

    // J47 消息 tab: 头部各行打开通知、申请、好友动态(自己的 id)、访客、附近; 右上角登录时打开通讯录, 未登录时打开登录
    @Test
    public void messageTabShortcuts() {
        login(ME);
        seed("{}");
        Activity index = startApp(null);
        ((ViewGroup) index.findViewById(R.id.tab_bar)).getChildAt(3).performClick();
        idle();
        // Pairs of header label and the class-name suffix of the Activity it starts.
        String[][] rows = {{"通知", "SystemNotifyActivity"}, {"聊天申请", "ChatApplyActivity"}, {"好友动态", "FriendDynamicActivity"},
                {"最近访客", "ResentVisitActivity"}, {"附近的人", "NearByActivity"}};
        for (String[] r : rows) {
            clickIn(index, r[0]);
            Intent next = shadowOf(index).getNextStartedActivity();
            assertTrue(r[0], next.getComponent().getClassName().endsWith(r[1]));
            // Friend dynamics opens with the user's own id, 5.
            if (r[1].equals("FriendDynamicActivity")) assertEquals("5", next.getStringExtra("userId"));
        }
        tap(index.findViewById(R.id.nav_action));
        assertTrue(nextClass(index).endsWith("SearchPeopleIndexActivity"));
        // Clearing the token makes the same button open the login page.
        Ioc.get(UserPreference.class).token = null;
        tap(index.findViewById(R.id.nav_action));
        assertTrue(nextClass(index).endsWith("LoginActivity"));
    }
    // 站内信: 路由 onSiteLetter 列出我的私信会话(头像、名字、最后一条、时间); 点一行与其私信(uid, name); 长按确认后删除并去掉这一行
    @Test
    public void onSiteLetters() {
        login(ME);
        seed("{'" + N + "userMessageGroupList':{'list':[{'user_id':'7','name':'Amy','content':'see you','time':'10:00'},"
                + "{'user_id':'9','name':'Bob','content':'ok','time':'昨天'}]}}");
        Activity a = open("magapp://onSiteLetter");
        waitFor(() -> text(a).contains("Bob"));
        assertTrue(text(a).contains("站内信") && text(a).contains("see you") && text(a).contains("10:00") && text(a).contains("昨天"));
        ListView lv = a.findViewById(R.id.listview);
        View amy = row(lv, "Amy");
        // An item click opens LetterChatActivity with that conversation's uid and name.
        lv.performItemClick(amy, lv.getPositionForView(amy), 0);
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(LetterChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("uid"));
        assertEquals("Amy", chat.getStringExtra("name"));
        View bob = row(lv, "Bob");
        // Long press and confirm post userMessageDelUser with uid 9 and remove the row.
        lv.getOnItemLongClickListener().onItemLongClick(lv, bob, lv.getPositionForView(bob), 0);
        ok();
        waitFor(() -> !text(a).contains("Bob"));
        assertEquals("9", last(N + "userMessageDelUser").getString("uid"));
        assertTrue(text(a).contains("Amy"));
    }

    // 站内信分支: 确认框取消不删; 服务器拒绝删除时提示其 msg, 行留着; 没有会话时显示空列表的提示
    @Test
    public void onSiteLetterRefusedAndEmpty() {
        login(ME);
        seed("{'" + N + "userMessageGroupList':{'list':[{'user_id':'7','name':'Amy'},{'user_id':'9','name':'Bob'}]},"
                + "'" + N + "userMessageDelUser':{'success':false,'msg':'删除失败'}}");
        Activity a = open("magapp://onSiteLetter");
        waitFor(() -> text(a).contains("Bob"));
        ListView lv = a.findViewById(R.id.listview);
        View bob = row(lv, "Bob");
        lv.getOnItemLongClickListener().onItemLongClick(lv, bob, lv.getPositionForView(bob), 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(TestServer.posted(N + "userMessageDelUser").isEmpty());
        lv.getOnItemLongClickListener().onItemLongClick(lv, bob, lv.getPositionForView(bob), 0);
        ok();
        // A refused delete shows the server's msg as a toast and keeps the row.
        waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(text(a).contains("Bob"));
        seed("{}");
        // With an empty seed, the list shows its empty hint.
        Activity empty = open("magapp://onSiteLetter");
        waitFor(() -> !TestServer.posted(N + "userMessageGroupList").isEmpty());
        assertTrue(text(empty).contains("暂无内容"));
    }

    // 站内信分页: 不自动加载的列表底部是"点击加载更多", 点它取第二页(22 条全上屏), 取尽后显示"没有更多了"
    @Test
    public void onSiteLettersNextPageByFooterTap() {
        login(ME);
        StringBuilder list = new StringBuilder();
        // Builds 22 conversation rows with user ids 1 to 22.
        for (int i = 1; i <= 22; i++) list.append(i == 1 ? "" : ",").append("{'user_id':'").append(i).append("','name':'u").append(i).append("'}");
        seed("{'" + N + "userMessageGroupList':{'list':[" + list + "]}}");
        Activity a = open("magapp://onSiteLetter");
        ListView lv = a.findViewById(R.id.listview);
        // 20 rows plus the footer make 21.
        waitFor(() -> lv.getAdapter().getCount() == 21);
        // The footer is at position 20; its first child holds the text.
        TextView more = (TextView) ((ViewGroup) lv.getAdapter().getView(20, null, lv)).getChildAt(0);
        assertEquals("点击加载更多", more.getText().toString());
        more.performClick();
        // 22 rows plus the footer make 23, after a request with p = 2.
        waitFor(() -> lv.getAdapter().getCount() == 23);
        assertEquals("2", last(N + "userMessageGroupList").getString("p"));
        // The same footer view now says there is no more.
        assertEquals("没有更多了", more.getText().toString());
    }

    // 客服聊天: 路由 serviceChat 分页显示对话, 对方的在左、自己的在右, 图片点开看大图; 输入的文字发给客服后重新加载
    @Test
    public void serviceChatHistory() {
        login(ME);
        seed("{'" + N + "cmsServiceChatPage':{'list':[{'content':'how can I help','assistant_head':'http://h/s.jpg'},"
                + "{'is_own':1,'is_pic':1,'pic':{'url':'http://p/1.jpg','width':3,'height':2},'head':'http://h/me.jpg'}]}}");
        Activity a = open("magapp://serviceChat?name=客服");
        waitFor(() -> text(a).contains("how can I help"));
        assertTrue(text(a).contains("客服"));
        ListView lv = a.findViewById(R.id.mail_chat_lv);
        // Child 1 is the own picture message; the other side's layout and the own text are hidden.
        View mine = lv.getChildAt(1);
        assertEquals(View.GONE, mine.findViewById(R.id.mail_other_ll).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.chat_tv_me).getVisibility());
        // Tapping the picture opens the photo pager with that single URL in pics.
        tap(mine.findViewById(R.id.chat_pic_me));
        Intent pic = shadowOf(a).getNextStartedActivity();
        assertEquals("net.duohuo.magappx.common.activity.PhotoPagerActivity", pic.getComponent().getClassName());
        assertArrayEquals(new String[]{"http://p/1.jpg"}, pic.getStringArrayExtra("pics"));
        seed("{'" + N + "cmsServiceChatPage':{'list':[{'content':'how can I help'},{'is_own':1,'content':'my order'}]}}");
        ((EditText) a.findViewById(R.id.mail_chat_et)).setText("my order");
        tap(a.findViewById(R.id.chat_bottom_send));
        // Waits for the reloaded page to show the sent text.
        waitFor(() -> text(a).contains("my order") && TestServer.posted(N + "cmsServiceChatPage").size() == 1);
        assertEquals("my order", last(N + "cmsServiceChat").getString("message"));
        assertEquals(View.VISIBLE, row(lv, "my order").findViewById(R.id.mail_me_ll).getVisibility());
    }

    // 客服聊天分支: 空文字不发; 发送被拒时不重新加载
    @Test
    public void serviceChatEmptyAndRefused() {
        login(ME);
        seed("{'" + N + "cmsServiceChat':{'success':false}}");
        Activity a = open("magapp://serviceChat?name=客服");
        waitFor(() -> TestServer.posted(N + "cmsServiceChatPage").size() == 1);
        tap(a.findViewById(R.id.chat_bottom_send));
        assertTrue(TestServer.posted(N + "cmsServiceChat").isEmpty());
        ((EditText) a.findViewById(R.id.mail_chat_et)).setText("hello");
        tap(a.findViewById(R.id.chat_bottom_send));
        waitFor(() -> TestServer.posted(N + "cmsServiceChat").size() == 1);
        // The refused send starts no reload, so the page was requested only once.
        assertEquals(1, TestServer.posted(N + "cmsServiceChatPage").size());
    }

    /** 会话列表第 i 行(0 为列表头)经列表的 adapter 画出的文字: 名字, 预览, 未读数(时间去掉) */
    static List<String> rowTexts(ListView lv, int i) {
        // Builds a fresh row view through the adapter, so the text does not depend on what is laid
        // out; position 0 is the header.
        List<String> texts = texts(lv.getAdapter().getView(i, null, lv));
        // Index 2 is the time text, which is removed so the comparison does not depend on the
        // clock.
        texts.remove(2);
        return texts;
    }

    // 消息 tab 的会话列表: 没有会话时只有列表头; 收到两个用户(一条图片)、一个群的 IM 消息和社区助手的新消息后,
    // 新的在前, 名字、预览、未读数, 角标为总数; 点开聊天或助手, 回来后未读数减掉; 再点 tab 刷新时加载框关掉
    @Test
    public void conversationList() {
        login(ME);
        seed("{}");
        IndexTabActivity index = startApp(null);
        ViewGroup bar = (ViewGroup) index.findViewById(R.id.tab_bar);
        TextView badge = (TextView) bar.getChildAt(3).findViewById(R.id.msg_count);
        tap(bar.getChildAt(3));
        ListView lv = (ListView) index.findViewById(R.id.list);
        // With no conversations, only the header row is there.
        assertEquals(1, lv.getCount());
        // Contacts and the tribe are registered first, so names resolve for incoming messages.
        IYWContactService.putContact(new IYWContact("localnews7", "Bob", "http://h/bob.jpg"));
        IYWContactService.putContact(new IYWContact("localnews8", "Amy", "http://h/amy.jpg"));
        IYWTribeService.putTribe(new YWTribe(100, "Hikers", 3, null));
        // Each receive is followed by an idle, so the messages arrive in order and the newest
        // sorts first.
        IYWConversationService.receive("localnews7", "localnews7", YWMessageChannel.createTextMessage("hi me"));
        idle();
        IYWConversationService.receive("localnews7", "localnews7", YWMessageChannel.createTextMessage("在吗"));
        idle();
        IYWConversationService.receive("localnews8", "localnews8", YWMessageChannel.createImageMessage("http://p/1.jpg", null, 10, 10, 1, "jpg", null));
        idle();
        IYWConversationService.receive("tribe100", "localnews7", YWMessageChannel.createTextMessage("出发"));
        idle();
        // The tribe message is newest; its preview is prefixed with the sender's name.
        assertEquals(Arrays.asList("Hikers", "Bob：出发", "1"), rowTexts(lv, 1));
        assertEquals(Arrays.asList("Amy", "[图片]", "1"), rowTexts(lv, 2));
        assertEquals(Arrays.asList("Bob", "在吗", "2"), rowTexts(lv, 3));
        // The badge sums the unread counts: 1 + 1 + 2 = 4.
        assertEquals("4", badge.getText().toString());
        // 助手的消息在换回消息 tab 时取回
        seed("{'/mag/operative/v1/assistant/pullAssistantMsg':{'list':[{'id':21,'content':'活动通知','create_time':1000,'is_json':0,'assistant_id':3}]}}");
        // Switching away from the message tab and back triggers the assistant pull.
        tap(bar.getChildAt(0));
        tap(bar.getChildAt(3));
        waitFor(() -> lv.getCount() == 5);
        // The assistant row is at position 4, and the badge becomes 5.
        assertEquals(Arrays.asList("社区助手", "活动通知", "1"), rowTexts(lv, 4));
        assertEquals("5", badge.getText().toString());
        // Position 3 is the two-message conversation; opening it clears its 2 unread, so its count
        // is gone and the badge drops to 3.
        lv.performItemClick(null, 3, 3);
        Activity chat = started(index);
        assertEquals("localnews7", chat.getIntent().getStringExtra("id"));
        back(index);
        assertEquals(Arrays.asList("Bob", "在吗"), rowTexts(lv, 3));
        assertEquals("3", badge.getText().toString());
        // Position 4 opens the assistant with id 3; coming back leaves a badge of 2.
        lv.performItemClick(null, 4, 4);
        assertEquals("3", started(index).getIntent().getStringExtra("id"));
        back(index);
        assertEquals("2", badge.getText().toString());
        // The tribe row starts a chat with id 100 and group "true".
        lv.performItemClick(null, 1, 1);
        Intent group = shadowOf(index).getNextStartedActivity();
        assertEquals("100", group.getStringExtra("id"));
        assertEquals("true", group.getStringExtra("group"));
        tap(bar.getChildAt(3));
        // Refreshing the tab closes the loading dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // 从首页的 slide bar → 我的 → 设置 退出登录: 角标不再显示
        tap(bar.getChildAt(0));
        // slideBarV opens the user page; from there, settings and then logout.
        tap(index.slideBarV);
        Activity mine = started(index);
        tap(mine.findViewById(R.id.settinglayout));
        tap(started(mine).findViewById(R.id.login_out));
        ok();
        waitFor(() -> !UserApi.checkLogin());
        // After logout the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());
    }
}
