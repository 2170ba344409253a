/*
 * Drives the clock-in (打卡) circle screens under Robolectric: the feed and its comments, punching
 * tasks, posting records with pictures and a location, the detail page, rank lists, daily
 * reminders, invitation cards and sharing. It reuses the text-based finders from
 * CircleShowJobsTest, adds popup() for PopupWindows and its own tapInDialog for stacked dialogs,
 * and shares the CIRCLE seed fragment so most tests start from the same circle and two-entry feed.
 * Request counts on NEW are the usual signal that the feed was reloaded. The @After method clears
 * the location system property and any share results set through ShareAction.setShareResult, so no
 * test depends on another's leftovers.
 */
package net.duohuo.magappx.circle;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.JobTest;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.TestServer;
import net.duohuo.magappx.circle.clockin.ClockInRemindActivity;
import net.duohuo.magappx.circle.clockin.ClockinActivity;
import net.duohuo.magappx.circle.show.ShowPositionActivity;
import net.duohuo.magappx.main.login.LoginActivity;

import static net.duohuo.magappx.circle.CircleShowJobsTest.confirm;
import static net.duohuo.magappx.circle.CircleShowJobsTest.rowOf;
import static net.duohuo.magappx.circle.CircleShowJobsTest.tap;
import static net.duohuo.magappx.circle.CircleShowJobsTest.find;
import static net.duohuo.magappx.circle.CircleShowJobsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 打卡圈: C21–C31
 */
@Config(qualifiers = "h2000dp")
public class ClockinJobsTest extends JobTest {

    /**
     * A seed fragment without outer braces, so callers wrap it as "{" + CIRCLE + ... + "}" and can
     * append more paths. The first feed entry carries comment 5 by 乙, which the reply test taps.
     * shareBeforeLoaded cuts this string at the contentNew key to drop circleInfo.
     */
    static final String CIRCLE = "'/mag/circle/v1/PunchCard/circleInfo':{'data':{'name':'早起圈','des':'每天六点','type_value':'2','remind_time':'510',"
            + "'share_info':{'title':'早起','share_url':'http://s/3'},'card_share':{'url':'http://s/card','pic':'http://s/p.png','title':'早起圈','description':'一起早起'}}},"
            + "'/mag/circle/v1/PunchCard/contentNew':{'list':[{'id':'1','content':'第一条','users':{'name':'甲'},'applaud_count':0,"
            + "'comment_list':[{'id':'5','name':'乙','user_id':9,'content':'早'}]},{'id':'2','content':'第二条','users':{'name':'乙'}}]}";
    /**
     * Login payload for user 7 named 我. That name is what shows up in locally added comments and
     * in card invitations.
     */
    static final String ME = "{'user_id':7,'name':'我','token':'tk'}";
    /**
     * The feed path. Waiting for its posted count to grow is how tests detect that the feed was
     * reloaded.
     */
    static final String NEW = "/mag/circle/v1/PunchCard/contentNew";

    /** 最上面的弹出窗 */
    static View popup(Activity a) {
        // The activity's window manager records every view added through it. The last one is the
        // most recently shown window, such as the "more" PopupWindow.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        // Assumes at least one view has been added. With an empty list, get(-1) throws.
        return views.get(views.size() - 1);
    }

    /** 点开着的对话框(最近的在前)里写着 text 的地方 */
    static void tapInDialog(String text) {
        // Goes from newest to oldest and skips dialogs that are no longer showing or lack the
        // text. This matters when one dialog opens another, as 举报 followed by 广告垃圾 does.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && find(shown.get(i).getWindow().getDecorView(), text) != null) {
                tap(shown.get(i).getWindow().getDecorView(), text);
                return;
            }
        }
        // Fails with the missing text named, rather than with a NullPointerException from tap.
        throw new AssertionError("no dialog shows " + text);
    }

    /** 定位替身的设置和分享替身设的结果不留给别的测试 */
    @After
    public void clearStandIns() throws Exception {
        // Tests such as postRecord and chooseLocation set this property to give the location
        // provider its answer. Clearing it keeps locationFailed-style behaviour from depending on
        // test order.
        System.clearProperty("baidu.location");
        ((Set<?>) field(ShareAction.class, "succeeding").get(null)).clear();
    }

    static Activity circle(String link) {
        // Waits for "第二条", the second feed entry in CIRCLE (feedRules seeds its own feed with the
        // same text), so the feed has loaded before the caller acts.
        Activity a = open(link);
        waitText(a, "第二条");
        return a;
    }

    /** 点列表里写着 text 的一行 */
    static void clickRow(Activity a, String text) {
        // The row view itself is needed, because ListView item clicks go through performItemClick
        // with a position, not through the row's own click.
        View row = rowOf(a, text);
        ListView list = (ListView) row.getParent();
        int p = list.getPositionForView(row);
        // Fires the list's OnItemClickListener with the row's real position and adapter id, which
        // tap would not do for a row that is not itself clickable.
        list.performItemClick(row, p, list.getItemIdAtPosition(p));
        idle();
    }

    /** 评论框里写字发送 */
    static Activity comment(Activity from, String text) {
        // The comment editor is the activity just started from the caller. It is returned so tests
        // can check its hint after sending.
        Activity c = started(from);
        ((EditText) c.findViewById(R.id.comment_content)).setText(text);
        c.findViewById(R.id.comment_send).performClick();
        idle();
        return c;
    }

    static JSONObject sent(String path, int i) {
        // Body number i (in send order) posted to path.
        return TestServer.posted(path).getJSONObject(i);
    }

    // C21 打卡圈: 头部、打卡/心得两个列表、搜索、详情, 点内容进详情
    @Test
    public void clockinCircle() {
        // The 心得 tab is fed from contentHot, separate from the default 打卡 feed in CIRCLE.
        seed("{" + CIRCLE + ",'/mag/circle/v1/PunchCard/contentHot':{'list':[{'id':'7','content':'心得一','users':{'name':'丙'}},{'id':'8','content':'心得二','users':{'name':'丁'}}]}}");
        Activity a = circle("magapp://punchCardList?circleId=3");
        // The header lists the circle name, description and five actions, then the two tabs. A
        // comment under an entry renders as "name: content".
        assertTrue(text(a), text(a).contains("早起圈\n每天六点\n排行榜\n完成榜\n提醒\n写心得\n打卡\n打卡\n心得\n甲\n第一条\n乙: 早\n乙\n第二条"));
        // The circle id from the link is sent with the very first feed request.
        assertEquals("3", sent(NEW, 0).getString("circle_id"));
        tap(a, "心得");
        waitText(a, "心得二");
        assertEquals("3", sent("/mag/circle/v1/PunchCard/contentHot", 0).getString("circle_id"));
        a.findViewById(R.id.navi_action_third).performClick();
        idle();
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("circle_id"));
        // seekUrl is set on the SiteConfig instance that Ioc returns before the search is opened,
        // and the search intent is expected to carry it as "url".
        Ioc.get(SiteConfig.class).seekUrl = "http://apps.example/seek";
        a.findViewById(R.id.navi_action).performClick();
        idle();
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals("3", search.getStringExtra("punchCardCircleId"));
        assertEquals("http://apps.example/seek", search.getStringExtra("url"));
        // Tapping an entry in the 心得 list opens its detail with the entry id, here "7".
        tap(a, "心得一");
        assertEquals("7", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    // C22 列表里赞、评论、回复别人的评论
    @Test
    public void feedApplaudCommentReply() {
        seed("{" + CIRCLE + "}");
        login(ME);
        Activity a = circle("magapp://punchCardList?circleId=3");
        rowOf(a, "第一条").findViewById(R.id.more).performClick();
        // The 赞 action lives in the PopupWindow opened by the "more" button, hence popup(a) rather
        // than a dialog.
        tap(popup(a), "赞");
        // applaud_count 0 plus this applaud gives "1赞" on the row.
        waitText(a, "1赞");
        assertEquals("{\"content_id\":\"1\"}", sent("/mag/circle/v1/PunchCard/contentAddApplaud", 0).toString());
        rowOf(a, "第一条").findViewById(R.id.more).performClick();
        tap(popup(a), "评论");
        // 评论 from the popup opens the comment editor. Sending adds "我: 加油" to the row without
        // waiting for a reload.
        comment(a, "加油");
        waitText(a, "我: 加油");
        // Tapping an existing comment starts a reply, so the editor's hint becomes "回复" followed
        // by the commenter's name.
        tap(a, "乙: 早");
        assertEquals("回复乙", ((EditText) comment(a, "同早").findViewById(R.id.comment_content)).getHint().toString());
        // A reply renders as "replier 回复 original commenter: text".
        waitText(a, "我 回复 乙: 同早");
        JSONObject c = sent("/mag/circle/v1/PunchCard/contentAddComment", 0);
        // The plain comment has no comment_id, so getString returns null and it reads "null" in
        // the joined string.
        assertEquals("加油/1/null", c.getString("content") + "/" + c.getString("content_id") + "/" + c.getString("comment_id"));
        // The reply carries the id of the comment it answers, 5.
        assertEquals("5", sent("/mag/circle/v1/PunchCard/contentAddComment", 1).getString("comment_id"));
    }

    // C23 打卡: 选任务 → 任务页"完成" → 打卡, 弹出进度; 任务列表随之关闭
    @Test
    public void clockInOnTask() {
        // The record response gives 1 of 3 tasks done and 8 users finished, which the progress
        // popup is built from.
        seed("{" + CIRCLE + ",'/mag/circle/v1/PunchCard/getTaskList':{'list':[{'id':'11','title':'喝水','link':'http://apps.example/t11'},"
                + "{'id':'12','title':'跑步','link':'http://apps.example/t12'}]},"
                + "'/mag/circle/v1/PunchCard/addPunchCardRecord':{'data':{'punch_card_num':1,'task_num':3,'gold_coins_num':'5','end_user_num':'8'}}}");
        login(ME);
        Activity a = circle("magapp://punchCardList?circleId=3");
        a.findViewById(R.id.clock).performClick();
        Activity tasks = started(a);
        waitText(tasks, "跑步");
        // The task list request carries the circle's type_value "2" from CIRCLE.
        assertEquals("2", sent("/mag/circle/v1/PunchCard/getTaskList", 0).getString("type_value"));
        clickRow(tasks, "跑步");
        // Choosing a task starts the task page for a result, with the task's link in its intent.
        ShadowActivity.IntentForResult detail = shadowOf(tasks).getNextStartedActivityForResult();
        Activity page = open(detail.intent);
        assertEquals("http://apps.example/t12", detail.intent.getStringExtra("link"));
        assertTrue(text(page).contains("跑步"));
        // 完成 on the task page posts the punch with the circle id and the chosen task id 12.
        tap(page, "完成");
        waitFor(() -> TestServer.posted("/mag/circle/v1/PunchCard/addPunchCardRecord").size() == 1);
        assertEquals("{\"circle_id\":\"3\",\"task_id\":\"12\"}", sent("/mag/circle/v1/PunchCard/addPunchCardRecord", 0).toString());
        // The popup appears over the circle screen. Its text is built from punch_card_num 1,
        // task_num 3 and end_user_num 8.
        waitFor(() -> texts(popup(a)).contains("打卡完成1/3,目前已有8人完成打卡任务"));
        // Returning the task page's result to the task list makes the list finish. A null data
        // intent is enough.
        shadowOf(tasks).receiveResult(detail.intent, shadowOf(page).getResultCode(), null);
        assertTrue(tasks.isFinishing());
    }

    static String image() throws Exception {
        // A tiny 3×2 RGB PNG written to a temp file. Its absolute path is what the picker result
        // below carries.
        File f = File.createTempFile("pic", ".png");
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getAbsolutePath();
    }

    // C24 写心得: 文字、两张图(OSS 上传经替身)、位置(百度定位替身, 选附近地点) → 发布, 打卡圈刷新
    @Test
    public void postRecord() throws Exception {
        // The STS info lets the upload code build its request, and uploadOssPic answers '41' for
        // every picture, so two uploads give pics "41,41".
        seed("{" + CIRCLE + ",'/core/attachment/Attachment/getOssStsInfo':{'data':{'AccessKeyId':'k','AccessKeySecret':'s','SecurityToken':'t','bucket':'bkt',"
                + "'host':'http://apps.portal.example','callbackUrl':'http://apps.portal.example/cb','callbackBody':'key=${object}'}},"
                + "'/core/attachment/attachment/uploadOssPic':{'data':'41'}}");
        // Sets the location the provider reports. Its first two fields come back as the nearby
        // place row "39.9,116.4".
        System.setProperty("baidu.location", "39.9,116.4,北京");
        login(ME);
        Activity a = circle("magapp://punchCardList?circleId=3");
        tap(a, "写心得");
        Activity r = started(a);
        ((EditText) r.findViewById(R.id.content)).setText("六点起");
        tap(r, "+");
        ShadowActivity.IntentForResult pick = shadowOf(r).getNextStartedActivityForResult();
        // The picker result is a JSON array string of file paths under "result". Two images mean
        // two uploads.
        shadowOf(r).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result", "[\"" + image() + "\",\"" + image() + "\"]"));
        r.findViewById(R.id.location).performClick();
        ShadowActivity.IntentForResult loc = shadowOf(r).getNextStartedActivityForResult();
        Activity p = open(loc.intent);
        waitText(p, "39.9,116.4");
        clickRow(p, "39.9,116.4");
        // The chosen place is handed back by hand, and the record editor shows its name in
        // locplace.
        shadowOf(r).receiveResult(loc.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("39.9,116.4", ((TextView) r.findViewById(R.id.locplace)).getText().toString());
        // Both uploads must finish before publishing, or pics would lack an id.
        waitFor(() -> TestServer.posted("/core/attachment/attachment/uploadOssPic").size() == 2);
        // Clicks publish on each poll until the screen finishes, so the test does not depend on
        // when the editor first accepts the tap.
        waitFor(() -> { r.findViewById(R.id.tv_action).performClick(); idle(); return r.isFinishing(); });
        JSONObject post = sent("/mag/circle/v1/PunchCard/contentAdd", 0);
        assertEquals("3", post.getString("circle_id"));
        assertEquals("六点起", post.getString("content"));
        assertEquals("41,41", post.getString("pics"));
        assertEquals("39.9,116.4", post.getString("location"));
        // Only the prefix is checked. The posted lat starts with 39.89, not the raw 39.9 from the
        // property.
        assertTrue(post.getString("lat").startsWith("39.89"));
        // Finishing the record editor makes the circle reload its feed a second time.
        waitFor(() -> TestServer.posted(NEW).size() == 2);
    }

    // C25 打卡详情: 内容与评论、评论、赞、举报、管理; C31 分享到微信(分享替身设为成功)
    @Test
    public void entryDetail() {
        // The entry's author is user 8, which becomes to_user_id in the report. The comment count
        // 2 feeds the "已有2条评论" line.
        seed("{'/mag/circle/v1/PunchCard/contentView':{'show':{'id':1,'content':'详情内容','comment_count':2,'user':{'id':8,'name':'甲'},"
                + "'sharedata':{'title':'打卡','url':'http://s/1'}},'circle':{'name':'早起圈'}},"
                + "'/mag/circle/v1/PunchCard/showComment':{'list':[{'id':'1','name':'乙','content':'评论一'},{'id':'2','name':'丙','content':'评论二'}]}}");
        // is_manage true on the login is what makes 管理 appear in the navi menu further down.
        login("{'user_id':7,'name':'我','token':'tk','is_manage':true}");
        Activity a = open("magapp://punchCardContentView?id=1");
        waitText(a, "评论二");
        assertTrue(text(a).contains("详情内容"));
        assertTrue(text(a).contains("已有2条评论,参与互动"));
        // The separate manage view stays hidden even for a managing user. Management goes through
        // the menu instead.
        assertFalse(a.findViewById(R.id.manage).isShown());
        a.findViewById(R.id.comment).performClick();
        comment(a, "好");
        // Sending a comment makes the detail reload its comments, which is the second showComment
        // request.
        waitFor(() -> TestServer.posted("/mag/circle/v1/PunchCard/showComment").size() == 2);
        JSONObject c = sent("/mag/circle/v1/PunchCard/contentAddComment", 0);
        assertEquals("好/1", c.getString("content") + "/" + c.getString("content_id"));
        a.findViewById(R.id.applauds_icon).performClick();
        waitFor(() -> TestServer.posted("/mag/circle/v1/PunchCard/contentAddApplaud").size() == 1);
        a.findViewById(R.id.navi_action).performClick();
        // 举报 opens a second dialog of reasons. The tapInDialog of this class finds 广告垃圾 in that
        // newer dialog.
        tapInDialog("举报");
        tapInDialog("广告垃圾");
        waitFor(() -> TestServer.posted("/mag/user/v1/User/userReport").size() == 1);
        JSONObject report = sent("/mag/user/v1/User/userReport", 0);
        // The report identifies the content type as "punchCard", the entry id and its author.
        assertEquals("punchCard/1/8", report.getString("type") + "/" + report.getString("id") + "/" + report.getString("to_user_id"));
        a.findViewById(R.id.navi_action).performClick();
        tapInDialog("管理");
        // 管理 opens a web page whose url ends with the type and entry id.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("/wapManage?type=punchCard&id=1"));
        // Marks WEIXIN shares as succeeding, so the share below ends in the success toast. @After
        // clears this again.
        ShareAction.setShareResult(SHARE_MEDIA.WEIXIN);
        a.findViewById(R.id.navi_action).performClick();
        tapInDialog("微信");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    // C26 排行榜: 我的排名与总榜, 切到周榜
    @Test
    public void rankList() {
        // rank_num 0 is how "no rank" reaches the screen. List rows carry their own ranking, so 4
        // can follow 1.
        seed("{'/mag/circle/v1/PunchCard/habitAllRank':{'user_name':'我','punch_card_num':'3','gold_coins_num':'30','rank_num':0,"
                + "'list':[{'ranking':1,'user_name':'甲','punch_card_num':'9','gold_coins_num':'90'},{'ranking':4,'user_name':'乙','punch_card_num':'2','gold_coins_num':'20'}]}}");
        Activity a = open("magapp://rankList?circleId=3");
        waitText(a, "乙");
        // With rank_num 0 the user's own block reads 暂无排名, followed by the name and "打卡3次，获得30".
        assertTrue(text(a), text(a).contains("暂无排名\n我\n打卡3次，获得30"));
        assertTrue(text(a), text(a).contains("1\n甲\n打卡9次\n90\n4\n乙\n打卡2次\n20"));
        tap(a, "周榜");
        waitFor(() -> TestServer.posted("/mag/circle/v1/PunchCard/habitAllRank").size() == 2);
        // 周榜 asks again with type "2" next to the circle id. The first load's type is not checked
        // here.
        assertEquals("{\"circle_id\":\"3\",\"type\":\"2\"}", sent("/mag/circle/v1/PunchCard/habitAllRank", 1).toString());
        // The rank number view stays hidden because the second load still reports rank_num 0.
        assertEquals(View.GONE, a.findViewById(R.id.tv_rankNum).getVisibility());
    }

    // C27 完成榜: 我的完成情况和完成的人
    @Test
    public void finishList() {
        seed("{'/mag/circle/v1/PunchCard/taskRank':{'user_name':'我','last_punch_card_time':'今天06:00','punch_card_num':'2','task_num':'5',"
                + "'list':[{'user_name':'甲','last_punch_card_time':'昨天','punch_card_num':'5'},{'user_name':'乙','last_punch_card_time':'今天','punch_card_num':'5'}]}}");
        Activity a = open("magapp://finisList?circleId=3");
        waitText(a, "乙");
        // The user's line joins the last punch time, two spaces and "打卡完成" with
        // punch_card_num/task_num, so 2 and 5 give 2/5.
        assertTrue(text(a), text(a).contains("我\n今天06:00  打卡完成2/5"));
        assertTrue(text(a), text(a).contains("甲\n昨天\n打卡5次\n乙\n今天\n打卡5次"));
        assertEquals("3", sent("/mag/circle/v1/PunchCard/taskRank", 0).getString("circle_id"));
    }

    // C28 选位置(百度定位替身): 选城市带回城市与坐标; 选"不显示位置"则清掉
    @Test
    public void chooseLocation() {
        System.setProperty("baidu.location", "30.5,114.3,武汉");
        // The record editor is opened with no seed, because only its location flow is exercised.
        Activity r = open("magapp://recordPost?circleId=3");
        r.findViewById(R.id.location).performClick();
        ShadowActivity.IntentForResult loc = shadowOf(r).getNextStartedActivityForResult();
        // The location picker must be started with this exact request code, or the editor's result
        // handling would not be reached in this flow.
        assertEquals(0x1004, loc.requestCode);
        Activity p = open(loc.intent);
        waitText(p, "武汉");
        // Top to bottom: the title, the "no location" choice, the city, then a row with the
        // coordinates.
        assertTrue(text(p), text(p).contains("选择地理位置\n不显示位置\n武汉\n30.5,114.3"));
        tap(p, "武汉");
        Intent back = shadowOf(p).getResultIntent();
        assertEquals("武汉", back.getStringExtra("address"));
        // Only ranges are checked. The returned coordinates are close to, but need not equal, the
        // 30.5 and 114.3 given in the property.
        assertTrue(back.getDoubleExtra("lat", 0) > 30.49 && back.getDoubleExtra("lng", 0) < 114.3);
        shadowOf(r).receiveResult(loc.intent, shadowOf(p).getResultCode(), back);
        assertEquals("武汉", ((TextView) r.findViewById(R.id.locplace)).getText().toString());
        // The same intent is opened again for a second pick, this time clearing the location.
        Activity p2 = open(loc.intent);
        tap(p2, "不显示位置");
        shadowOf(r).receiveResult(loc.intent, shadowOf(p2).getResultCode(), shadowOf(p2).getResultIntent());
        // Choosing 不显示位置 restores the placeholder text 所在位置.
        assertEquals("所在位置", ((TextView) r.findViewById(R.id.locplace)).getText().toString());
    }

    // C28 分支: 定位失败时没有城市一行, 仍可选"不显示位置"
    @Test
    public void locationFailed() {
        System.clearProperty("baidu.location");
        // The picker is opened directly. With the property cleared, no location is reported.
        Activity p = open(new Intent(RuntimeEnvironment.getApplication(), ShowPositionActivity.class));
        idle();
        // Without a location the city line is hidden, while 不显示位置 stays usable.
        assertEquals(View.GONE, p.findViewById(R.id.cityline).getVisibility());
        tap(p, "不显示位置");
        // Choosing 不显示位置 returns type 0.
        assertEquals(0, shadowOf(p).getResultIntent().getIntExtra("type", -1));
    }

    // C29 每日打卡提醒: 打开 → 按圈子给的时间定闹钟, 改时间, 闹钟到点发通知(点开进打卡圈), 关掉取消; 关页面时打卡圈刷新, 再进来是存下的设置
    @Test
    public void dailyReminder() throws Exception {
        seed("{" + CIRCLE + "}");
        Activity a = circle("magapp://punchCardList?circleId=3");
        tap(a, "提醒");
        // Built through an ActivityController so the test can later drive pause, stop and destroy
        // and check what closing the page triggers.
        ActivityController<ClockInRemindActivity> rc = Robolectric.buildActivity(ClockInRemindActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        Activity r = rc.get();
        // The shadowed AlarmManager exposes scheduled alarms for inspection.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) r.getSystemService(Context.ALARM_SERVICE));
        r.findViewById(R.id.tv_remind).performClick();
        idle();
        // While the reminder is off, tapping the time opens no TimePickerDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        r.findViewById(R.id.clockIn_re_tb).performClick();
        idle();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        // Turning the reminder on schedules the circle's remind_time. The seeded '510' appears as
        // 8:30, and 8×60+30 = 510.
        assertEquals("8:30", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.peekNextScheduledAlarm().getIntervalMs());
        r.findViewById(R.id.tv_remind).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The picked time is shown zero-padded as HH:mm.
        assertEquals("07:15", ((TextView) r.findViewById(R.id.tv_remind)).getText().toString());
        // Changing the time replaces the alarm rather than adding a second one.
        assertEquals(1, alarms.getScheduledAlarms().size());
        at.setTimeInMillis(alarms.peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals("7:15", at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
        // Fires the alarm's PendingIntent by hand. The notification it posts should open the
        // clock-in circle for circle 3.
        alarms.peekNextScheduledAlarm().operation.send();
        idle();
        Notification n = shadowOf((NotificationManager) r.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("打卡提醒", shadowOf(n).getContentTitle().toString());
        Intent go = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ClockinActivity.class.getName(), go.getComponent().getClassName());
        assertEquals("3", go.getStringExtra("circleId"));
        r.findViewById(R.id.clockIn_re_tb).performClick();
        // Turning the reminder off cancels every scheduled alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        // Closing the reminder page makes the circle reload its feed, which is the second NEW
        // request.
        rc.pause().stop().destroy();
        waitFor(() -> TestServer.posted(NEW).size() == 2);
        tap(a, "提醒");
        Activity again = started(a);
        // Reopening shows the stored time 07:15 and the stored off state.
        assertEquals("07:15", ((TextView) again.findViewById(R.id.tv_remind)).getText().toString());
        assertFalse(((android.widget.ToggleButton) again.findViewById(R.id.clockIn_re_tb)).isChecked());
        again.findViewById(R.id.clockIn_re_tb).performClick();
        idle();
        Calendar now = Calendar.getInstance();
        again.findViewById(R.id.tv_remind).performClick();
        picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // A time at the start of the current minute has already passed, so the alarm must be
        // scheduled later than now rather than in the past.
        picker.updateTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shadowOf((AlarmManager) again.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().getTriggerAtMs() > now.getTimeInMillis());
    }

    // C30 邀请卡: 圈子分享面板的"分享卡片" → 卡片(二维码由 zxing 生成) → 图片分享到微信(分享替身设为成功)
    @Test
    public void invitationCard() throws Exception {
        seed("{" + CIRCLE + "}");
        login(ME);
        Activity a = circle("magapp://punchCardList?circleId=3");
        // The second navi action opens the share panel of the circle.
        a.findViewById(R.id.navi_action_second).performClick();
        tapInDialog("分享卡片");
        Activity card = started(a);
        // The card gets its link from card_share.url.
        assertEquals("http://s/card", card.getIntent().getStringExtra("linkUrl"));
        assertTrue(text(card), text(card).contains("圈子名片"));
        // A logged-in user's name goes into the invitation line.
        assertTrue(text(card), text(card).contains("我 的邀请"));
        // Reads the QR bitmap back from the ImageView and decodes it with zxing. The decoded text
        // must be the card link.
        Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.qrcode)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // RGBLuminanceSource takes the ARGB pixel array just copied out. HybridBinarizer and
        // QRCodeReader then recover the encoded string.
        assertEquals("http://s/card", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
        ShareAction.setShareResult(SHARE_MEDIA.WEIXIN);
        tap(card, "分享");
        tapInDialog("微信");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    // C31 分享链接: 打卡圈分享面板复制链接; 分享到 QQ, 替身答平台不可用 → 分享失败
    @Test
    public void shareLinks() {
        seed("{" + CIRCLE + "}");
        Activity a = circle("magapp://punchCardList?circleId=3");
        a.findViewById(R.id.navi_action_second).performClick();
        tapInDialog("复制链接");
        // 复制链接 puts share_info.share_url on the clipboard.
        assertEquals("http://s/3", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // Lets the copy's pending UI work run before the panel is opened again.
        idle();
        a.findViewById(R.id.navi_action_second).performClick();
        tapInDialog("QQ");
        // No share result was set for QQ, so the share ends in the failure toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    // C22 规则: 没登录点赞先去登录; 长内容"全文/收起"; 已赞的再点是取消, 赞数减一
    @Test
    public void feedRules() {
        // 130 copies of 长, long enough for the row to offer 全文 and then 收起.
        String longText = new String(new char[130]).replace('\0', '长');
        // The first entry is already applauded by user 7 with a count of 2, so the popup offers 取消
        // instead of 赞.
        seed("{'/mag/circle/v1/PunchCard/contentNew':{'list':[{'id':'1','content':'" + longText + "','is_applaud':true,'applaud_count':2,"
                + "'applauds':[{'user_id':7,'head':'h'}]},{'id':'2','content':'第二条'}]}}");
        Activity a = circle("magapp://punchCardList?circleId=3");
        tap(a, "全文");
        waitText(a, "收起");
        rowOf(a, "第二条").findViewById(R.id.more).performClick();
        tap(popup(a), "赞");
        // Applauding while logged out opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login(ME);
        // The row is found by its full long text, which still matches after the 全文 expansion.
        rowOf(a, longText).findViewById(R.id.more).performClick();
        tap(popup(a), "取消");
        // Canceling lowers the count from 2 to 1, and the row label is rebuilt as "1赞".
        waitFor(() -> "1赞".equals(((TextView) rowOf(a, longText).findViewById(R.id.applauds_count)).getText().toString()));
        assertEquals("1", sent("/mag/circle/v1/PunchCard/contentCancelApplaud", 0).getString("content_id"));
    }

    // C23 分支: 链接带了任务时头部"打卡"直接打卡并刷新; 打满任务弹"已完成"; 打卡失败不弹
    @Test
    public void punchBranches() {
        String punch = "/mag/circle/v1/PunchCard/addPunchCardRecord";
        seed("{" + CIRCLE + ",'" + punch + "':{'data':{'punch_card_num':3,'task_num':3,'gold_coins_num':'5','end_user_num':'8'}}}");
        login(ME);
        // taskId in the link makes the header 打卡 punch that task directly, without opening the
        // task list.
        Activity a = circle("magapp://punchCardList?circleId=3&taskId=11");
        a.findViewById(R.id.clock).performClick();
        // The direct punch is followed by a feed reload, which is the second NEW request.
        waitFor(() -> TestServer.posted(NEW).size() == 2);
        assertEquals("11", sent(punch, 0).getString("task_id"));
        tap(open("magapp://taskDetail?link=http://apps.example/t&title=跑步&taskId=12&circleId=3"), "完成");
        // punch_card_num 3 equals task_num 3, so the popup announces completion with
        // gold_coins_num 5 instead of progress.
        waitFor(() -> texts(popup(a)).contains("你已完成本圈子的打卡任务,总共获得5"));
        popup(a).findViewById(R.id.close).performClick();
        // From here on every punch fails.
        seed("{" + CIRCLE + ",'" + punch + "':{'success':false}}");
        tap(open("magapp://taskDetail?link=http://apps.example/t&title=跑步&taskId=12&circleId=3"), "完成");
        // Waits for the feed load under the new seed before checking the windows.
        waitFor(() -> TestServer.posted(NEW).size() == 1);
        for (View w : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            // After a failed punch, no window on the circle screen may show task progress or
            // completion.
            assertFalse(texts(w).toString().contains("打卡任务"));
        }
    }

    // C24 规则: 空内容不发; 服务端拒绝时提示它的话, 可再发; 取消先确认
    @Test
    public void recordRules() {
        String add = "/mag/circle/v1/PunchCard/contentAdd";
        // Every contentAdd request is refused with a server message.
        seed("{'" + add + "':{'success':false,'msg':'内容违规'}}");
        Activity r = open("magapp://recordPost?circleId=3");
        tap(r, "发布");
        // Empty content and no pictures are refused locally, and nothing is posted.
        assertEquals("请添加内容或图片!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestServer.posted(add).size());
        ((EditText) r.findViewById(R.id.content)).setText("广告");
        tap(r, "发布");
        waitFor(() -> "内容违规".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the editor stays usable, so a second tap posts again.
        tap(r, "发布");
        waitFor(() -> TestServer.posted(add).size() == 2);
        assertFalse(r.isFinishing());
        // 取消 asks for confirmation, and the editor finishes only after it is confirmed.
        tap(r, "取消");
        confirm();
        assertTrue(r.isFinishing());
    }

    // C25 分支: 头部没取到时菜单提示加载中, 没有评论显示"暂无评论"; 从评论链接进来先定位那条评论, "查看全部评论"后不再带 comment_id
    @Test
    public void detailBranches() {
        String comments = "/mag/circle/v1/PunchCard/showComment";
        // The detail header fails to load while comments are still requested, and the empty list
        // shows 暂无评论.
        seed("{'/mag/circle/v1/PunchCard/contentView':{'success':false}}");
        Activity a = open("magapp://punchCardContentView?id=1");
        waitFor(() -> TestServer.posted(comments).size() == 1);
        assertTrue(text(a).contains("暂无评论"));
        a.findViewById(R.id.navi_action).performClick();
        assertEquals("数据加载中，请稍后再试...", ShadowToast.getTextOfLatestToast());
        seed("{'" + comments + "':{'list':[{'id':'4','name':'乙','content':'评论四'}]}}");
        // comment_id in the link makes the first comment request target that comment and offer
        // 查看全部评论.
        Activity b = open("magapp://punchCardContentView?id=1&comment_id=4");
        waitText(b, "查看全部评论");
        assertFalse(text(b).contains("暂无评论"));
        tap(b, "查看全部评论");
        waitFor(() -> TestServer.posted(comments).size() == 2);
        assertEquals("4", sent(comments, 0).getString("comment_id"));
        // 查看全部评论 reloads without a comment_id, so the second request's value reads as null.
        assertNull(sent(comments, 1).getString("comment_id"));
    }

    /** 应用设了谷歌地图 key 时 */
    @Implements(Resources.class)
    public static class GoogleKey extends ShadowResources {
        /**
         * The Resources instance being shadowed. Real lookups go through it.
         */
        @RealObject
        Resources res;

        @Implementation
        protected String getString(int id) {
            // Only googleMapKey is replaced. Every other id goes through the real getText, a
            // method this shadow does not override, so the lookup does not come back into this
            // getString.
            return id == R.string.googleMapKey ? "gkey" : res.getText(id).toString();
        }
    }

    // C28 谷歌地点(设了 key 时): 按定位(百度替身)查附近地点(谷歌地址经服务端替身), 选中带回名字
    @Test
    @Config(shadows = GoogleKey.class)
    public void googlePlaces() {
        String places = "/maps/api/place/nearbysearch/json";
        // The nearby-search path is answered from the seed like any other request. Its two results
        // become the picker rows.
        seed("{'" + places + "':{'results':[{'name':'黄鹤楼'},{'name':'东湖'}]}}");
        System.setProperty("baidu.location", "30.5,114.3,武汉");
        Activity p = open(new Intent(RuntimeEnvironment.getApplication(), ShowPositionActivity.class));
        waitText(p, "东湖");
        // With a map key set, the picker lists places instead of the city row.
        assertFalse(text(p).contains("武汉"));
        JSONObject q = sent(places, 0);
        // The search sends the key, the "lat,lng" from the reported location, the type
        // point_of_interest and a radius of 50000.
        assertEquals("gkey/30.5,114.3/point_of_interest/50000", q.getString("key") + "/" + q.getString("location") + "/" + q.getString("types") + "/" + q.getString("radius"));
        clickRow(p, "东湖");
        // Choosing a place returns its name as "address".
        assertEquals("东湖", shadowOf(p).getResultIntent().getStringExtra("address"));
    }

    // C30 分支: 话题卡片(标题加 #), 有活动规则时用网页显示规则而不显示简介, 没登录是"一个神秘 的邀请"
    @Test
    public void topicCard() {
        // Opened directly with all extras and no login. topicTag=1 makes it a topic card.
        Activity c = open("magapp://shareCard?topicTag=1&topicTitle=早起&activityRules=规则&des=简介&linkUrl=http://s/t&topicHeadUrl=h");
        // The title is wrapped in #. Without a login the invitation line reads "一个神秘 的邀请".
        assertTrue(text(c), text(c).startsWith("话题名片") && text(c).contains("#早起#\n一个神秘 的邀请"));
        assertFalse(text(c).contains("简介"));
        // Because activityRules is given, the rules are loaded into the WebView as data, and the
        // description 简介 is not shown.
        assertEquals("规则", shadowOf((android.webkit.WebView) c.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    // C31 分支: 圈子信息没取到时分享提示加载中
    @Test
    public void shareBeforeLoaded() {
        // Replaces circleInfo with a failure and keeps only the feed part of CIRCLE, cut from the
        // contentNew key onward, so the feed loads and circle() can return.
        seed("{'/mag/circle/v1/PunchCard/circleInfo':{'success':false}," + CIRCLE.substring(CIRCLE.indexOf("'/mag/circle/v1/PunchCard/contentNew'")) + "}");
        Activity a = circle("magapp://punchCardList?circleId=3");
        a.findViewById(R.id.navi_action_second).performClick();
        // The share panel needs the circle info, so it is refused with the loading prompt.
        assertEquals("数据加载中，请稍后再试...", ShadowToast.getTextOfLatestToast());
    }
}
