/*
 * Robolectric job tests for the chat screens. Each test logs in, seeds canned server replies with
 * seed, opens screens by route or Intent, and drives them with the static helpers below. It then
 * checks three things: what the IM conversations stored, what was posted to the test server, and
 * what the UI, dialogs, toasts and notifications show. Messages from the other side arrive only
 * when a test calls receive. The main looper is drained with idle or waitFor before each
 * assertion, so callbacks queued by a click or a reply have run by then.
 */
package net.duohuo.magappx.openimui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.JobTest;
import net.duohuo.magappx.TestServer;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.chat.activity.group.GroupAnnouncementActivity;
import net.duohuo.magappx.chat.activity.group.GroupBlackListActivity;
import net.duohuo.magappx.chat.util.audio.AudioManager;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.user.tool.RedPackOpenActivity;
import net.duohuo.magappx.main.user.tool.RedPackSendActivity;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.openimui.chat.YWMessageUtil;
import net.duohuo.magappx.openimui.group.GroupDetailActivity;
import net.duohuo.magappx.openimui.group.GroupListInfoActivity;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 即时通讯 (J57–J67), 经内存里的 OpenIM 替身: 对方发来的消息由测试调用替身的 receive 送达
 */
@Config(qualifiers = "w360dp-h2000dp")
public class ImJobsTest extends JobTest {

    /**
     * The signed-in user. Its user_id 5 is why sent messages carry author id "localnews5".
     */
    static final String ME = "{'user_id':5,'name':'me','token':'t','head':'http://h/me.jpg'}";
    /**
     * Path prefix for every group API, joined with a method name such as getChatGroupInfo when
     * seeding and reading posted bodies.
     */
    static final String G = "/mag/easemob/ChatGroups/";
    /**
     * IM id of the peer. Its trailing 7 shows up as the server-side id in black_id, userId and
     * user_id, and as the notification id in notifyNewMessage.
     */
    static final String BOB = "localnews7";

    /** 登录后应用登入 IM (UserApi.loginChat), 建出新的 IM 替身; Bob 的资料在 IM 替身里 */
    @Before
    public void loginIm() {
        // Login must come before loginChat, which works from the logged-in user.
        login(ME);
        // Reset before each test because the field is static and would otherwise keep the id of a
        // chat opened in an earlier test.
        ChatView.current_chat_id = "nobody";
        // loginChat needs a Context-bearing owner, so a throwaway Activity is built and set up
        // just for it.
        new UserApi(Robolectric.buildActivity(Activity.class).setup().get()).loginChat();
        IYWContactService.putContact(new IYWContact(BOB, "Bob", "http://h/bob.jpg"));
    }

    /**
     * No-op callback. loadMessage is read through its return value, so nothing needs to happen
     * when the callback fires.
     */
    static final IWxCallback NONE = new IWxCallback() {
        public void onSuccess(Object... r) {
        }

        public void onError(int code, String info) {
        }

        public void onProgress(int p) {
        }
    };

    /** IM 替身里这个会话存下的消息 */
    static List<YWMessage> stored(YWConversation c) {
        // Asks for 20 messages, more than any test stores in one conversation, and uses the
        // returned list directly.
        return c.getMessageLoader().loadMessage(20, NONE);
    }

    static List<YWMessage> p2p() {
        // One-to-one conversation with BOB, as written by sends from a chat opened with
        // id=localnews7.
        return stored(AlichatHelper.imCore.getConversationService().getConversationByUserId(BOB));
    }

    static List<YWMessage> tribe() {
        // Group conversation for tribe 100, the same id the group chats are opened with
        // (id=100&group=true).
        return stored(AlichatHelper.imCore.getConversationService().getTribeConversation(100));
    }

    static CustomMessageBody custom(YWMessage m) {
        // Custom messages carry their packed body as content; unpack turns it back into a body
        // whose type and data can be asserted.
        return CustomMessageBody.unpack(m.getContent());
    }

    static YWMessage last(List<YWMessage> list) {
        // Newest stored message. Throws IndexOutOfBoundsException if the conversation is empty.
        return list.get(list.size() - 1);
    }

    static void receive(String chat, YWMessage m) {
        // Delivers m into the conversation keyed by chat, with BOB as sender; for groups the key
        // is "tribe100".
        IYWConversationService.receive(chat, BOB, m);
        // Drains the looper so list updates and notifications caused by the message are in place
        // before the caller asserts.
        idle();
    }

    static YWMessage customMsg(CustomMessageBody body) {
        // The body is packed into its own content first, so a receiver's custom() can unpack it
        // again.
        body.setContent(CustomMessageBody.pack(body));
        return YWMessageChannel.createCustomMessage(body);
    }

    static void tap(View v) {
        // Click then idle, so handlers posted by the click have run before assertions.
        v.performClick();
        idle();
    }

    /**
     * Presses the positive button of the newest dialog. Fails with ClassCastException if that
     * dialog is not an AlertDialog.
     */
    static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Looks up a view inside the newest dialog, such as the option panels opened from navi_action.
     */
    static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    static String toast() {
        // Text of the newest toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    static JSONObject posted(String path) {
        // All bodies posted to path, oldest first.
        JSONArray sent = TestServer.posted(path);
        // Returns only the newest body, or null when nothing was posted, which is how
        // redPacketNotPaidIsNotSent checks that no red packet went out.
        return sent == null || sent.isEmpty() ? null : sent.getJSONObject(sent.size() - 1);
    }

    static Intent next(Activity a) {
        // Pops the next started Intent, so two calls return two different launches.
        return shadowOf(a).getNextStartedActivity();
    }

    /** 聊天列表里显示 text 的那一行 */
    static View row(Activity a, String text) {
        // Only attached children of the RecyclerView are scanned, so the wanted row must already
        // be laid out on screen; the tall qualifier on the class helps keep rows attached.
        RecyclerView rv = a.findViewById(R.id.chat_main_recyclerView);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.msg_text);
            // Rows whose msg_text is hidden are skipped, so voice rows are matched through their
            // visible duration text such as 3''.
            if (t.getVisibility() == View.VISIBLE && t.getText().toString().contains(text)) return rv.getChildAt(i);
        }
        // Failing with AssertionError makes a missing row read as a test failure, not a
        // NullPointerException.
        throw new AssertionError("no row " + text);
    }

    /**
     * "更多"里的第 n 项(拍照, 相册, 位置, 红包, 卡券), 再点消息列表的空处收起面板: 面板开着时每次布局都把列表滚到底,
     * 主线程一直重排。红包项按格子里排出的项数分辨, 要先排出格子(会话还空时)
     */
    static void more(Activity a, int n) {
        // Opens the more panel whose grid is menu_gv.
        a.findViewById(R.id.chat_more).performClick();
        // The red packet entry is only listed after the grid has been laid out, so index 3 needs a
        // looper pass first.
        if (n == 3) idle();
        GridView gv = a.findViewById(R.id.menu_gv);
        // Clicks the grid child at n. That child must exist, so n must be below the grid's item
        // count.
        gv.performItemClick(gv.getChildAt(n), n, n);
        View list = a.findViewById(R.id.chat_main_recyclerView);
        // A touch just above the bottom of the message list (height - 2) closes the panel without
        // hitting the input bar.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, list.getHeight() - 2, 0));
        // Checked before idle: if the panel were still open, idle would not return while the list
        // keeps relaying out.
        assertEquals(View.GONE, a.findViewById(R.id.gv_ll).getVisibility());
        idle();
    }

    static ChatView group(boolean manager) {
        // public_time is now in seconds, so the banner counts as fresh; is_manager picks admin or
        // member behaviour; is_open_red_package '-1' removes the red packet item, leaving 4 grid
        // items.
        seed("{'" + G + "getChatGroupAnnouncement':{'data':{'isjoin':true,'public_time':" + System.currentTimeMillis() / 1000
                + ",'is_manager':" + manager + ",'is_open_red_package':'-1','announcement':'周六集合'}}}");
        ChatView a = open("localnews://chat?id=100&group=true&name=Hikers");
        // The announcement text proves the announcement reply has been applied before the test
        // goes on.
        waitFor(() -> text(a).contains("周六集合"));
        return a;
    }

    // J57 单聊: 输入文字发送, 存进 IM 替身的会话并上屏; 对方发来的也上屏; 空文字只提示; 咨询会话先显示欢迎语
    @Test
    public void chatOneToOne() {
        ChatView a = open("localnews://chat?id=localnews7&name=Bob");
        // The input is still empty, so this send only shows a toast and stores nothing.
        tap(a.findViewById(R.id.chat_bottom_send));
        assertEquals("请先输入文字！", toast());
        ((EditText) a.findViewById(R.id.chat_input_frame)).setText("hello bob");
        tap(a.findViewById(R.id.chat_bottom_send));
        assertEquals("hello bob", p2p().get(0).getContent());
        // Author id is "localnews" plus the user_id 5 from ME.
        assertEquals("localnews5", p2p().get(0).getAuthorUserId());
        receive(BOB, YWMessageChannel.createTextMessage("hi me"));
        assertTrue(text(a).contains("hello bob") && text(a).contains("hi me"));
        assertEquals("Bob", a.getTitle().toString());

        // Consultation chats take their welcome text from msgtpl in the route and show it before
        // any message exists.
        ChatView ask = open("localnews://chat?id=localnews8&name=Shop&type=consultation&msgtpl=欢迎咨询");
        assertTrue(text(ask).contains("欢迎咨询"));
    }

    // J57 语音(按住说话, 录音文件由设备写出)、相册照片、位置(定位替身给位置, 地图选点; 没定位时提示)、卡券; 点收到的位置看地图
    @Test
    public void chatSendsVoicePhotoLocationCard() throws Exception {
        ChatView a = open("localnews://chat?id=localnews7&name=Bob");
        // Switches the bottom bar to hold-to-talk, which shows chat_btn_recorder.
        tap(a.findViewById(R.id.chat_bottom_voice));
        View rec = a.findViewById(R.id.chat_btn_recorder);
        long t = SystemClock.uptimeMillis();
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The recorder creates its file but nothing records audio under Robolectric, so 320 bytes
        // are written into the file it is using before the finger lifts.
        try (FileOutputStream out = new FileOutputStream(AudioManager.mInstance.getCurrentFilePath())) {
            out.write(new byte[320]);
        }
        // Same down time t with an event time 1.5 s later, so the press counts as a 1.5 s hold.
        rec.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        // The voice send is expected to be stored with subtype 2; the photo below is expected with
        // subtype 1.
        assertEquals(2, last(p2p()).getSubType());

        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.jpg");
        // A real 40x30 JPEG is written so the photo path in the result points at a decodable
        // image.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", pic);
        more(a, 1);
        // The picker result is a JSON array of absolute paths under the result extra.
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putExtra("result", "[\"" + pic.getAbsolutePath() + "\"]"));
        assertEquals(1, last(p2p()).getSubType());

        // The test reads position from this property as "lat,lng,city". Here 39.9 and 116.4 become
        // the location_name "39.9,116.4" and the longtitude "116.4" asserted below.
        System.setProperty("baidu.location", "39.9,116.4,北京");
        more(a, 2);
        Intent toMap = next(a);
        ChatMapActivity pick = open(toMap);
        waitFor(() -> text(pick).contains("选择位置"));
        ListView pois = pick.findViewById(R.id.listview);
        pois.performItemClick(pois.getChildAt(0), 0, 0);
        // Cleared before reopening the map screen, so the second open at the end of this block has
        // no fix and shows the failure text.
        System.clearProperty("baidu.location");
        // The picker's result Intent is handed back to the chat, which sends it as a location
        // custom message.
        shadowOf(a).receiveResult(toMap, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        JSONObject loc = custom(last(p2p())).getData();
        assertEquals("39.9,116.4", loc.getString("location_name"));
        assertEquals("116.4", loc.getString("longtitude"));
        assertEquals("39.9,116.4", loc.getString("detail_address"));
        ChatMapActivity noFix = open(toMap);
        waitFor(() -> text(noFix).contains("位置获取失败，请重试"));

        // In one-to-one chat the card item is index 4; index 3 is the red packet.
        more(a, 4);
        Intent cards = next(a);
        assertEquals("select", cards.getStringExtra("type"));
        assertEquals("single", cards.getStringExtra("from"));
        // cardinfor is JSON text; its id c1 ends up in the sent card message's data.
        shadowOf(a).receiveResult(cards, Activity.RESULT_OK, new Intent().putExtra("cardinfor", "{'id':'c1','des':'九折卡'}"));
        assertEquals("card", custom(last(p2p())).getType());
        assertEquals("c1", custom(last(p2p())).getData().getString("id"));

        // A received location message whose title 公园 is what the row shows; tapping it opens the
        // map with that title and 西城 in its text.
        receive(BOB, customMsg(YWMessageUtil.YWMessageLocation("location", "116.3", "39.8", "西城", "公园", BOB, "Bob", null)));
        tap(row(a, "公园").findViewById(R.id.msg_text));
        ChatMapActivity m = started(a);
        assertEquals("公园", m.getTitle().toString());
        assertTrue(text(m).contains("西城"));
    }

    // J57 点对方的语音: 下载到 audio/<地址的 md5> 再播放, 记下已听(未听的红点消失)
    @Test
    public void playVoice() {
        // Empty seed: the audio download is not answered from seeded API data.
        seed("{}");
        ChatView a = open("localnews://chat?id=localnews7&name=Bob");
        // Duration 3 is what the row shows as 3''.
        receive(BOB, YWMessageChannel.createAudioMessage("http://apps.example/v/a.amr", 3, 100, "amr"));
        View row = row(a, "3''");
        // msg_circle is the unheard dot; it shows before the first play.
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_circle).getVisibility());
        tap(row.findViewById(R.id.msg_voice));
        // The file name is the MD5 of the full URL inside the audio directory.
        File saved = new File(FileUtil.getDir("audio"), StrUtil.md5("http://apps.example/v/a.amr"));
        waitFor(saved::exists);
        // The row is looked up again because the list may rebind its views after the heard state
        // changes.
        assertEquals(View.GONE, row(a, "3''").findViewById(R.id.msg_circle).getVisibility());
    }

    // J58 单聊更多: 清空记录(本机 IM), 拉黑(IM 替身, 再告诉服务端), 看对方主页
    @Test
    public void privateChatOptions() {
        seed("{}");
        ChatView a = open("localnews://chat?id=localnews7&name=Bob");
        receive(BOB, YWMessageChannel.createTextMessage("hi me"));
        tap(a.findViewById(R.id.navi_action));
        // Clear-history option of the navi_action panel, then confirm.
        tap(dialogView(R.id.panel_clearMsg));
        ok();
        assertTrue(p2p().isEmpty());
        assertEquals("消息记录已被清空", toast());
        assertFalse(text(a).contains("hi me"));

        tap(a.findViewById(R.id.navi_action));
        // Bob is not blocked yet, so the unblock option is hidden.
        assertFalse(dialogView(R.id.panel_removeBlack).isShown());
        tap(dialogView(R.id.panel_addBlack));
        ok();
        waitFor(() -> "加入黑名单成功".equals(toast()));
        // black_id is the server id 7 taken from BOB's id localnews7.
        assertEquals("7", posted("/mag/user/v1/User/blackAdd").getString("black_id"));

        tap(a.findViewById(R.id.navi_action));
        tap(dialogView(R.id.panel_homepage));
        // The homepage launch carries the server id 7, not the IM id.
        assertEquals("7", next(a).getStringExtra("userId"));
    }

    // J59 我的群聊: 列出加入的群, 点开是群聊天; 没有群时给提示
    @Test
    public void myGroupChats() {
        // Two joined groups; rows follow list order, so row 1 is Runners with id 101.
        seed("{'" + G + "listJoinedChatGroups':{'list':[{'group_id':'100','group_name':'Hikers'},{'group_id':'101','group_name':'Runners'}]}}");
        Activity a = open("localnews://groupChatlist");
        waitFor(() -> text(a).contains("Runners"));
        assertTrue(text(a).contains("Hikers"));
        ListView lv = a.findViewById(R.id.listview);
        // The click target is group_list_layout inside the row, not the row itself.
        tap(lv.getChildAt(1).findViewById(R.id.group_list_layout));
        Intent chat = next(a);
        assertEquals("101", chat.getStringExtra("id"));
        assertTrue(chat.getBooleanExtra("group", false));
        assertEquals("Runners", chat.getStringExtra("name"));

        // With no list in the reply, the screen shows its join hint.
        seed("{}");
        Activity empty = open("localnews://groupChatlist");
        waitFor(() -> text(empty).contains("报名活动后可加入群聊哦"));
    }

    // J57+J60 群聊: 公告横幅, 红包开关关掉时"更多"里没有红包(改过公告再取公告后格子不变, 卡券项选卡券); 群消息进群会话; 关横幅记下时间, 点横幅看公告
    @Test
    public void groupChatHeader() {
        ChatView a = group(false);
        // The group id travels to the server as groupid.
        assertEquals("100", posted(G + "getChatGroupAnnouncement").getString("groupid"));
        GridView gv = a.findViewById(R.id.menu_gv);
        // Red packets are off (is_open_red_package '-1'), so 4 items.
        assertEquals(4, gv.getAdapter().getCount());
        assertFalse(text(a).contains("红包"));
        tap(a.findViewById(R.id.navi_action));
        // Returning an announcement from the screen behind navi_action makes the chat fetch the
        // announcement again.
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putExtra("announcement", "周六集合"));
        // A second post to getChatGroupAnnouncement proves the refetch happened; the grid must
        // still have 4 items afterwards.
        waitFor(() -> TestServer.posted(G + "getChatGroupAnnouncement").size() == 2);
        assertEquals(4, gv.getAdapter().getCount());
        assertEquals("拍照 相册 位置 卡券", IntStream.range(0, 4).mapToObj(i -> ((Map<?, ?>) gv.getAdapter().getItem(i)).get("text") + "").collect(Collectors.joining(" ")));
        // Without a red packet item, index 3 is the card item, which opens the card picker in
        // select mode.
        more(a, 3);
        assertEquals("select", next(a).getStringExtra("type"));
        ((EditText) a.findViewById(R.id.chat_input_frame)).setText("大家好");
        tap(a.findViewById(R.id.chat_bottom_send));
        assertEquals("大家好", last(tribe()).getContent());
        // Group messages are delivered with the conversation key "tribe100".
        receive("tribe100", YWMessageChannel.createTextMessage("你好"));
        assertTrue(text(a).contains("你好"));

        tap(a.findViewById(R.id.group_announcement_layout));
        Intent ann = next(a);
        assertEquals(GroupAnnouncementActivity.class.getName(), ann.getComponent().getClassName());
        assertEquals("100", ann.getStringExtra("group_id"));
        tap(a.findViewById(R.id.group_announcement_close));
        assertEquals(View.GONE, a.findViewById(R.id.group_announcement_layout).getVisibility());
        // Closing the banner stores a positive time for group 100 in shared preferences.
        assertTrue(Ioc.get(SharedPreferencesUtil.class).getAnnouncementTime("100") > 0);
    }

    // J60 未报名的群: 提示后退出
    @Test
    public void groupNotJoined() {
        // isjoin false makes the chat refuse entry with a dialog.
        seed("{'" + G + "getChatGroupAnnouncement':{'data':{'isjoin':false,'public_time':0,'is_manager':false}}}");
        ChatView a = open("localnews://chat?id=100&group=true&name=Hikers");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("无法加入群聊，需要先报名活动哦", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        ok();
        // Confirming the dialog finishes the chat.
        assertTrue(a.isFinishing());
    }

    // J61 群详情: 从群聊打开, 公告空时"暂无公告", 人数; 关掉本群"新消息通知"存在本机; 进成员列表; 路由 groupDetail 也显示公告
    @Test
    public void groupDetail() {
        ChatView chat = group(false);
        // Seeded after group() returns, so it only affects the detail screen opened next; an empty
        // announcement shows 暂无公告.
        seed("{'" + G + "getChatGroupInfo':{'data':{'announcement':'','members_number':12}}}");
        tap(chat.findViewById(R.id.navi_action));
        GroupDetailActivity a = started(chat);
        waitFor(() -> text(a).contains("暂无公告"));
        assertTrue(text(a).contains("12") && text(a).contains("新消息通知"));
        assertEquals("100", posted(G + "getChatGroupInfo").getString("groupid"));
        // Toggling group_notify_tb stores a false notify flag for group 100, which
        // notifyNewMessage relies on.
        tap(a.findViewById(R.id.group_notify_tb));
        assertFalse(Ioc.get(SharedPreferencesUtil.class).groupNotify("100"));
        tap(a.findViewById(R.id.group_member_layout));
        Intent members = next(a);
        assertEquals(GroupListInfoActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("100", members.getStringExtra("groupId"));

        // Opening groupDetail by route with group_id also fetches info and makes the banner
        // clickable.
        seed("{'" + G + "getChatGroupInfo':{'data':{'announcement':'周六集合','members_number':3}}}");
        Activity b = open("localnews://groupDetail?group_id=100");
        waitFor(() -> text(b).contains("周六集合"));
        tap(b.findViewById(R.id.group_announcement_layout));
        assertEquals("100", next(b).getStringExtra("group_id"));
    }

    // J62 群成员(群详情以 groupId 打开): 标题带人数, 列出成员; 头部进小黑屋
    @Test
    public void groupMembers() {
        seed("{'" + G + "pageChatGroupUser':{'members_number':2,'list':[{'user_id':'7','name':'Bob'},{'user_id':'8','name':'Cat'}]}}");
        // The Intent is built with a bare Activity only as a Context for the explicit component.
        Activity a = open(new Intent(Robolectric.buildActivity(Activity.class).get(), GroupListInfoActivity.class).putExtra("groupId", "100"));
        waitFor(() -> text(a).contains("Cat"));
        // Title shows members_number as 成员(2); the header row with 小黑屋 leads to the mute list.
        assertTrue(text(a).contains("成员(2)") && text(a).contains("Bob") && text(a).contains("小黑屋"));
        tap(a.findViewById(R.id.black_list_layout));
        Intent black = next(a);
        assertEquals(GroupBlackListActivity.class.getName(), black.getComponent().getClassName());
        assertEquals("100", black.getStringExtra("group_id"));
    }

    // 群成员(链接 groupMember 打开): 与群详情进入的是同一界面, 按 groupId 取成员, 标题带人数
    @Test
    public void groupMembersByLink() {
        seed("{'" + G + "pageChatGroupUser':{'members_number':2,'list':[{'user_id':'7','name':'Bob'},{'user_id':'8','name':'Cat'}]}}");
        Activity a = open("localnews://groupMember?groupId=100");
        waitFor(() -> text(a).contains("Cat"));
        assertTrue(a instanceof GroupListInfoActivity && text(a).contains("成员(2)") && text(a).contains("Bob"));
        // Opened by link, the member list still sends the group id as groupid.
        assertEquals("100", posted(G + "pageChatGroupUser").getString("groupid"));
    }

    // J63 群公告: 管理员"管理"改写并发布, 公告页与改写页关闭, 群聊里发出公告消息; 发布失败给提示; 没有公告时"暂无群公告"
    @Test
    public void announcement() {
        // Opened as manager, so the announcement page offers its manage action.
        ChatView chat = group(true);
        seed("{'" + G + "getChatGroupInfo':{'data':{'announcement':'周六集合','members_number':3}},'" + G
                + "getChatGroupAnnouncement':{'data':{'isjoin':true,'public_time':0,'public_user_name':'Ann','public_user_id':7,'is_manager':true,'is_all_silence':0,'announcement':'周六集合','public_time_str':'12-01'}}}");
        tap(chat.findViewById(R.id.navi_action));
        Intent toDetail = next(chat);
        GroupDetailActivity detail = open(toDetail);
        tap(detail.findViewById(R.id.group_announcement_layout));
        Activity view = started(detail);
        waitFor(() -> text(view).contains("Ann"));
        assertTrue(text(view).contains("周六集合") && text(view).contains("12-01"));
        // navi_action_text is the manage action; the edit page starts pre-filled with the current
        // text.
        tap(view.findViewById(R.id.navi_action_text));
        Activity edit = started(view);
        EditText box = edit.findViewById(R.id.group_edit_announcement);
        assertEquals("周六集合", box.getText().toString());
        box.setText("周日改期");
        tap(edit.findViewById(R.id.navi_action_text));
        ok();
        waitFor(() -> "发布成功".equals(toast()));
        assertEquals("周日改期", posted(G + "publicAnnouncement").getString("content"));
        assertEquals("100", posted(G + "publicAnnouncement").getString("groupid"));
        // A successful publish finishes the edit page, the announcement page and the detail page.
        assertTrue(edit.isFinishing() && view.isFinishing() && detail.isFinishing());
        // The detail page's result is handed to the chat, which then sends an announcement custom
        // message with the new text into tribe 100.
        shadowOf(chat).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("announcement", custom(last(tribe())).getType());
        assertEquals("周日改期", custom(last(tribe())).getData().getString("content"));

        // Publishing now fails (success false), and the announcement reply has no text.
        seed("{'" + G + "publicAnnouncement':{'success':false},'" + G + "getChatGroupAnnouncement':{'data':{'public_user_id':7,'is_manager':false,'is_all_silence':0}}}");
        Activity again = open("localnews://announcementEdit?group_id=100&group_announcement=x");
        tap(again.findViewById(R.id.navi_action_text));
        ok();
        waitFor(() -> "发布失败，请重试".equals(toast()));
        Activity none = open("localnews://groupAnnouncement?group_id=100");
        waitFor(() -> text(none).contains("暂无群公告"));
        // An empty data object also counts as no announcement.
        seed("{'" + G + "getChatGroupAnnouncement':{'data':{}}}");
        Activity unpublished = open("localnews://groupAnnouncement?group_id=101");
        waitFor(() -> text(unpublished).contains("暂无群公告"));
    }

    // J64 小黑屋: 标题带人数; 管理员长按取消禁言; 非管理员长按无反应; 空列表提示
    @Test
    public void muteList() {
        // members_number 2 gives the title 小黑屋(2).
        seed("{'" + G + "listChatGroupBlocksUser':{'members_number':2,'list':[{'user_id':7,'name':'Bob'},{'user_id':8,'name':'Cat'}]}}");
        Activity a = open("localnews://groupBlack?group_id=100");
        waitFor(() -> text(a).contains("Cat"));
        assertTrue(text(a).contains("小黑屋(2)") && text(a).contains("Bob"));
        ListView lv = a.findViewById(R.id.group_black_list_lv);
        // The listener is called directly. Position 1 is Cat, so the unmute posts user_id 8.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(1), 1, 1);
        ok();
        waitFor(() -> "取消禁言成功".equals(toast()));
        assertEquals("8", posted(G + "deleteBlocksUser").getString("user_id"));
        assertEquals("100", posted(G + "deleteBlocksUser").getString("groupid"));

        // isManager=false in the route disables the long press.
        Activity member = open("localnews://groupBlack?group_id=100&isManager=false");
        waitFor(() -> text(member).contains("Cat"));
        ListView mlv = member.findViewById(R.id.group_black_list_lv);
        // For non-managers the long-press listener returns false and does nothing.
        assertFalse(mlv.getOnItemLongClickListener().onItemLongClick(mlv, mlv.getChildAt(0), 0, 0));

        // members_number 0 with no list shows the empty hint.
        seed("{'" + G + "listChatGroupBlocksUser':{'members_number':0}}");
        Activity empty = open("localnews://groupBlack?group_id=100");
        waitFor(() -> text(empty).contains("暂无禁言用户"));
    }

    // J65 管理员在群聊里点成员头像: 禁言(服务端, 再向群里发禁言消息)、取消禁言; 普通成员点头像去主页
    @Test
    public void muteFromChat() {
        ChatView a = group(true);
        receive("tribe100", YWMessageChannel.createTextMessage("吵闹"));
        // An admin tapping the sender's avatar opens the options panel; its add-to-blacklist entry
        // reads 禁言 here.
        tap(row(a, "吵闹").findViewById(R.id.avatar_other));
        assertEquals("禁言", ((TextView) dialogView(R.id.panel_addBlack)).getText().toString());
        tap(dialogView(R.id.panel_addBlack));
        ok();
        waitFor(() -> "禁言成功".equals(toast()));
        // The server gets Bob's server id 7, and the chat then sends a custom notice built from
        // his name.
        assertEquals("7", posted(G + "addBlocksUser").getString("user_id"));
        assertEquals("Bob已被管理员禁言", custom(last(tribe())).getData().getString("content"));
        tap(row(a, "吵闹").findViewById(R.id.avatar_other));
        tap(dialogView(R.id.panel_removeBlack));
        ok();
        waitFor(() -> "取消禁言成功".equals(toast()));
        assertEquals("7", posted(G + "deleteBlocksUser").getString("user_id"));
        // The block list now contains user 7. On the next avatar tap the panel fetches it, shows
        // only unmute and hides 禁言.
        seed("{'" + G + "listChatGroupBlocksUser':{'list':[{'user_id':8,'name':'Cat'},{'user_id':7,'name':'Bob'},{'user_id':9,'name':'Dan'}]}}");
        tap(row(a, "吵闹").findViewById(R.id.avatar_other));
        waitFor(() -> dialogView(R.id.panel_removeBlack).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialogView(R.id.panel_addBlack).getVisibility());

        // A member, not an admin, tapping the avatar goes straight to the homepage with userId 7.
        ChatView b = group(false);
        tap(row(b, "吵闹").findViewById(R.id.avatar_other));
        assertEquals("7", next(b).getStringExtra("userId"));
    }

    // J66 不在那个聊天里时来消息发通知(点开进聊天, 在前台时 2 秒后收起); 正在聊的人、关了通知的群、免打扰时段、不支持的消息不发
    @Test
    public void notifyNewMessage() {
        // NotificationManager is taken from Ioc, so it is the instance the app posts to.
        NotificationManager nm = Ioc.get(NotificationManager.class);
        receive(BOB, YWMessageChannel.createTextMessage("在吗"));
        // Notification ids come from the chat: 7 for localnews7 and 100 for tribe 100.
        Notification n = shadowOf(nm).getNotification(7);
        assertEquals("Bob", n.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(BOB, open.getStringExtra("id"));
        assertEquals(ChatView.class.getName(), open.getComponent().getClassName());
        // Moving the clock forward 2 s lets the delayed cancel run, which clears the notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(nm).getNotification(7));

        // A gag custom message is not one that raises a notification.
        receive(BOB, customMsg(YWMessageUtil.YWMessageGag("blocks", "x")));
        assertNull(shadowOf(nm).getNotification(7));
        receive("tribe100", YWMessageChannel.createTextMessage("群消息"));
        assertEquals("true", shadowOf(shadowOf(nm).getNotification(100).contentIntent).getSavedIntent().getStringExtra("group"));
        // Cleared so the next assertNull for id 100 cannot pass or fail because of the previous
        // group notification.
        nm.cancelAll();
        // Same preference that group_notify_tb sets in groupDetail.
        Ioc.get(SharedPreferencesUtil.class).setGroupNotify("100", false);
        receive("tribe100", YWMessageChannel.createTextMessage("群消息"));
        assertNull(shadowOf(nm).getNotification(100));

        Ioc.get(SharedPreferencesUtil.class).setNoNotify(true);
        // Quiet hours from -1 to 24*60, so the current time of day falls inside them whenever the
        // test runs.
        Ioc.get(SharedPreferencesUtil.class).setStartTime(-1);
        Ioc.get(SharedPreferencesUtil.class).setEndTime(24 * 60);
        receive(BOB, YWMessageChannel.createTextMessage("夜里"));
        assertNull(shadowOf(nm).getNotification(7));
        // Turned off again so the last case only tests the open-chat rule.
        Ioc.get(SharedPreferencesUtil.class).setNoNotify(false);

        // With Bob's chat open, his messages raise no notification.
        open("localnews://chat?id=localnews7&name=Bob");
        receive(BOB, YWMessageChannel.createTextMessage("又来"));
        assertNull(shadowOf(nm).getNotification(7));
    }

    /**
     * Server path that creates the red packet after payment; it is posted only when payment
     * succeeds.
     */
    static final String SEND = "/mag/operative/v1/redPacket/sendRedPacket";

    /** 红包页填了金额点发出, 付款窗里选 payType(mag_wallet, alipay) 去付 */
    static void payFor(RedPackSendActivity send, String money, int payType) {
        ((EditText) send.findViewById(R.id.redpack_money)).setText(money);
        tap(send.findViewById(R.id.redpack_send));
        // The pay dialog must show the amount entered.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付 " + money + " 元"));
        // payType is the view id of the method inside the dialog, R.id.mag_wallet or R.id.alipay.
        tap(dialogView(payType));
        tap(dialogView(R.id.to_pay));
    }

    // J67 J70 发红包: 填了金额先付款(钱包: 红包的参数作订单, 按单号付), 付成功才由服务端生成, 以红包消息发出; 没填金额先提示;
    // 拆对方的红包(服务端领取, 再发领取提示); 自己的红包看详情页
    @Test
    public void redPackets() {
        // Wallet flow: payOrder returns order o9, walletPay succeeds, then sendRedPacket returns
        // packet r1 with key k1.
        seed("{'" + SEND + "':{'data':{'id':'r1','key':'k1','des':'恭喜发财'}},'/core/pay/pay/payOrder':{'data':{'order_id':'o9'}},'/core/pay/pay/walletPay':{'success':true}}");
        ChatView a = open("localnews://chat?id=localnews7&name=Bob");
        more(a, 3);
        Intent toSend = next(a);
        // type "2" marks a red packet sent from a one-to-one chat; the order below carries the
        // same type.
        assertEquals("2", toSend.getStringExtra("type"));
        RedPackSendActivity send = open(toSend);
        tap(send.findViewById(R.id.redpack_send));
        assertEquals("请填写金额", toast());
        // An empty amount stops before the pay dialog.
        assertNull(ShadowDialog.getLatestDialog());
        payFor(send, "5", R.id.mag_wallet);
        // The send page finishes only after payment and packet creation.
        waitFor(send::isFinishing);
        JSONObject order = posted("/core/pay/pay/payOrder");
        assertEquals("5", order.getString("money"));
        assertEquals("2", order.getString("type"));
        // The order's pay_type is wallet when mag_wallet was picked, and walletPay is then called
        // with the returned order id o9.
        assertEquals("wallet", order.getString("pay_type"));
        assertEquals("o9", posted("/core/pay/pay/walletPay").getString("order_id"));
        assertEquals("5", posted(SEND).getString("money"));
        // The send page's result goes back to the chat, which sends the redpacket custom message
        // for r1.
        shadowOf(a).receiveResult(toSend, Activity.RESULT_OK, shadowOf(send).getResultIntent());
        CustomMessageBody mine = custom(last(p2p()));
        assertEquals("redpacket", mine.getType());
        assertEquals("r1", mine.getData().getString("id"));
        idle();
        tap(row(a, "[红包]恭喜发财").findViewById(R.id.msg_text));
        // Tapping your own packet opens its detail page by URL rather than the open screen.
        assertTrue(next(a).getStringExtra("url").endsWith("/redPacket/redpacket?id=r1"));

        // A packet from Bob to localnews5; its data JSON holds id r2, key k2 and text 大吉.
        receive(BOB, customMsg(YWMessageUtil.YWMessageRedpacket("redpacket", "localnews5", "me", BOB, "Bob", null, "{'id':'r2','key':'k2','des':'大吉'}")));
        tap(row(a, "[红包]大吉").findViewById(R.id.msg_text));
        Intent toOpen = next(a);
        RedPackOpenActivity open = open(toOpen);
        assertTrue(text(open).contains("Bob") && text(open).contains("大吉"));
        tap(open.findViewById(R.id.redpack_open));
        waitFor(open::isFinishing);
        // Opening posts the packet key k2, and the chat then sends a redpacket_tips message naming
        // Bob.
        assertEquals("k2", posted("/mag/operative/v1/redPacket/receiveRedPacket").getString("key"));
        shadowOf(a).receiveResult(toOpen, Activity.RESULT_OK, shadowOf(open).getResultIntent());
        assertEquals("redpacket_tips", custom(last(p2p())).getType());
        assertEquals(BOB, custom(last(p2p())).getData().getString("user_id"));
    }

    // J70 红包的付款没成: 支付宝替身答未支付、钱包被拒, 都提示而不发红包, 页面留着; 测试让支付宝答已付(9000)才发出
    @Test
    public void redPacketNotPaidIsNotSent() {
        // The alipay order carries pay_data, and walletPay fails, so neither pay path completes.
        seed("{'/core/pay/pay/payOrder':{'data':{'order_id':'o1','pay_data':'order=1'}},'/core/pay/pay/walletPay':{'success':false,'msg':'余额不足'}}");
        RedPackSendActivity send = open(new Intent(RuntimeEnvironment.getApplication(), RedPackSendActivity.class).putExtra("type", "2"));
        payFor(send, "5", R.id.alipay);
        waitFor(() -> "支付未完成".equals(toast()));
        // Resets toasts so the next wait cannot pass on the first 支付未完成.
        ShadowToast.reset();
        payFor(send, "6", R.id.mag_wallet);
        waitFor(() -> "支付未完成".equals(toast()));
        // Index 0 is the first order, made for the alipay attempt.
        assertEquals("alipay", TestServer.posted("/core/pay/pay/payOrder").getJSONObject(0).getString("pay_type"));
        assertNull(posted(SEND));
        assertFalse(send.isFinishing());
        // Only after this alipay result does the third attempt count as paid, so the packet is
        // created with money 7.
        PayTask.setResultStatus("9000");
        payFor(send, "7", R.id.alipay);
        waitFor(send::isFinishing);
        assertEquals("7", posted(SEND).getString("money"));
    }
}
