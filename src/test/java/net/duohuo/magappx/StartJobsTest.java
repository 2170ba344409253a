/*
 * Covers launch, site config, link routing, server-wide status codes, push, launch ads, tools and
 * the home tabs. Each test seeds the server stub with JSON keyed by request path, usually built
 * from the CONFIG, PAGES, SHOW and TOOLS fragments. It then starts the app or opens a link through
 * the JobTest helpers and waits for requests or text. Assertions check visible text, the intents
 * each screen started, what the app posted, and stored state in Ioc, the cache or the database.
 * routed, find, field and push are local helpers: the first returns the intent a link starts
 * without building it, and push runs the app's push service synchronously.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.message.PushAgent;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.NetInterceptor;
import net.duohuo.core.net.Task;
import net.duohuo.core.net.cache.CacheManager;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.adapter.DbBeanAdapter;
import net.duohuo.magappx.chat.bean.PushRecordBean;
import net.duohuo.magappx.chat.fragment.ConversationFragment;
import net.duohuo.magappx.circle.circle.CircleFragmentGroup;
import net.duohuo.magappx.circle.circle.CircleFragmentTree;
import net.duohuo.magappx.circle.forum.ThreadPostActivity;
import net.duohuo.magappx.circle.forum.ThreadSortActivity;
import net.duohuo.magappx.circle.show.ShowPostActivity;
import net.duohuo.magappx.circle.show.ShowListFragment;
import net.duohuo.magappx.common.activity.WebFragment;
import net.duohuo.magappx.common.activity.YouzanActivity;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.net.RequestInterceptor;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.service.file.OssUploader;
import net.duohuo.magappx.common.util.StatisticsReport;
import net.duohuo.magappx.common.web.CommonWebActivity;
import net.duohuo.magappx.common.view.dialog.MagDialog;
import net.duohuo.magappx.find.dataview.ToolDataView;
import net.duohuo.magappx.find.model.ToolItem;
import net.duohuo.magappx.index.IndexFragment;
import net.duohuo.magappx.info.InfoListFragment;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.WelcomeActivity;
import net.duohuo.magappx.main.indextab.TabView;
import net.duohuo.magappx.main.login.LoginActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.user.ChangePhoneActivity;
import net.duohuo.magappx.main.user.UserHomeActivity;
import net.duohuo.magappx.main.user.UserInfoActivity;
import net.duohuo.magappx.more.ShortSearchActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** 启动、配置、链接、推送与首页的任务(issue 8) */
public class StartJobsTest extends JobTest {

    /**
     * Config answer: res_key differs from the stored one, which makes the app clear the web cache.
     * help_url and seek_url are later read by the shortcut menu, and country_code is a JSON array
     * held in a string.
     */
    static final String CONFIG = "'/mag/index/v1/index/config':{'data':{'res_key':'2','help_url':'http://apps.example/help','seek_url':'http://apps.example/seek','video_size':9,'country_code':'[{\\'country\\':\\'中国\\',\\'code\\':\\'86\\'}]'}}";
    /**
     * Pages answer: two home sub pages (a show list and a web page) plus a me_page layout that
     * must land in the cache unchanged.
     */
    static final String PAGES = "'/mag/index/v1/index/pages':{'index_fragment':[{'name':'广场页','link':'magapp://showList?circleId=1','dot':0},{'name':'网页','link':'http://apps.example/page','dot':0}],'me_page':{'rows':2}}";
    /**
     * Circle info for circleId 1, so the first home sub page can show its name, which the launch
     * test waits for.
     */
    static final String SHOW = "'/mag/circle/v1/show/circleInfo':{'circle':{'id':'1','name':'随手拍','des':'新鲜事'}}";

    /**
     * Index 0 is the home tab's fragment because IndexTabActivity adds and selects that tab first;
     * later tabs are appended only when first selected.
     */
    static IndexFragment home(Activity index) {
        return (IndexFragment) ((FragmentActivity) index).getSupportFragmentManager().getFragments().get(0);
    }

    // J1 J2 J3 J71: 启动应用 → 站点配置、页面布局到达, 首页按配置的 tab 显示第一个子页(圈子秀), 第二个是网页
    @Test
    public void startAppLoadsConfigAndShowsConfiguredHomePages() {
        // mkdirs makes a directory named old.html inside web_response; the test only checks that
        // it is gone once the changed res_key has been applied.
        File stale = new File(FileUtil.getDir("web_response"), "old.html");
        assertTrue(stale.mkdirs());
        seed("{" + CONFIG + "," + PAGES + "," + SHOW + "}");
        IndexTabActivity index = startApp(null);
        // The circle name arrives last (config and pages, then circleInfo), so waiting on it means
        // the home page has loaded.
        waitFor(() -> text(index).contains("随手拍"));
        assertSame(index, IndexTabActivity.mainActivity);
        // 首页左上角的 slide bar 进入我的
        assertTrue(index.slideBarV.isShown());
        index.slideBarV.performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        // (?s) lets .* cross line breaks; the four bottom titles must be the last lines, after the
        // two sub page titles from PAGES.
        assertTrue(text(index).matches("(?s).*广场页\n网页.*首页\n圈子\n广场\n消息"));
        // J1: SDK(推送经推送替身, 设备号由它给)、Ioc 绑定
        assertTrue(Fresco.hasBeenInitialized());
        assertTrue(Ioc.get(IDialog.class) instanceof MagDialog);
        assertTrue(Ioc.get(NetInterceptor.class) instanceof RequestInterceptor);
        assertTrue(Ioc.get(FileUploader.class) instanceof OssUploader);
        assertNotNull(Ioc.get(DhDB.class));
        assertFalse(StatisticsReport.deviceToken.isEmpty());
        // J2: 配置存进 SiteConfig(并已提交), res_key 变了所以网页缓存目录清掉
        waitFor(() -> "http://apps.example/help".equals(Ioc.get(SiteConfig.class).helpUrl));
        SiteConfig saved = new SiteConfig();
        saved.load();
        assertEquals(9, saved.videoSize);
        assertEquals("[{\"country\":\"中国\",\"code\":\"86\"}]", saved.countryCode);
        assertFalse(stale.exists());
        // J3: 每个页面的布局存进缓存
        assertEquals("{\"rows\":2}", Ioc.get(CacheManager.class).get("me_page", null));
        // J71: 第一页带 _page=index_page; 再点当前的底部 tab 时列表在顶上就重新加载; 点第二个子页 tab 换到网页
        List<Fragment> pages = home(index).getChildFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof ShowListFragment);
        assertEquals("index_page", pages.get(0).getArguments().getString("_page"));
        // Counts the first page's list loads before reselecting the current bottom tab, which must
        // add exactly one more.
        int loads = TestServer.posted("/mag/circle/v1/Show/contentNewv2").size();
        ((ViewGroup) index.findViewById(R.id.tab_bar)).getChildAt(0).performClick();
        waitFor(() -> TestServer.posted("/mag/circle/v1/Show/contentNewv2").size() == loads + 1);
        // The first child of tabs is the strip holding one view per sub page, in PAGES order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) index.findViewById(R.id.tabs)).getChildAt(0);
        strip.getChildAt(1).performClick();
        idle();
        // Item 1 is the second sub page, the web page.
        assertEquals(1, ((ViewPager) index.findViewById(R.id.page)).getCurrentItem());
        Fragment web = home(index).getChildFragmentManager().getFragments().get(1);
        assertTrue(web instanceof WebFragment);
        assertEquals("http://apps.example/page", web.getArguments().getString("url"));
    }

    // J75: 底部 tab 切换(建一次, 之后显示/隐藏); 消息 tab 未登录时打开登录页, 登录后显示
    @Test
    public void bottomTabsSwitchAndMessageTabNeedsLogin() {
        seed("{" + PAGES + "}");
        IndexTabActivity index = startApp(null);
        ViewGroup bar = (ViewGroup) index.findViewById(R.id.tab_bar);
        bar.getChildAt(1).performClick();
        idle();
        // Index 1 exists only after the circle tab is first selected; tab fragments are created
        // lazily and appended in selection order.
        Fragment circle = ((FragmentActivity) index).getSupportFragmentManager().getFragments().get(1);
        assertTrue(circle instanceof CircleFragmentGroup);
        assertTrue(home(index).isHidden());
        assertFalse(circle.isHidden());
        // The slide bar hides because the selected fragment is no longer an IndexFragment.
        assertFalse(index.slideBarV.isShown());
        bar.getChildAt(3).performClick();
        // msgTab.needLogin makes a logged-out tap start the login screen rather than switch tabs.
        assertEquals(LoginActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        // Login is written straight into UserPreference, so the next tap on the message tab
        // succeeds without any network.
        login("{'user_id':1,'name':'demo','token':'t1'}");
        bar.getChildAt(3).performClick();
        idle();
        assertTrue(circle.isHidden());
        assertTrue(((FragmentActivity) index).getSupportFragmentManager().getFragments().get(2) instanceof ConversationFragment);
        bar.getChildAt(1).performClick();
        idle();
        assertFalse(circle.isHidden());
        // Three fragments, not four: reselecting the circle tab reuses its fragment, and the
        // square tab was never selected.
        assertEquals(3, ((FragmentActivity) index).getSupportFragmentManager().getFragments().size());
    }

    /** 从一个界面经 UrlScheme 打开 link, 返回它启动的 intent(没启动时 null) */
    static Intent routed(String link) {
        // Like JobTest.open(String) but returns the started intent without building the screen;
        // null means the router started nothing.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlScheme.toUrl(from, link);
        return shadowOf(from).getNextStartedActivity();
    }

    // 要有自己的服务端数据才能建出的界面: 由它们各自任务的测试打开
    static final List<String> NEED_DATA = Arrays.asList("animateList", "businessInfo", "businessMember", "groupAnnouncement",
            "groupBlack", "groupMember", "showInfodetail", "showMember", "threadInfo", "threadMember", "topicContentList");

    // J6: UrlSchemeProxy 的每个路由键经 UrlScheme 打开对应界面, 链接参数成为 extras(并注入 @Extra 字段); 已登录(IM 经 IM 替身)
    @Test
    public void everyRouteKeyOpensItsScreenWithItsExtras() throws Exception {
        // TOOLS with an empty default list; the userHome answer lets the user home screen build.
        seed("{'/mag/user/v1/user/userHome':{'data':{'business_type':'0','name':'amy'}}," + String.format(TOOLS, "") + "}");
        login("{'user_id':1,'name':'demo','token':'t1'}");
        // Chat-based routes need an IM core; reset sets AlichatHelper.imCore back to null
        // afterwards.
        AlichatHelper.getInstance().initImCore(UrlScheme.appcode + "1", RuntimeEnvironment.getApplication().getString(R.string.im_appkey));
        // A sorted copy of the router's private map: keys are visited in order, and the removals
        // below leave the router untouched.
        Map<String, Class> urls = new TreeMap<String, Class>((Map<String, Class>) field(UrlSchemeProxy.class, "urls").get(null));
        Map<String, String> extras = new HashMap<String, String>();
        // Keys whose screens need these parameters to build are given them; every other link
        // carries only the probe.
        extras.put("change_pwd", "&fromWhere=setting");
        extras.put("letterChat", "&uid=2&name=amy");
        extras.put("search", "&url=http://apps.example/seek");
        extras.put("userHome", "&userId=5");
        extras.put("fanslist", "&fans_count=7&user_id=3");
        extras.put("chat", "&id=2&name=amy");
        extras.put("groupDetail", "&group_id=5");
        // threadPost and showPost route conditionally and rename parameters, so linkBranches
        // checks them instead.
        urls.remove("threadPost");
        urls.remove("showPost");
        // Guards against an empty or truncated route map, which would let the loop pass without
        // checking anything.
        assertTrue(urls.size() > 90);
        for (Map.Entry<String, Class> route : urls.entrySet()) {
            String key = route.getKey();
            // probe=v1 is added to every link to show that any query parameter becomes a string
            // extra.
            Intent it = routed("magapp://" + key + "?probe=v1" + (extras.containsKey(key) ? extras.get(key) : ""));
            assertEquals(key, route.getValue().getName(), it.getComponent().getClassName());
            assertEquals(key, "v1", it.getStringExtra("probe"));
            // Building through open also registers the screen for destruction in reset.
            if (!NEED_DATA.contains(key)) assertNotNull(key, open(it));
        }
        // Reads the @Extra field by reflection; the value stays the string "5" from the link.
        assertEquals("5", field(open(routed("magapp://userHome?userId=5")), "userId"));
        // The app's own appcode scheme routes the same way as magapp.
        Activity friends = open(routed(UrlScheme.appcode + "://friendTimeline?user_id=9&title=好友"));
        assertEquals("9", field(friends, "userId"));
        assertEquals("好友", field(friends, "title"));
    }

    static <V extends View> V find(View view, Class<V> type) {
        // Depth-first, returning the first view of the type, or null when none matches.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Looks the field up on the object's runtime class only, so it must be declared there and not
     * on a superclass.
     */
    static Object field(Object target, String name) throws Exception {
        return field(target.getClass(), name).get(target);
    }

    // J6 的分支: 编码的链接、needlogin、发帖链接、fragment 键、网页链接、其他 scheme、未知键
    @Test
    public void linkBranches() {
        // While logged out, threadPost always goes to login, and needlogin=1 does the same for any
        // route (here with the magdemoappInfo scheme).
        assertEquals(LoginActivity.class.getName(), routed("magapp://threadPost?fid=8").getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), routed("magdemoappInfo://userCollect?needlogin=1").getComponent().getClassName());
        login("{'user_id':1,'token':'t1'}");
        // A fully URL-encoded link is decoded before routing.
        assertEquals(ShowPostActivity.class.getName(), routed("magapp%3A%2F%2FshowPost%3Fcircle_id%3D1").getComponent().getClassName());
        // Once logged in, a needlogin link goes through and its other parameters stay extras.
        assertEquals("3", routed("magdemoappInfo://userCollect?needlogin=1&userId=3").getStringExtra("userId"));
        // 值里编码的 ?、&、= 留在值里
        assertEquals("http://a.example/p?x=1&y=2", routed("magapp://userCollect?userId=3&back=http%3A%2F%2Fa.example%2Fp%3Fx%3D1%26y%3D2").getStringExtra("back"));
        Intent show = routed("magapp://showPost?circleId=4&circleTitle=拍");
        // showPost renames circleId to circle_id and keeps circleTitle unchanged.
        assertEquals("4", show.getStringExtra("circle_id"));
        assertEquals("拍", show.getStringExtra("circleTitle"));
        Intent post = routed("magapp://threadPost?fid=8&circle_id=4&name=论坛");
        assertEquals(ThreadPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("8", post.getStringExtra("fid"));
        assertEquals("论坛", post.getStringExtra("name"));
        // isSort=1 without sortId picks the sort screen; adding sortId sends the link to the post
        // screen again.
        assertEquals(ThreadSortActivity.class.getName(), routed("magapp://threadPost?fid=8&isSort=1").getComponent().getClassName());
        assertEquals(ThreadPostActivity.class.getName(), routed("magapp://threadPost?fid=8&isSort=1&sortId=2").getComponent().getClassName());
        Intent fragment = routed("magapp://showList?circleId=1");
        // showList names a fragment, so it is shown inside FragmentDisplayActivity.
        assertEquals(FragmentDisplayActivity.class.getName(), fragment.getComponent().getClassName());
        // The url extra is the link rebuilt with appcode as scheme, every parameter followed by &.
        assertEquals(UrlScheme.appcode + "://showList?circleId=1&", fragment.getStringExtra("url"));
        assertTrue(open(fragment) instanceof FragmentDisplayActivity);
        // A bare path opens the common web screen, with API.basePre put in front of it.
        Intent web = routed("/mag/index/v1/index/about");
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(API.basePre + "/mag/index/v1/index/about", web.getStringExtra("url"));
        // This shop host gets its own web screen instead of the common one.
        assertEquals(YouzanActivity.class.getName(), routed("https://h5.youzan.com/shop").getComponent().getClassName());
        // Other schemes become ACTION_VIEW with the link as the data string.
        Intent tel = routed("tel:10086");
        assertEquals(Intent.ACTION_VIEW, tel.getAction());
        assertEquals("tel:10086", tel.getDataString());
        // An unknown route key starts nothing.
        assertNull(routed("magapp://noSuchRoute"));
    }

    // J8: 任何请求答了全局状态码: 1001 退出登录并换到登录页, 1004 打开绑定手机页(code=1004), 1009 弹图形验证码, 答错提示、答对关闭
    @Test
    public void serverWideCodes() {
        // Logged in first, so that 1001 has a login to clear.
        login("{'user_id':1,'name':'demo','token':'t1'}");
        seed("{'/mag/user/v1/UserNotify/myFansList':{'success':false,'code':'1001'}}");
        Activity fans = open("magapp://fanslist");
        // 1001 finishes the screen that made the request.
        waitFor(fans::isFinishing);
        List<String> startedNames = new ArrayList<String>(); // 登录页之后, 退出登录(答完有赞的退出)回到首页
        // Drains every intent the screen started, since the logout flow can start more than one;
        // only the presence of login is asserted.
        for (Intent i; (i = shadowOf(fans).getNextStartedActivity()) != null; ) startedNames.add(i.getComponent().getClassName());
        assertTrue(startedNames.toString(), startedNames.contains(LoginActivity.class.getName()));
        assertFalse(UserApi.checkLogin());
        seed("{'/mag/user/v1/UserNotify/myFansList':{'success':false,'code':'1004'}}");
        Activity bind = open("magapp://fanslist");
        // peek does not consume, so the next line still gets the same intent.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        Intent phone = shadowOf(bind).getNextStartedActivity();
        assertEquals(ChangePhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("1004", phone.getStringExtra("code"));
        // Unlike 1001, 1004 leaves the requesting screen open.
        assertFalse(bind.isFinishing());
        // The fans answer now asks for a captcha, and the check endpoint rejects with a message.
        seed("{'/mag/user/v1/UserNotify/myFansList':{'success':false,'code':'1009'},'/mag/user/v1/User/verifyPicSecurityCode':{'success':false,'msg':'验证码错误'}}");
        open("magapp://fanslist");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog captcha = ShadowAlertDialog.getLatestAlertDialog();
        // The first EditText in the dialog is the captcha input.
        find(captcha.getWindow().getDecorView(), EditText.class).setText("12");
        captcha.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code keeps the dialog open for another try.
        assertTrue(captcha.isShowing());
        // The typed text is posted as security_code.
        assertEquals("12", TestServer.posted("/mag/user/v1/User/verifyPicSecurityCode").getJSONObject(0).getString("security_code"));
        // An answer without success:false counts as success, so the dialog closes.
        seed("{'/mag/user/v1/User/verifyPicSecurityCode':{}}");
        captcha.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !captcha.isShowing());
    }

    // J8 的其他全局字段: asyn_ask 逐个 GET, asyn_reply 取 url 的内容 POST 给 reply, reward_toast 弹奖励提示
    @Test
    public void asyncAsksRepliesAndRewardToast() {
        // A single fans answer carries all three global fields, plus the content the reply must
        // fetch from /mag/a/src.
        seed("{'/mag/user/v1/UserNotify/myFansList':{'asyn_ask':['/mag/a/ask1','/mag/a/ask2'],'asyn_reply':[{'url':'/mag/a/src','reply':'/mag/a/reply'}],'reward_toast':{'title':'积分+5','des':'每日登录'}},'/mag/a/src':{'msg':'hi'}}");
        open("magapp://fanslist");
        // The reply is sent only after the source has been fetched, so it is the last request to
        // wait on.
        waitFor(() -> TestServer.posted("/mag/a/reply").size() == 1);
        assertEquals(1, TestServer.posted("/mag/a/ask1").size());
        assertEquals(1, TestServer.posted("/mag/a/ask2").size());
        // The posted content holds the fetched answer serialised as JSON.
        assertTrue(TestServer.posted("/mag/a/reply").getJSONObject(0).getString("content").contains("\"msg\":\"hi\""));
        // The toast's custom view shows the title, then the description.
        assertEquals(Arrays.asList("积分+5", "每日登录"), texts(ShadowToast.getLatestToast().getView()));
    }

    /** 推送替身(PushAgent.receive)把消息交给应用的 MyPushIntentService, 在这里运行它 */
    static void push(String title, String link, String extra) {
        // Builds the push body with a fixed text of 正文; extra must start with a comma, since it is
        // appended inside the extra object after the link.
        PushAgent.receive(("{'body':{'title':'" + title + "','text':'正文','extra':{'link':'" + link + "'" + extra + "}}}").replace('\'', '"'));
        // PushAgent.receive starts the app's push service; its intent is taken from the
        // application shadow and handled synchronously.
        Intent it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(MyPushIntentService.class, it).create().handleIntent();
        idle();
    }

    // J9 (推送经推送替身): 应用在前台时首页弹框, 确认后打开推送的链接; addToHistory 的存进推送历史
    @Test
    public void pushInForegroundAsksThenOpensItsLink() {
        seed("{}");
        IndexTabActivity index = startApp(null);
        // The home screen is resumed, so the push reaches its broadcast receiver and becomes a
        // dialog.
        push("新活动", "magapp://userHome?userId=5", ",'addToHistory':1");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新活动", shadowOf(ask).getTitle());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The link is started from the home screen, because IndexTabActivity.toUrl routes with
        // itself as origin.
        Intent it = shadowOf(index).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("5", it.getStringExtra("userId"));
        PushRecordBean row = Ioc.get(DhDB.class).queryAll(PushRecordBean.class).get(0);
        assertEquals("新活动", row.title);
        assertEquals("magapp://userHome?userId=5", row.link);
    }

    // J9: 在后台时发通知 10086, 点通知经启动页 → 首页打开链接的界面; 要求更新版本的推送不理会, 不加入历史
    @Test
    public void pushInBackgroundNotifiesAndOpensThroughLauncher() {
        seed("{'/mag/user/v1/user/userHome':{'data':{'business_type':'0','name':'amy'}}}");
        // A cached-importance process makes the app count as in the background.
        ActivityManager.RunningAppProcessInfo app = new ActivityManager.RunningAppProcessInfo(RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        app.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(app));
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The two pushes differ only in supportversion: 1.3.0 produces no notification, 1.2.0
        // does.
        push("新版功能", "magapp://userHome?userId=5", ",'supportversion':'1.3.0'");
        assertEquals(0, shadowOf(notices).size());
        push("你好", "magapp://userHome?userId=5", ",'supportversion':'1.2.0'");
        Notification notice = shadowOf(notices).getNotification(10086);
        assertEquals("你好", shadowOf(notice).getContentTitle());
        // Tapping the notification opens the launcher screen with the link's parameters already
        // present as extras.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(WelcomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("5", tap.getStringExtra("userId"));
        // Launcher, then home, then the linked screen: two started hops.
        Activity home = started(started(open(tap)));
        assertTrue(home instanceof UserHomeActivity);
        waitFor(() -> text(home).contains("TA的主页"));
        // Neither push had addToHistory, so the history table stays empty.
        assertTrue(Ioc.get(DhDB.class).queryAll(PushRecordBean.class).isEmpty());
    }

    // J10: 推送历史: 消息 tab 头部的"推送记录"打开, 每页 10 条、新的在前(标题、正文、时间), 滑到底加载下一页, 没有了就停;
    // 点一条打开它的链接; 右上角的弹窗确认清空后列表为空
    @Test
    public void pushHistoryScreenPagesOpensAndClears() {
        // Twelve pushes go into history before the app starts; the first is the oldest.
        for (int i = 1; i <= 12; i++) push("第" + i + "条", "magapp://userHome?userId=" + i, ",'addToHistory':1");
        login("{'user_id':1,'name':'demo','token':'t1'}");
        seed("{}");
        IndexTabActivity index = startApp(null);
        ((ViewGroup) index.findViewById(R.id.tab_bar)).getChildAt(3).performClick();
        idle();
        index.findViewById(R.id.layout_pushRecord).performClick();
        Activity history = started(index);
        ListView list = history.findViewById(R.id.listview);
        // The first page holds 10 of the 12 rows.
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(texts(list.getChildAt(0)).get(0).equals("第12条") && texts(list.getChildAt(0)).get(1).equals("正文"));
        // The third text of a row is the time as two digits, a colon, two digits.
        assertTrue(texts(list.getChildAt(0)).get(2).matches("\\d\\d:\\d\\d"));
        // Selecting the last loaded row loads the next page, which has the 2 remaining rows.
        list.setSelection(9);
        idle();
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("第1条", ((PushRecordBean) list.getAdapter().getItem(11)).title);
        // Reaching the end again loads nothing more, and hasMore reports false.
        list.setSelection(11);
        idle();
        assertEquals(12, list.getAdapter().getCount());
        assertFalse(((DbBeanAdapter) list.getAdapter()).hasMore());
        // After setSelection(11) the last visible row is position 11, the oldest push, whose link
        // has userId 1.
        View row = list.getChildAt(list.getChildCount() - 1);
        list.performItemClick(row, list.getPositionForView(row), 0);
        assertEquals("1", shadowOf(history).getNextStartedActivity().getStringExtra("userId"));
        // The action opens a panel; clear then asks for confirmation, and only the positive answer
        // empties list and table.
        history.findViewById(R.id.navi_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.panel_clearNotify).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(Ioc.get(DhDB.class).queryAll(PushRecordBean.class).isEmpty());
    }

    /**
     * Catalogue of three tools in one group; only about has a link. %s takes the default list.
     */
    static final String TOOLS = "'/mag/config/v1/Tools/toolsAllGet':{'data':{'all':[{'name':'常用','items':[{'marking':'about','picId':'1','title':'关于','link':'magapp://userHome?userId=5'},"
            + "{'marking':'map','picId':'2','title':'地图'},{'marking':'bus','picId':'3','title':'公交'}]}],'default':[%s]}}";

    // J5: 我的工具: 首次加载时默认工具成为用户的工具(isAdd), 点击打开工具的链接
    @Test
    public void myToolsStartWithTheDefaultsAndOpenTheirLinks() {
        // about and map are the defaults, so they become the user's tools and bus does not.
        seed("{" + String.format(TOOLS, "{'marking':'about','picId':'1'},{'marking':'map','picId':'2'}") + "}");
        Activity tools = open("magapp://user_tools");
        waitFor(() -> text(tools).contains("地图"));
        assertTrue(text(tools).contains("关于"));
        assertFalse(text(tools).contains("公交"));
        // Grid cell 0 is about, whose link opens userHome with userId 5.
        find(tools.getWindow().getDecorView(), GridView.class).getChildAt(0).performClick();
        assertEquals("5", shadowOf(tools).getNextStartedActivity().getStringExtra("userId"));
    }

    // J5 的规则: 默认工具变了时, 旧的默认从用户工具里去掉、新的默认排在前面, 用户自己加的留下; 编辑状态下点击不打开, +/- 切换 isAdd
    @Test
    public void changedDefaultToolsAndEditMode() {
        ConfigService config = Ioc.get(ConfigService.class);
        List<List<ToolItem>> got = new ArrayList<List<ToolItem>>();
        // Collects every result; one load can deliver more than once, so results are counted.
        Task<List<ToolItem>> task = new Task<List<ToolItem>>() {
            @Override
            public void onResult(List<ToolItem> result) {
                got.add(result);
            }
        };
        seed("{" + String.format(TOOLS, "{'marking':'about','picId':'1'}") + "}");
        config.loadUserTools(task);
        waitFor(() -> got.size() == 1);
        // A tool the user added themselves, not among any defaults.
        ToolItem mine = JSON.parseObject("{'title':'地图','picId':'2','isAdd':true}".replace('\'', '"'), ToolItem.class);
        List<ToolItem> saved = new ArrayList<ToolItem>(got.get(0));
        saved.add(mine);
        boolean[] changed = {false};
        // The flag proves saveUserTools fires user_tools_change.
        Ioc.get(EventBus.class).registerListener("user_tools_change", "test", new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                return changed[0] = true;
            }
        });
        config.saveUserTools(saved);
        idle();
        assertTrue(changed[0]);
        // The default changes from about to bus; the second load is awaited until two more results
        // have arrived, and the last one is checked.
        seed("{" + String.format(TOOLS, "{'marking':'bus','picId':'3','title':'公交'}") + "}");
        config.loadUserTools(task);
        waitFor(() -> got.size() == 3);
        List<String> titles = new ArrayList<String>();
        for (ToolItem item : got.get(2)) titles.add(item.title);
        // The new default comes first, the old default is gone, and the user's own tool stays.
        assertEquals(Arrays.asList("公交", "地图"), titles);
        // The tile is tested alone in a bare activity, so any start would show on host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ToolDataView tile = new ToolDataView(host);
        ToolItem.EditState state = new ToolItem.EditState();
        state.isEdit = true;
        tile.setState(state);
        tile.setData(mine);
        tile.getRootView().performClick();
        // In edit state a click opens nothing.
        assertNull(shadowOf(host).getNextStartedActivity());
        tile.getRootView().findViewById(R.id.delete_icon).performClick();
        // The delete icon flips isAdd from true to false.
        assertFalse(mine.isAdd);
    }

    // J2 J3 的分支: 配置答失败时不改 SiteConfig; 一个子页时不显示子页 tab 条, 页面布局再到达(事件 index_fragment)时首页按新布局重建
    @Test
    public void failedConfigKeepsSiteConfigAndHomeFollowsNewLayouts() {
        // The config answer fails even though it carries data, and pages has only one home sub
        // page.
        seed("{'/mag/index/v1/index/config':{'success':false,'data':{'help_url':'http://x.example/'}},'/mag/index/v1/index/pages':{'index_fragment':[{'name':'广场页','link':'magapp://showList?circleId=1'}]}}");
        IndexTabActivity index = startApp(null);
        // A single sub page hides the strip.
        waitFor(() -> TestServer.posted("/mag/index/v1/index/config").size() == 1 && index.findViewById(R.id.tabs).getVisibility() == View.GONE);
        idle();
        // helpUrl stays null because the failed answer was not applied.
        assertNull(Ioc.get(SiteConfig.class).helpUrl);
        seed("{" + PAGES + "}");
        // A second pages answer with two sub pages; the home rebuilds without restarting the
        // activity.
        Ioc.get(ConfigService.class).loadPage();
        waitFor(() -> index.findViewById(R.id.tabs).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("广场页", "网页"), texts(index.findViewById(R.id.tabs)));
        assertEquals(2, ((ViewPager) index.findViewById(R.id.page)).getAdapter().getCount());
    }

    // J4: 启动广告: 缓存里没有时直接进首页, 并为下次启动取广告位的广告; 下次启动先显示投放中的那条(过期的跳过),
    // 点击把它的链接交给首页; 不点时几秒后进首页
    @Test
    public void launchAdFromCacheOnNextStart() {
        // Ad times are in seconds.
        long now = System.currentTimeMillis() / 1000;
        // The first ad ended long ago; the second runs from a minute ago to ten minutes ahead.
        seed("{'/mag/operative/v1/ad/listNotEndByPlace':{'list':[{'pic':'http://apps.example/old.jpg','link':'magapp://userHome?userId=1','begin_time':1,'end_time':2},"
                + "{'pic':'http://apps.example/ad.jpg','link':'magapp://userHome?userId=5','begin_time':" + (now - 60) + ",'end_time':" + (now + 600) + "}]}}");
        // No ad is cached yet, so the first launch goes straight to home.
        assertTrue(startApp(null) instanceof IndexTabActivity);
        waitFor(() -> !TestServer.posted("/mag/operative/v1/ad/listNotEndByPlace").isEmpty());
        // The ad place is read from the request, so the launch slot's name is not fixed in the
        // test.
        String place = TestServer.posted("/mag/operative/v1/ad/listNotEndByPlace").getJSONObject(0).getString("place");
        waitFor(() -> Ioc.get(ConfigService.class).listAdFromCache(place) != null);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = open(launch);
        // With an ad cached, the launcher screen stays on the ad and starts nothing yet.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        View pic = welcome.findViewById(R.id.ad_pic);
        // The controller's string shows which picture was loaded, i.e. that the expired ad was
        // skipped.
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) pic).getController().toString().contains("http://apps.example/ad.jpg"));
        pic.performClick();
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(IndexTabActivity.class.getName(), home.getComponent().getClassName());
        // Clicking hands the ad's link to home as toUrl and finishes the launcher.
        assertEquals("magapp://userHome?userId=5", home.getStringExtra("toUrl"));
        assertTrue(welcome.isFinishing());
        Activity again = open(launch);
        // A new launcher left alone for 3 s goes home by itself, without a link.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        home = shadowOf(again).getNextStartedActivity();
        assertEquals(IndexTabActivity.class.getName(), home.getComponent().getClassName());
        assertNull(home.getStringExtra("toUrl"));
        // The clicked launcher starts nothing further, so there is no second home from its own
        // timer.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    // J4: 广告位: 只给出投放时间内的; 缓存里留着原始列表; 答失败时给 null
    @Test
    public void adSlotsInTheirTimeWindow() {
        long now = System.currentTimeMillis() / 1000;
        // Three ads: a.png in its window, old.png already ended, b.png in its window.
        seed("{'/mag/operative/v1/ad/listNotEndByPlace':{'list':[{'pic':'a.png','link':'magapp://userHome?userId=5','begin_time':" + (now - 60) + ",'end_time':" + (now + 60)
                + "},{'pic':'old.png','begin_time':" + (now - 120) + ",'end_time':" + (now - 60) + "},{'pic':'b.png','begin_time':" + (now - 60) + ",'end_time':" + (now + 600) + "}]}}");
        ConfigService config = Ioc.get(ConfigService.class);
        List<List<PicAd>> got = new ArrayList<List<PicAd>>();
        config.loadAd("index_top", new Task<List<PicAd>>() {
            @Override
            public void onResult(List<PicAd> result) {
                got.add(result);
            }
        });
        waitFor(() -> got.size() == 1);
        // Only the two ads in their window are given, in list order.
        assertEquals(2, got.get(0).size());
        assertEquals("a.png", got.get(0).get(0).pic);
        assertEquals("b.png", got.get(0).get(1).pic);
        assertEquals("index_top", TestServer.posted("/mag/operative/v1/ad/listNotEndByPlace").getJSONObject(0).getString("place"));
        // The cache keeps all three as sent.
        assertEquals(3, config.listAdFromCache("index_top").size());
        // For this data the cached ad returned is a.png, the only one with a link.
        assertEquals("magapp://userHome?userId=5", config.loadAdFromCache("index_top").link);
        // Nothing was loaded for this place, so nothing is cached.
        assertNull(config.loadAdFromCache("other"));
        seed("{'/mag/operative/v1/ad/listNotEndByPlace':{'success':false}}");
        config.loadAd("other", new Task<List<PicAd>>() {
            @Override
            public void onResult(List<PicAd> result) {
                got.add(result);
            }
        });
        waitFor(() -> got.size() == 2);
        // A failed answer gives the task null, not an empty list.
        assertNull(got.get(1));
    }

    // J72: 首页快捷菜单: 搜索(站点配置的 seek_url)、扫一扫(扫码替身, 没有相机)、帮助(help_url 经路由打开网页)
    @Test
    public void homeShortcutMenu() {
        seed("{" + CONFIG + "," + PAGES + "}");
        IndexTabActivity index = startApp(null);
        // The shortcut menu reads seek_url from SiteConfig, so the test waits for the config
        // first.
        waitFor(() -> Ioc.get(SiteConfig.class).seekUrl != null);
        String[] opened = new String[3];
        int[] ids = {R.id.short_search_layout, R.id.short_scan_layout, R.id.short_help_layout};
        for (int i = 0; i < 3; i++) {
            // Lets the previous popup's dismissal settle before the menu is opened again.
            idle();
            index.findViewById(R.id.navi_action).performClick();
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            menu.getContentView().findViewById(ids[i]).performClick();
            assertFalse(menu.isShowing());
            Intent it = shadowOf(index).getNextStartedActivity();
            // Scan is checked by its deal extra; search and help are checked by their url.
            opened[i] = it.getComponent().getClassName() + " " + (i == 1 ? it.getStringExtra("deal") : it.getStringExtra("url"));
        }
        assertEquals(ShortSearchActivity.class.getName() + " http://apps.example/seek", opened[0]);
        assertEquals(CaptureActivity.class.getName() + " true", opened[1]);
        assertEquals(CommonWebActivity.class.getName() + " http://apps.example/help", opened[2]);
    }

    // J75 的角标规则: 超过 99 显示 99+, -10 只显示点, 0 隐藏; 前台事件 refresh_msg_count 按会话未读数(0)刷新
    @Test
    public void unreadBadge() throws Exception {
        seed("{}");
        IndexTabActivity index = startApp(null);
        // Read through the field helper, which resolves on IndexTabActivity itself.
        TabView msg = (TabView) field(index, "msgTab");
        // The badge is inside bottom tab 3, the message tab.
        TextView badge = (TextView) ((ViewGroup) index.findViewById(R.id.tab_bar)).getChildAt(3).findViewById(R.id.msg_count);
        msg.setUnReadCount(150);
        assertEquals("99+", badge.getText().toString());
        msg.setUnReadCount(7);
        assertEquals("7", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        msg.setUnReadCount(-10);
        // -10 shows an empty text but keeps the badge visible, as a dot.
        assertEquals("", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The listener reads the conversation fragment's total, 0 here, which hides the badge.
        Ioc.get(EventBus.class).fireEvent("refresh_msg_count");
        idle();
        assertEquals(View.GONE, badge.getVisibility());
    }

    // J74: 我的工具的导航按钮打开全部工具: 目录里我的工具标为已添加; 编辑时点图标增减, 完成时保存, 我的工具随之重载(按 marking 找回)
    @Test
    public void manageMyToolsFromTheCatalogue() {
        seed("{" + String.format(TOOLS, "{'marking':'about','picId':'1'},{'marking':'map','picId':'2'}") + "}");
        Activity mine = open("magapp://user_tools");
        waitFor(() -> text(mine).contains("地图"));
        mine.findViewById(R.id.navi_action).performClick();
        Activity all = started(mine);
        waitFor(() -> text(all).contains("公交"));
        // Title, edit action, group name, then the three tiles in catalogue order.
        assertEquals("全部工具\n编辑\n常用\n关于\n地图\n公交", text(all));
        // Tile 0 is about, 1 is map, 2 is bus.
        ViewGroup tiles = (ViewGroup) ((ViewGroup) all.findViewById(R.id.groups)).getChildAt(1);
        // Delete icons are hidden outside edit mode.
        assertEquals(View.GONE, tiles.getChildAt(1).findViewById(R.id.delete_icon).getVisibility());
        TextView action = (TextView) all.findViewById(R.id.navi_action_text);
        action.performClick();
        assertEquals("完成", action.getText().toString());
        assertEquals(View.VISIBLE, tiles.getChildAt(1).findViewById(R.id.delete_icon).getVisibility());
        // map is in the user's tools, so its icon removes it; bus is not, so its icon adds it.
        tiles.getChildAt(1).findViewById(R.id.delete_icon).performClick();
        idle();
        tiles.getChildAt(2).findViewById(R.id.delete_icon).performClick();
        // Done saves, and the first screen reloads by marking to show about and bus.
        action.performClick();
        assertEquals("编辑", action.getText().toString());
        waitFor(() -> text(mine).contains("公交"));
        assertEquals("我的工具\n关于\n公交", text(mine));
    }

    // J74 的规则: 已显示缓存的工具后服务端答失败, 我的工具留着已显示的
    @Test
    public void failedToolsAnswerKeepsShownTools() {
        seed("{" + String.format(TOOLS, "{'marking':'about','picId':'1'},{'marking':'map','picId':'2'}") + "}");
        Activity first = open("magapp://user_tools");
        waitFor(() -> text(first).contains("地图"));
        // From now on every tools answer fails.
        seed("{'/mag/config/v1/Tools/toolsAllGet':{'success':false}}");
        Activity again = open("magapp://user_tools");
        waitFor(() -> TestServer.posted("/mag/config/v1/Tools/toolsAllGet").size() == 1);
        // The new screen keeps the cached tools instead of clearing them on the failed answer.
        assertEquals("我的工具\n关于\n地图", text(again));
    }

    // J73: 活动列表分页显示, 点一条打开它的链接
    @Test
    public void activityListOpensItsLinks() {
        seed("{'/mag/activity/v1/activity/activityList':{'list':[{'title':'亲子市集','click_show':'128','is_dated':3,'create_time_cp':'3天前','link':'magapp://userHome?userId=5'},"
                + "{'title':'读书会','click_show':'42','is_dated':1,'create_time_cp':'1天前'}]}}");
        Activity list = open("magapp://activitylist");
        waitFor(() -> text(list).contains("读书会"));
        // Two rows of title, clicks, state and time, then the footer; is_dated 3 shows 正在进行 and 1
        // shows 已经结束.
        assertEquals("活动\n亲子市集\n128\n正在进行\n3天前\n读书会\n42\n已经结束\n1天前\n没有更多了", text(list));
        // The first request asks for page 1.
        assertEquals("1", TestServer.posted("/mag/activity/v1/activity/activityList").getJSONObject(0).getString("p"));
        ((ViewGroup) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.find_layout).performClick();
        assertEquals("5", shadowOf(list).getNextStartedActivity().getStringExtra("userId"));
    }

    // J73 的规则: 没有活动时说明暂无活动
    @Test
    public void emptyActivityListSaysSo() {
        seed("{}");
        Activity list = open("magapp://activitylist");
        waitFor(() -> TestServer.posted("/mag/activity/v1/activity/activityList").size() == 1);
        // An empty answer shows the empty-list text instead of rows.
        assertEquals("活动\n暂无活动", text(list));
    }

    // J71: 首页子页 infolist 按 tab 链接的 cat_id 分页显示资讯, 再点底部 tab 时重新加载; groupTree 是圈子分类页; dot 为 1 的 tab 带小圆点
    @Test
    public void homeInfoListAndCircleTreePages() {
        seed("{'/mag/index/v1/index/pages':{'index_fragment':[{'name':'资讯','link':'magapp://infolist?cat_id=3','dot':1},{'name':'圈子','link':'magapp://groupTree','dot':0}]},"
                + "'/mag/info/v1/info/infoListByCatId':{'list':[{'id':1,'title':'新闻一'},{'id':2,'title':'新闻二'}]},"
                + "'/mag/circle/v1/circle/circleClassifyList':{'list':[{'name':'本地','circle_list':[{'id':'1','name':'美食'}]}]}}");
        IndexTabActivity index = startApp(null);
        // Both sub pages load their data, so both texts appear.
        waitFor(() -> text(index).contains("新闻二") && text(index).contains("美食"));
        List<Fragment> pages = home(index).getChildFragmentManager().getFragments();
        assertTrue(pages.get(0) instanceof InfoListFragment);
        assertTrue(pages.get(1) instanceof CircleFragmentTree);
        // cat_id comes from the sub page link's query.
        assertEquals("3", TestServer.posted("/mag/info/v1/info/infoListByCatId").getJSONObject(0).getString("cat_id"));
        ((ViewGroup) index.findViewById(R.id.tab_bar)).getChildAt(0).performClick();
        // Reselecting the current bottom tab reloads the sub page on screen, a second request.
        waitFor(() -> TestServer.posted("/mag/info/v1/info/infoListByCatId").size() == 2);
        ViewGroup strip = (ViewGroup) ((ViewGroup) index.findViewById(R.id.tabs)).getChildAt(0);
        // Compound drawable index 2 is the right one; dot 1 gives the first tab a drawable there,
        // and dot 0 gives the second none.
        assertNotNull(((TextView) strip.getChildAt(0)).getCompoundDrawables()[2]);
        assertNull(((TextView) strip.getChildAt(1)).getCompoundDrawables()[2]);
    }
}
