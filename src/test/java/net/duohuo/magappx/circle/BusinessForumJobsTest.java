package net.duohuo.magappx.circle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.magapp.R;
import net.duohuo.magappx.JobTest;
import net.duohuo.magappx.TestServer;

import static net.duohuo.magappx.circle.CircleShowJobsTest.find;
import static net.duohuo.magappx.circle.CircleShowJobsTest.rowOf;
import static net.duohuo.magappx.circle.CircleShowJobsTest.tap;
import static net.duohuo.magappx.circle.CircleShowJobsTest.tapInDialog;
import static net.duohuo.magappx.circle.CircleShowJobsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 商家圈与版块: C14–C20
 */
@Config(qualifiers = "h2000dp")
public class BusinessForumJobsTest extends JobTest {

    /**
     * A single map entry rather than a whole object, so callers wrap it in braces, alone or next
     * to other entries. It holds circle 5 / fid 9, type 3, sorts 7 and 8, two orders, and four
     * threads in weibo, friends and normal styles. Only thread 11 has a link and share info, and
     * only its text contains "'style_type':'weibo','link'", so the replace in
     * likeRefusedForOwnOrLikedThread patches that thread alone.
     */
    static final String FORUM = "'/mag/circle/v1/forum/forumViewv2':{'style_type':'weibo',"
            + "'circle':{'id':5,'fid':'9','name':'二手版','info':'主题 2','share_info':{'title':'分享版块'},"
            + "'types':{'types':[{'id':3,'name':'求购'}]},'sorts':{'types':[{'id':7,'name':'手机'},{'id':8,'name':'电脑'}]},"
            + "'orders':[{'name':'默认','value':''},{'name':'最新发布','value':'dateline'}]},"
            + "'member':{'moderators':[{'name':'版主甲'}],'fans_list':[{'head':''},{'head':''}]},'toplist':[{'tid':'1','title':'版规'}],"
            + "'list':[{'tid':'11','title':'出旧手机','user_id':'2','user_name':'甲','reply_count':'0','style_type':'weibo','link':'http://t/11','share_info':[{'title':'旧手机','share_url':'http://t/11'}]},"
            + "{'tid':'12','title':'收笔记本','user_id':'3','user_name':'乙','reply_count':'4','applaud_count':2,'style_type':'weibo'},"
            + "{'tid':'13','title':'换书','user_id':'4','reply_count':'1','click':'9阅读','style_type':'friends'},{'tid':'14','title':'求租','user_name':'丁','click':'12阅读','style_type':'normal'}]}";

    /**
     * Pops the next started intent, so calls must follow the order in which activities were
     * started. The regex strips everything up to the last dot, turning ".circle.UserHomeActivity"
     * into "UserHomeActivity" before the class is compared. If nothing was started, the intent is
     * null and getComponent throws.
     */
    static String startedExtra(Activity a, String cls, String key) {
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals(cls, it.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        return it.getStringExtra(key);
    }

    /** ButterKnife 的点击要等主线程再放开下一次 */
    static void click(View v) {
        v.performClick();
        // Drains the main looper so that handlers posted by the click run before the caller's next
        // assertion.
        idle();
    }

    /** 最后一次发到 path 的参数 */
    static JSONObject last(String path) {
        JSONArray sent = TestServer.posted(path);
        // With nothing posted to the path, size() - 1 is -1 and the lookup fails, so callers must
        // first wait until a request exists.
        return sent.getJSONObject(sent.size() - 1);
    }

    @After
    public void noLocation() {
        // Without this, a coordinate set by one test would leak into the requests of later tests.
        System.clearProperty("baidu.location");
    }

    // C14 商家圈(圈子模式): 头部商家、优惠券、分类图标、加入, 动态与圈友; 位置来自百度定位替身(baidu.location)
    @Test
    public void businessCircleWithLocationStandIn() {
        System.setProperty("baidu.location", "30.5,114.25");
        seed("{'/mag/user/v1/Merchant/businessCircleHome':{'data':{'name':'美食圈','simple_des':'吃遍全城',"
                + "'naviicons':{'display':1,'line':1,'line_item_count':2,'items':[{'name':'火锅','link':'magapp://allBusiness?circleId=5'},{'name':'烧烤'}]},"
                + "'business':[{'user_id':'3','name':'甲店'},{'user_id':'4','name':'乙店'}],"
                + "'coupon':[{'name':'满减券','des':'满100减20','number':'5','link':'magapp://allCoupon?circleId=5'},{'name':'折扣券','number':'2'}]}},"
                + "'/mag/circle/v1/Show/contentNewv2':{'list':[{'id':1,'content':'第一条'},{'id':2,'content':'第二条'}]},"
                + "'/mag/user/v1/Merchant/couponList':{'list':[{'name':'满减券','des':'满100减20','number':'5'},{'name':'代金券','number':'1'}]},"
                + "'/mag/circle/v1/show/contentUser':{'list':[{'user_id':'3','user_name':'圈友甲'},{'user_id':'4','user_name':'圈友乙'}]}}");
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://businessCircle?circleId=5");
        waitText(a, "乙店");
        waitText(a, "第二条");
        // The contains check fixes order as well as content. Coupon number '5' renders as "剩余5份",
        // and the second coupon, which has no des, shows only its name and count.
        assertTrue(text(a).contains("吃遍全城\n加入\n火锅\n烧烤\n优惠券\n全部\n满减券\n满100减20\n剩余5份\n折扣券\n剩余2份\n美食圈\n全部\n甲店\n乙店\n动态\n圈友\n第一条"));
        assertEquals(JSON.parseObject("{'circle_id':'5','lng':'114.25','lat':'30.5'}"), last("/mag/user/v1/Merchant/businessCircleHome"));
        click(a.findViewById(R.id.all_coupon));
        Activity coupons = started(a);
        waitText(coupons, "代金券");
        assertTrue(text(coupons).contains("全部优惠券\n满减券\n满100减20\n剩余5份\n代金券"));
        // The full coupon page gets circle 5 from the "全部" button, not from a link.
        assertEquals("5", last("/mag/user/v1/Merchant/couponList").getString("circle_id"));
        tap(a, "满减券");
        assertEquals("5", startedExtra(a, "AllCouponActivity", "circleId"));
        tap(a, "火锅");
        assertEquals("5", startedExtra(a, "AllBusinessActivity", "circleId"));
        tap(a, "乙店");
        // Merchant user_id '4' becomes the userId extra of the user home page.
        assertEquals("4", startedExtra(a, "UserHomeActivity", "userId"));
        tap(a, "加入");
        // Joining both posts circleAttention and relabels the button, which is why waiting for
        // "已加入" is enough before reading the request.
        waitText(a, "已加入");
        assertEquals("5", last("/mag/circle/v1/show/circleAttention").getString("circle_id"));
        tap(a, "圈友");
        waitText(a, "圈友乙");
        // The members tab pages with step 40, unlike the step 20 used by the forum lists.
        assertEquals("40", last("/mag/circle/v1/show/contentUser").getString("step"));
        click(a.findViewById(R.id.navi_back));
        assertTrue(a.isFinishing());
    }

    // C15 全部商家(按距离); 位置来自百度定位替身(baidu.location)
    @Test
    public void allMerchantsByLocationStandIn() {
        System.setProperty("baidu.location", "30.5,114.25");
        seed("{'/mag/user/v1/Merchant/businessList':{'list':[{'user_id':'3','name':'甲店','distance':'1.2km','shop_address':'中山路1号','phone':'123'},"
                + "{'user_id':'4','name':'乙店','shop_address':'解放路2号'}]}}");
        final Activity a = open("magapp://allBusiness?circleId=5");
        waitText(a, "乙店");
        // A merchant with a distance shows "distance | address", while one without shows the bare
        // address. A phone, when present, gets its own line.
        assertTrue(text(a).contains("全部商家\n甲店\n123\n1.2km | 中山路1号\n乙店\n解放路2号"));
        assertEquals(JSON.parseObject("{'circle_id':'5','lng':'114.25','lat':'30.5'}"), last("/mag/user/v1/Merchant/businessList"));
        tap(a, "乙店");
        assertEquals("4", startedExtra(a, "UserHomeActivity", "userId"));
    }

    // C16 商家圈详情(无 fid: 圈子信息, 成员进商家圈成员) 与版块详情(有 fid: 子版块)
    @Test
    public void businessInfo() {
        seed("{'/mag/circle/v1/show/circleView':{'data':{'id':'5','name':'美食圈','des':'吃遍全城','fans_count':'12','isjoined':true,'groups':[{'id':1,'name':'生活'}]}},"
                + "'/mag/user/v1/Merchant/businessCircleFansPage':{'master':{'user_id':2,'name':'圈主'},'manager':[],'list':[{'user_id':9,'name':'小王'},{'user_id':10,'name':'小李'}]},"
                + "'/mag/circle/v1/forum/forumDetail':{'data':{'id':5,'fid':'9','name':'二手版','des':'买卖','fans_count':'3','groups':[{'id':1,'name':'生活'}],"
                + "'children':[{'fid':'10','name':'手机区','des':'手机'},{'fid':'11','name':'电脑区'}]}}}");
        final Activity a = open("magapp://businessInfo?circleId=5");
        waitText(a, "美食圈");
        // Without fid the page loads circleView. Because isjoined is true, the bottom button reads
        // "退出圈子", and no child-forum section appears.
        assertEquals("详情\n美食圈\n生活\n吃遍全城\n分享\n成员\n12\n退出圈子", text(a));
        tap(a, "成员");
        final Activity members = started(a);
        waitText(members, "小李");
        assertEquals("BusinessMemberActivity", members.getClass().getSimpleName());
        assertTrue(text(members).contains("圈主"));

        // Adding fid switches the page to forumDetail, which lists children and shows "加入圈子"
        // because the data carries no isjoined.
        final Activity b = open("magapp://businessInfo?circleId=5&fid=9");
        waitText(b, "电脑区");
        assertEquals("详情\n二手版\n生活\n买卖\n分享\n成员\n3\n子版块\n手机区\n手机\n电脑区\n加入圈子", text(b));
        assertEquals(JSON.parseObject("{'fid':'9','circle_id':'5'}"), last("/mag/circle/v1/forum/forumDetail"));
        tap(b, "手机区");
        assertEquals("10", startedExtra(b, "ForumStyleListActivity", "fid"));
    }

    // C17 版块帖子列表: 头部、帖子, 点赞, 分类与筛选
    @Test
    public void forumThreadListSortFilterLike() {
        seed("{" + FORUM + ",'/mag/circle/v1/Forum/threadAddColumnInfo':{'list':[{'key':'price','name':'价格','options':[{'name':'百元内','value':'1'},{'name':'千元内','value':'2'}]}]}}");
        login("{'user_id':3,'token':'tk'}");
        final Activity a = open("magapp://forumThreadList?fid=9&circleId=5");
        waitText(a, "收笔记本");
        // Row text depends on style. In weibo rows, reply_count '0' leaves the label "评论" while
        // '4' prints 4, and applaud_count 2 replaces "赞". The friends row merges click and replies
        // into "9阅读·1评论", and the normal row prints "丁 12阅读".
        assertTrue(text(a).contains("二手版\n主题 2\n加入\n版主\n版主甲\n活跃用户\n全部\n分类\n排序\n版规\n甲\n出旧手机\n评论\n分享\n评论\n赞\n乙\n收笔记本\n4\n分享\n评论\n2\n换书\n9阅读·1评论\n赞\n求租\n丁 12阅读"));
        click(rowOf(a, "出旧手机").findViewById(R.id.thumbs_up));
        waitFor(() -> TestServer.posted("/mag/circle/v1/Forum/contentAddApplaud").size() == 1);
        assertEquals("11", last("/mag/circle/v1/Forum/contentAddApplaud").getString("content_id"));
        // After the like request for content 11, the count slot that showed "赞" shows 1.
        assertTrue(text(a).contains("出旧手机\n评论\n分享\n评论\n1"));
        tap(a, "活跃用户");
        assertEquals("9", startedExtra(a, "ThreadMemberActivity", "fid"));
        tap(a, "出旧手机");
        assertEquals("http://t/11", startedExtra(a, "CommonWebActivity", "url"));
        // 分享经友盟分享替身, 由测试设为成功
        ShareAction.setShareResult(SHARE_MEDIA.WEIXIN);
        click(rowOf(a, "出旧手机").findViewById(R.id.share));
        tapInDialog("微信");
        // The toast confirms that the share callback reached the list once the platform was picked
        // in the dialog.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        tap(a, "分类");
        tapInDialog("电脑");
        waitFor(() -> TestServer.posted("/mag/circle/v1/forum/forumViewv2").size() == 2);
        // Picking "电脑" refetches with its sort id 8. The initial load was the first post to this
        // path, so this one is the second.
        assertEquals("8", last("/mag/circle/v1/forum/forumViewv2").getString("sortid"));
        tap(a, "筛选");
        Intent it = shadowOf(a).getNextStartedActivity();
        assertEquals("8", it.getStringExtra("sortid"));
        // The filter intent is opened by hand, and its result is fed back with receiveResult,
        // because the test must deliver the activity result to the list itself.
        Activity filter = open(it);
        waitText(filter, "千元内");
        tap(filter, "千元内");
        tap(filter, "确定");
        shadowOf(a).receiveResult(it, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> TestServer.posted("/mag/circle/v1/forum/forumViewv2").size() == 3);
        // The chosen option value '2' is sent under the column's key 'price' on the third fetch.
        assertEquals("2", last("/mag/circle/v1/forum/forumViewv2").getString("price"));
    }

    // C18 版块详情: 子版块, 成员进版块成员
    @Test
    public void threadInfoChildForums() {
        seed("{'/mag/circle/v1/forum/forumDetail':{'data':{'id':5,'fid':'9','name':'二手版','des':'买卖','fans_count':'3','groups':[{'id':1,'name':'生活'}],"
                + "'children':[{'fid':'10','name':'手机区','des':'手机'},{'fid':'11','name':'电脑区'}]}}}");
        final Activity a = open("magapp://threadInfo?circleId=5&fid=9");
        waitText(a, "电脑区");
        assertEquals("详情\n二手版\n生活\n买卖\n分享\n成员\n3\n子版块\n手机区\n手机\n电脑区\n加入圈子", text(a));
        tap(a, "电脑区");
        // Child forum fid '11' is passed on as the fid extra of the forum list.
        assertEquals("11", startedExtra(a, "ForumStyleListActivity", "fid"));
        tap(a, "成员");
        assertEquals("9", startedExtra(a, "ThreadMemberActivity", "fid"));
    }

    // C19 版块成员
    @Test
    public void threadMembers() {
        seed("{'/mag/circle/v1/forum/forumFansList':{'fans_count':12,'moderators':[{'user_id':'2','name':'版主甲'}],"
                + "'list':[{'user_id':'3','name':'成员乙'},{'user_id':'4','name':'成员丙'}]}}");
        final Activity a = open("magapp://threadMember?circle_id=5&fid=9");
        waitText(a, "成员丙");
        assertTrue(text(a).contains("成员\n版主甲\n共有12名成员(按照成员活跃度排名)\n成员乙\n成员丙"));
        // The link uses circle_id with an underscore, and the first page request adds p 1 and step
        // 20.
        assertEquals(JSON.parseObject("{'circle_id':'5','fid':'9','p':'1','step':'20'}"), last("/mag/circle/v1/forum/forumFansList"));
        tap(a, "成员丙");
        assertEquals("4", startedExtra(a, "UserHomeActivity", "userId"));
    }

    // C20 版块的发帖按钮: 选择发布类别, 发帖, 列表收到 threadPost 刷新
    @Test
    public void chooseSortAndPostThread() {
        seed("{" + FORUM + "}");
        login("{'user_id':3,'token':'tk'}");
        final Activity list = open("magapp://forumThreadList?fid=9&circleId=5");
        waitText(list, "收笔记本");
        click(list.findViewById(R.id.floatButton));
        final Activity a = started(list);
        waitText(a, "电脑");
        assertTrue(text(a).contains("选择发布类别\n手机\n电脑"));
        ListView listV = (ListView) a.findViewById(R.id.listview);
        // The row has to be clicked through the ListView so that its item-click listener fires; a
        // plain view click would skip it.
        listV.performItemClick(rowOf(a, "电脑"), listV.getPositionForView(rowOf(a, "电脑")), 0);
        assertTrue(a.isFinishing());
        Activity post = started(a);
        // The second text line of the post page is the category chosen on the sort page.
        assertEquals("电脑", text(post).split("\n")[1]);
        tap(post, "发布");
        // With an empty title and content, the page only shows a toast and does not post.
        assertEquals("请填写标题和内容", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.title)).setText("卖电脑");
        ((EditText) find(post.findViewById(R.id.rich_content_box), "")).setText("九成新");
        tap(post, "发布");
        waitFor(post::isFinishing);
        JSONObject sent = last("/mag/circle/v1/Forum/threadAdd");
        // The body is sent as a JSON array of typed blocks. Removing it lets the remaining fields
        // be compared as one object.
        assertEquals("[{\"type\":\"text\",\"content\":\"九成新\"}]", sent.remove("content"));
        assertEquals(JSON.parseObject("{'circle_id':'5','fid':'9','sortid':'8','title':'卖电脑'}"), sent);
        assertEquals(1, TestServer.posted("/mag/circle/v1/Forum/threadAdd").size());
        // The sort page loads this path too when it has a circle id, which the last test suggests.
        // So the third fetch is the list refreshing after the post.
        waitFor(() -> TestServer.posted("/mag/circle/v1/forum/forumViewv2").size() == 3);
    }

    // 商家圈只有一家商家: 名片显示"距离 | 地址", 点名片进商家主页(用户主页的商家样式)
    @Test
    public void singleMerchantCardOpensMerchantHome() {
        seed("{'/mag/user/v1/Merchant/businessCircleHome':{'data':{'name':'美食圈','business':[{'user_id':'3','name':'甲店','distance':'800m','shop_address':'中山路1号'}]}},"
                + "'/mag/user/v1/user/userHome':{'data':{'user_id':'3','business_type':'1','merchant':{'user_id':'3','name':'甲店','shop_time':'9:00-21:00','phone':'123'}}}}");
        final Activity a = open("magapp://businessCircle?circleId=5");
        waitText(a, "800m | 中山路1号");
        // With one merchant the header shows a card instead of the merchant list, and with no
        // coupon data the coupon section is absent.
        assertFalse(text(a).contains("优惠券"));
        click(a.findViewById(R.id.bussiness_layout));
        Activity home = started(a);
        waitText(home, "9:00-21:00");
        assertTrue(text(home).contains("商家主页"));
    }

    // 商家圈的版块模式(有 fid): 帖子列表与筛选头; 发帖按钮先登录, 有分类信息时先选类别; 详情带 fid; 无分享信息时提示
    @Test
    public void businessCircleForumMode() {
        seed("{" + FORUM + "}");
        final Activity a = open("magapp://businessCircle?circleId=5&fid=9");
        waitText(a, "收笔记本");
        assertTrue(text(a).contains("全部\n分类\n排序\n版规\n甲\n出旧手机"));
        click(a.findViewById(R.id.floatButton));
        // Without a login, the post button goes to the login page first.
        assertEquals("LoginActivity", shadowOf(a).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        login("{'user_id':3,'token':'tk'}");
        click(a.findViewById(R.id.floatButton));
        // Because FORUM carries sort types, a logged-in tap opens the category chooser instead of
        // the post page.
        assertEquals("9", startedExtra(a, "ThreadSortActivity", "fid"));
        click(a.findViewById(R.id.navi_action_third));
        assertEquals("9", startedExtra(a, "BusinessInfoActivity", "fid"));
        // 商家圈头部没有分享信息时
        click(a.findViewById(R.id.navi_action_second));
        assertEquals("数据加载中，请稍后再试...", ShadowToast.getTextOfLatestToast());
    }

    // 点赞: 自己的帖子、已赞过的帖子不发请求
    @Test
    public void likeRefusedForOwnOrLikedThread() {
        // Only thread 11 becomes already liked. Thread 12 belongs to user 3, who logs in next.
        seed("{" + FORUM.replace("'style_type':'weibo','link'", "'style_type':'weibo','is_applaud':true,'link'") + "}");
        login("{'user_id':3,'token':'tk'}");
        final Activity a = open("magapp://forumThreadList?fid=9&circleId=5");
        waitText(a, "收笔记本");
        click(rowOf(a, "收笔记本").findViewById(R.id.thumbs_up));
        assertEquals("不能给自己点赞", ShadowToast.getTextOfLatestToast());
        click(rowOf(a, "出旧手机").findViewById(R.id.thumbs_up));
        assertEquals("您已经赞过", ShadowToast.getTextOfLatestToast());
        idle();
        // Both refusals happen before any request is made.
        assertEquals(0, TestServer.posted("/mag/circle/v1/Forum/contentAddApplaud").size());
    }

    // 类别、精华帖、排序、分类各自改变的参数
    @Test
    public void forumTabParams() {
        seed("{" + FORUM + "}");
        final Activity a = open("magapp://forumThreadList?fid=9&circleId=5");
        waitText(a, "收笔记本");
        tap(a, "全部");
        tapInDialog("求购");
        tap(a, "排序");
        tapInDialog("最新发布");
        waitFor(() -> TestServer.posted("/mag/circle/v1/forum/forumViewv2").size() == 3);
        // Type 3 and order dateline accumulate across the two dialogs; sortid stays absent because
        // no category was chosen.
        assertEquals(JSON.parseObject("{'fid':'9','circle_id':'5','type':'3','order':'dateline','p':'1','step':'20'}"), last("/mag/circle/v1/forum/forumViewv2"));
        assertTrue(text(a).contains("求购\n分类\n最新发布"));
        tap(a, "求购");
        tapInDialog("精华帖");
        waitFor(() -> TestServer.posted("/mag/circle/v1/forum/forumViewv2").size() == 4);
        // "精华帖" replaces the type with digest 'true' and drops the order, so the third tab label
        // returns to "排序".
        assertEquals(JSON.parseObject("{'fid':'9','circle_id':'5','digest':'true','p':'1','step':'20'}"), last("/mag/circle/v1/forum/forumViewv2"));
        assertTrue(text(a).contains("精华帖\n分类\n排序"));
    }

    // 版块列表失败: 服务端的 msg 显示在空白页, 发帖按钮不响应
    @Test
    public void forumListFailureShowsMsg() {
        // The msg carries markup, yet the wait finds its bare text, so tags do not reach the page.
        seed("{'/mag/circle/v1/forum/forumViewv2':{'success':false,'msg':'<b>版块已关闭</b>'}}");
        login("{'user_id':3,'token':'tk'}");
        final Activity a = open("magapp://forumThreadList?fid=9");
        waitText(a, "版块已关闭");
        click(a.findViewById(R.id.floatButton));
        // After a failed load, the post button starts nothing, even when logged in.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    // 瀑布流样式: 每行两帖, 单数时最后一行一帖
    @Test
    public void flowStylePairsThreads() {
        seed("{'/mag/circle/v1/forum/forumViewv2':{'style_type':'flow','circle':{'id':5,'fid':'9','name':'晒图版'},'member':{},"
                + "'list':[{'tid':'1','user_name':'甲','pics':[]},{'tid':'2','user_name':'乙','pics':[]},{'tid':'3','user_name':'丙','pics':[]}]}}");
        final Activity a = open("magapp://forumThreadList?fid=9");
        waitText(a, "丙");
        assertEquals(rowOf(a, "甲"), rowOf(a, "乙"));
        // Three flow-style threads fill rows in pairs: 甲 and 乙 share a row, while 丙 sits alone in
        // the last one.
        assertFalse(rowOf(a, "乙").equals(rowOf(a, "丙")));
    }

    // 没有定位(替身无 baidu.location): 全部商家不带坐标; 发布类别页没有 circleId 时不请求
    @Test
    public void noLocationNoCoordinates() {
        System.clearProperty("baidu.location");
        seed("{'/mag/user/v1/Merchant/businessList':{'list':[{'user_id':'3','name':'甲店'}]}}");
        final Activity a = open("magapp://allBusiness?circleId=5");
        waitText(a, "甲店");
        // With no coordinates, only circle_id is sent.
        assertEquals(JSON.parseObject("{'circle_id':'5'}"), last("/mag/user/v1/Merchant/businessList"));
        open("magapp://threadSort?fid=9");
        idle();
        // Without circleId, the sort page makes no list request at all.
        assertEquals(0, TestServer.posted("/mag/circle/v1/forum/forumViewv2").size());
    }
}
