package net.duohuo.magappx.circle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.duohuo.magapp.R;
import net.duohuo.magappx.JobTest;
import net.duohuo.magappx.TestServer;
import net.duohuo.magappx.circle.circle.CircleFragmentList;
import net.duohuo.magappx.circle.show.LongContentPostAcitivity;
import net.duohuo.magappx.circle.show.ShowDetailActivity;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 圈子与秀: C1–C13
 */
@Config(qualifiers = "h2000dp")
public class CircleShowJobsTest extends JobTest {

    /** 列表里写着 text 的那一行 */
    static View rowOf(Activity a, String text) {
        // Precondition: text must sit somewhere inside a ListView row. If find returns null, the
        // next line throws a NullPointerException.
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        return v;
    }

    /** 像手指点在写着 text 的地方: 点到能点的那一层 */
    static void tap(View root, String text) {
        // The match may be a plain label inside a clickable row or button, so the climb below
        // sends the click to the first clickable view, starting with the match itself.
        View v = find(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Runs the pending main-looper work so that whatever the click starts, such as a dialog,
        // an activity or a request, has happened before the caller asserts.
        idle();
    }

    static void tap(Activity a, String text) {
        // Searches the whole decor view, so a text that appears in more than one place resolves to
        // the first match in child order. Callers narrow the search (tab_bar, tab_content) when
        // that would be ambiguous.
        tap(a.getWindow().getDecorView(), text);
    }

    static void tapInDialog(String text) {
        // Only the most recently created dialog is searched. ClockinJobsTest has its own version
        // that walks every dialog still showing.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Depth-first, pre-order search that returns the first match. It compares the whole text, so a
     * multi-line label such as "生活\n爱好" only matches when the full string is given. Visibility is
     * not checked, so a hidden view can match.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** 等界面上出现 s */
    static void waitText(Activity a, String s) {
        try {
            // Polls until the screen text contains s. On timeout it throws a new error that
            // includes the full screen text, which shows what was on screen instead.
            waitFor(() -> text(a).contains(s));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + s + "\" in:\n" + text(a));
        }
    }

    /**
     * The latest dialog must be an AlertDialog, otherwise the cast fails. Clicking its positive
     * button accepts a confirmation such as leaving a circle or deleting a show.
     */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the confirmed action's follow-up work run before the caller starts polling.
        idle();
    }

    // C12 圈子详情(分类、成员入口、分享: 分享替身答平台不可用), C3 加入/退出
    @Test
    public void circleDetailsJoinLeave() {
        // isjoined false makes the join button start in the "not joined" state. The two groups are
        // rendered as one multi-line TextView with a clickable span per group, which is used
        // further down.
        seed("{'/mag/circle/v1/show/circleView':{'data':{'id':'5','name':'摄影圈','des':'拍照','fans_count':'12','isjoined':false,"
                + "'groups':[{'id':1,'name':'生活'},{'id':2,'name':'爱好'}],'share_info':[{'title':'t'}]}},"
                + "'/mag/circle/v1/circle/circleGroup':{'list':[{'id':'6','name':'单反'},{'id':'7','name':'胶片'}]}}");
        // Joining requires a logged-in user. joinNeedsLogin shows that without a login the tap
        // opens the login screen instead.
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://showInfodetail?circle_id=5");
        waitText(a, "摄影圈");
        assertTrue(text(a).contains("生活\n爱好"));
        assertTrue(text(a).contains("12"));
        TextView join = (TextView) a.findViewById(R.id.join);
        join.performClick();
        // The label switch to 退出圈子 is the sign that the join request has completed.
        waitFor(() -> "退出圈子".equals(join.getText().toString()));
        assertEquals("5", TestServer.posted("/mag/circle/v1/show/circleAttention").getJSONObject(0).getString("circle_id"));
        join.performClick();
        // Leaving asks for confirmation first, and the cancel request is only sent once the
        // positive button is clicked.
        confirm();
        waitFor(() -> "加入圈子".equals(join.getText().toString()));
        assertEquals(1, TestServer.posted("/mag/circle/v1/show/circleCancleAttention").size());
        a.findViewById(R.id.member).performClick();
        idle();
        // The member list is opened with the circle id from the seeded data.
        assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra("circle_id"));
        a.findViewById(R.id.share_view).performClick();
        tapInDialog("微信");
        // With no share result set for this platform, the share path is expected to end in the
        // failure toast.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        TextView groups = (TextView) find(a.getWindow().getDecorView(), "生活\n爱好");
        ((Spanned) groups.getText()).getSpans(0, groups.length(), ClickableSpan.class)[1].onClick(groups);
        // The sort screen started by the span click is expected to show the clicked group name
        // next to the seeded circleGroup list.
        final Activity sort = started(a);
        waitText(sort, "胶片");
        assertTrue(text(sort).contains("爱好"));
        assertEquals("2", TestServer.posted("/mag/circle/v1/circle/circleGroup").getJSONObject(0).getString("cate_id"));
    }

    // C13 圈子成员, 圈主设置管理员、删除成员
    @Test
    public void membersManage() {
        // The user logged in below (user 7) is the master, so member rows should offer both
        // "设为管理员" and "删除". managePermissions covers the non-master manager case.
        seed("{'/mag/user/v1/Merchant/businessCircleFansPage':{'master':{'user_id':7,'name':'圈主'},'manager':[{'user_id':8,'name':'管理'}],"
                + "'list':[{'user_id':9,'name':'小王','circle_id':'5'},{'user_id':10,'name':'小李','circle_id':'5'}]}}");
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://showMember?circle_id=5");
        waitText(a, "小李");
        // The expected order is master, then managers (each with 取消管理员 and 删除), then a count line
        // built from the two list entries, then each member with its actions.
        assertTrue(text(a).contains("圈主\n管理\n取消管理员\n删除\n共有2名成员(按照成员活跃度排名)\n小王\n设为管理员\n删除\n小李"));
        rowOf(a, "小王").findViewById(R.id.setAdmin).performClick();
        // Setting an admin makes the page reload, so the fans page is requested a second time.
        // Waiting for that second request means addManager has already been answered.
        waitFor(() -> TestServer.posted("/mag/user/v1/Merchant/businessCircleFansPage").size() == 2);
        // Compared as an exact JSON string, so both the key order and the string-typed ids are
        // part of the contract.
        assertEquals("{\"circle_id\":\"5\",\"manager_id\":\"9\"}", TestServer.posted("/mag/user/v1/Merchant/addManager").get(0).toString());
        rowOf(a, "小李").findViewById(R.id.btnDelete).performClick();
        waitFor(() -> TestServer.posted("/mag/user/v1/Merchant/delCircleFans").size() == 1);
        assertEquals("10", TestServer.posted("/mag/user/v1/Merchant/delCircleFans").getJSONObject(0).getString("user_id"));
        // Re-seeding with only a list and no master or manager checks that the count line still
        // renders without those blocks.
        seed("{'/mag/user/v1/Merchant/businessCircleFansPage':{'list':[{'user_id':9,'name':'小王','circle_id':'5'}]}}");
        final Activity noManager = open("magapp://showMember?circle_id=5");
        waitText(noManager, "共有1名成员");
    }

    // C10 话题活跃榜, C11 关注
    @Test
    public void topicActiveUsersFollow() {
        // The initiator has is_fans true, so it should show 已关注. The two ranked users have no
        // is_fans, so they show 关注.
        seed("{'/mag/circle/v1/Show/pageTopicUserList':{'initiator':{'user_id':2,'name':'发起人','is_fans':true},"
                + "'list':[{'user_id':3,'name':'甲','applaud_count':5,'reply_count':2},{'user_id':4,'name':'乙','applaud_count':1,'reply_count':0}]}}");
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://animateList?topicId=3");
        waitText(a, "乙");
        // Rank numbers 1 and 2 come from list position, and each subtitle is built from
        // applaud_count and reply_count, for example 5 and 2 give "收到5个赞 · 2条回复".
        assertTrue(text(a).contains("发起人\n已关注\n1\n甲\n收到5个赞 · 2条回复\n关注\n2\n乙\n收到1个赞 · 0条回复\n关注"));
        rowOf(a, "乙").findViewById(R.id.attention).performClick();
        // The row is looked up again on every poll rather than once, because the list may rebind
        // or replace its row views after the follow completes.
        waitFor(() -> "已关注".equals(((TextView) rowOf(a, "乙").findViewById(R.id.attention)).getText().toString()));
        assertEquals("4", TestServer.posted("/mag/user/v1/UserRelation/fansAdd").getJSONObject(0).getString("user_id"));
    }

    // C5 热门排行: 切换时段, 赞, 打开详情
    @Test
    public void hotRanking() {
        // Every period tab answers from this one seed. Only the posted "type" value tells the
        // three loads apart.
        seed("{'/mag/circle/v1/show/contentHotv2':{'list':[{'id':1,'content':'第一条','user':{'id':2,'name':'甲'}},{'id':2,'content':'第二条','user':{'id':3,'name':'乙'}}]}}");
        final Activity a = open("magapp://groupContentRank?circleId=5");
        waitText(a, "第二条");
        assertTrue(text(a).contains("热门推荐"));
        tap(a, "本周");
        waitFor(() -> TestServer.posted("/mag/circle/v1/show/contentHotv2").size() == 2);
        tap(a, "全部");
        waitFor(() -> TestServer.posted("/mag/circle/v1/show/contentHotv2").size() == 3);
        JSONArray loads = TestServer.posted("/mag/circle/v1/show/contentHotv2");
        // The first load carries type 3 and 本周 sends 2. 全部 sends no type key, so getString returns
        // null and concatenates as "null".
        assertEquals("3,2,null", loads.getJSONObject(0).getString("type") + "," + loads.getJSONObject(1).getString("type") + "," + loads.getJSONObject(2).getString("type"));
        // Logging in only after the list has loaded shows that applauding needs no reload of the
        // ranking.
        login("{'user_id':7,'token':'tk'}");
        rowOf(a, "第二条").findViewById(R.id.more).performClick();
        // The "more" button opens a PopupWindow rather than a dialog, so its content is reached
        // through the application shadow's latest popup window.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "赞");
        waitFor(() -> TestServer.posted("/mag/circle/v1/show/contentAddApplaud").size() == 1);
        assertEquals("2", TestServer.posted("/mag/circle/v1/show/contentAddApplaud").getJSONObject(0).getString("content_id"));
        tap(a, "第一条");
        // Tapping an entry's text opens ShowDetailActivity with that entry's id as a string extra.
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    // C4 秀圈: 头部、动态、圈友与关注(C11)、发布菜单
    @Test
    public void showCircleFeed() {
        // circleInfo feeds the header, the topic row and the recommendation. contentNewv2 feeds
        // the default feed tab, and contentUser feeds the 圈友 tab, where 圈友乙 is already joined and
        // 圈友甲 is not.
        seed("{'/mag/circle/v1/show/circleInfo':{'circle':{'id':'5','name':'摄影圈','info':'2020年创建','des':'拍照的人','share_info':{'title':'分享'}},"
                + "'topic_recommend':[{'name':'春'},{'name':'夏'},{'name':'秋'}],'recomments':[{'id':'11','user':{'name':'推荐人'}}]},"
                + "'/mag/circle/v1/Show/contentNewv2':{'list':[{'id':1,'content':'第一条'},{'id':2,'content':'第二条'}]},"
                + "'/mag/circle/v1/show/contentUser':{'list':[{'user_id':'3','user_name':'圈友甲','info':'发了2条'},{'user_id':'4','user_name':'圈友乙','isjoined':true}]}}");
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://showList?circleId=5");
        waitText(a, "第二条");
        assertTrue(text(a).contains("摄影圈\n2020年创建\n拍照的人"));
        assertTrue(text(a).contains("春\n夏\n秋"));
        assertTrue(text(a).contains("推荐人"));
        // The "more topics" entry passes the circle id under the key "circleId", while the third
        // navi action below uses "circle_id".
        a.findViewById(R.id.topic_more).performClick();
        idle();
        assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra("circleId"));
        tap(a, "圈友");
        waitText(a, "圈友乙");
        // 圈友甲 (user_id 3) is the one followed, so "3" is expected in the fansAdd body.
        rowOf(a, "圈友甲").findViewById(R.id.btn_focus).performClick();
        waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", TestServer.posted("/mag/user/v1/UserRelation/fansAdd").getJSONObject(0).getString("user_id"));
        a.findViewById(R.id.add).performClick();
        // Waits for at least one join request, then the next line requires exactly one, so a
        // repeated request would fail the test.
        waitFor(() -> TestServer.posted("/mag/circle/v1/show/circleAttention").size() > 0);
        assertEquals(1, TestServer.posted("/mag/circle/v1/show/circleAttention").size());
        a.findViewById(R.id.navi_action_third).performClick();
        idle();
        assertEquals("5", shadowOf(a).getNextStartedActivity().getStringExtra("circle_id"));
        // The floating button opens a dialog of post types. 长文 starts the long-post editor,
        // carrying the circle id and the circle name as its title.
        a.findViewById(R.id.floatButton).performClick();
        tapInDialog("长文");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(LongContentPostAcitivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("circleId"));
        assertEquals("摄影圈", next.getStringExtra("title"));
    }

    // C6 秀详情: 评论列表、只看楼主、评论、赞、收藏、删除
    @Test
    public void showDetail() {
        // The show's author id 7 matches the logged-in user, which is why 删除 is offered in the
        // menu further down.
        seed("{'/mag/circle/v1/Show/showViewv2':{'show':{'id':1,'content':'详情内容','comment_count':2,'user':{'id':7,'name':'我'},'sharedata':{'title':'秀'}},"
                + "'reward':[],'circle':{'style_type':'normal','name':'摄影圈'}},"
                + "'/mag/circle/v1/Show/showCommentv2':{'list':[{'id':'1','name':'甲','content':'评论一'},{'id':'2','name':'乙','content':'评论二'}]}}");
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://showView?id=1");
        waitText(a, "评论二");
        assertTrue(text(a).contains("详情内容"));
        // The reply count line is built from comment_count 2.
        assertTrue(text(a).contains("已有2条回复,参与互动"));
        a.findViewById(R.id.poster).performClick();
        // 只看楼主 reloads the comments. That is the second showCommentv2 request, and its poster flag
        // reads back as the string "true".
        waitFor(() -> TestServer.posted("/mag/circle/v1/Show/showCommentv2").size() == 2);
        assertEquals("true", TestServer.posted("/mag/circle/v1/Show/showCommentv2").getJSONObject(1).getString("poster"));
        a.findViewById(R.id.comment).performClick();
        // The comment editor is the activity started by the comment button. Sending from it makes
        // the detail reload its comments a third time.
        Activity c = started(a);
        ((EditText) c.findViewById(R.id.comment_content)).setText("好看");
        c.findViewById(R.id.comment_send).performClick();
        waitFor(() -> TestServer.posted("/mag/circle/v1/Show/showCommentv2").size() == 3);
        assertEquals("好看", TestServer.posted("/mag/circle/v1/show/contentAddComment").getJSONObject(0).getString("content"));
        a.findViewById(R.id.applauds_icon).performClick();
        waitFor(() -> TestServer.posted("/mag/circle/v1/show/contentAddApplaud").size() == 1);
        a.findViewById(R.id.navi_action).performClick();
        tapInDialog("收藏");
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect key is "show_" joined with the show id, so id 1 gives "show_1".
        assertEquals("show_1", TestServer.posted("/mag/user/v1/User/userCollectAdd").getJSONObject(0).getString("key"));
        a.findViewById(R.id.navi_action).performClick();
        // Deleting needs the confirm dialog. The detail then finishes itself once the showDel
        // request has completed.
        tapInDialog("删除");
        confirm();
        waitFor(a::isFinishing);
        assertEquals("1", TestServer.posted("/mag/circle/v1/Show/showDel").getJSONObject(0).getString("id"));
    }

    // C8 选话题: 圈子热门话题, 搜不到时可新建
    @Test
    public void pickTopic() {
        // is_exist false on a search with no results is what makes the screen offer to create the
        // typed keyword as a new topic.
        seed("{'/mag/circle/v1/show/topicPage':{'list':[{'name':'#春#'},{'name':'#夏#'}]},'/mag/circle/v1/Show/topicSearch':{'list':[],'is_exist':false}}");
        // isInput=yes opens the picker in a mode where choosing a topic returns it to the caller
        // as an activity result.
        final Activity a = open("magapp://search_topic?circle_id=5&isInput=yes");
        waitText(a, "#夏#");
        assertTrue(text(a).contains("圈子热门话题"));
        ((EditText) a.findViewById(R.id.content)).setText("秋");
        waitText(a, "点击创建新话题");
        assertEquals("秋", TestServer.posted("/mag/circle/v1/Show/topicSearch").getJSONObject(0).getString("keyword"));
        tap(a, "#秋#");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("#秋#", shadowOf(a).getResultIntent().getStringExtra("name"));
        // doDeal true in the result accompanies the chosen topic name.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("doDeal", false));
    }

    // C7 发长文: 标题、正文、选话题后发布
    @Test
    public void longPost() {
        seed("{'/mag/circle/v1/show/topicPage':{'list':[{'name':'#春#'}]}}");
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://longcontentPost?circleId=5&title=摄影圈");
        ((EditText) a.findViewById(R.id.title)).setText("标题");
        // The rich editor's first text block is the first child of the first child of
        // rich_content_box. It is focused before typing, and the chosen topic later ends up in
        // this block.
        EditText body = (EditText) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.rich_content_box)).getChildAt(0)).getChildAt(0);
        body.requestFocus();
        body.setText("正文");
        a.findViewById(R.id.topic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The pick intent is opened as a real activity, and its result is handed back by hand
        // through receiveResult, because Robolectric does not deliver results between activities
        // on its own.
        final Activity search = open(pick.intent);
        waitText(search, "#春#");
        tap(search, "#春#");
        shadowOf(a).receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The topic is appended after the body text with a space on each side, so "正文" becomes "正文
        // #春# ".
        assertEquals("正文 #春# ", body.getText().toString());
        tap(a, "发布");
        waitFor(a::isFinishing);
        JSONObject sent = TestServer.posted("/mag/circle/v1/Show/contentTextAdd").getJSONObject(0);
        assertEquals("标题", sent.getString("title"));
        // The body is posted as a JSON array of typed blocks. A single text block holds the
        // title-less body, and the title is sent separately.
        assertEquals("[{\"type\":\"text\",\"content\":\"正文 #春# \"}]", sent.getString("content"));
        assertEquals("5", sent.getString("circle_id"));
    }

    // C9 话题页: 最新、最赞, 分享菜单的话题名片, 带话题发帖后刷新
    @Test
    public void topicPage() {
        // Empty cover and icon urls keep image loading out of the way. The three applaud entries
        // differ: only 甲 has an applaud_count.
        seed("{'/mag/circle/v1/Show/topicInfov2':{'data':{'name':'春','circle_id':'5','circle_name':'摄影圈','activity_rules':'规则','cover_pic_tburl':'','icon_tburl':'','sharedata':{'title':'话题','url':'http://apps.example/t'}}},"
                + "'/mag/circle/v1/show/contentTopicNewv2':{'list':[{'id':1,'content':'新一'},{'id':2,'content':'新二'}]},"
                + "'/mag/circle/v1/Show/contentTopicApplaud':{'list':[{'id':3,'user':{'name':'甲'},'applaud_count':9},{'id':4,'user':{'name':'乙'}},{'id':5,'user':{'name':'丙'}}]}}");
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://topicContentList?topicId=3");
        waitText(a, "新二");
        // The topic name is shown wrapped in #, above the circle name.
        assertTrue(text(a).contains("#春#\n摄影圈"));
        tap(a, "最赞");
        waitText(a, "丙");
        // An entry with an applaud_count shows the number (9), while one without shows the label
        // 赞.
        assertTrue(text(a).contains("甲\n9\n乙\n赞"));
        tap(a, "分享");
        tapInDialog("分享卡片");
        Intent card = shadowOf(a).getNextStartedActivity();
        // The card screen gets topicTag "1", the link from sharedata.url and the activity rules
        // from the topic data.
        assertEquals("1", card.getStringExtra("topicTag"));
        assertEquals("http://apps.example/t", card.getStringExtra("linkUrl"));
        assertEquals("规则", card.getStringExtra("activityRules"));
        assertTrue(text(open(card)).contains("话题名片"));
        a.findViewById(R.id.floatButton).performClick();
        tapInDialog("拍摄");
        ShadowActivity.IntentForResult post = shadowOf(a).getNextStartedActivityForResult();
        // The post screen started from 拍摄 is pre-filled with the #-wrapped topic and the topic's
        // circle id, and is started for a result.
        assertEquals("#春#", post.intent.getStringExtra("topicTitle"));
        assertEquals("5", post.intent.getStringExtra("circle_id"));
        // Back on 最新 first, so the count taken next is the baseline for the reload that the post
        // result must trigger.
        tap(a, "最新");
        int loads = TestServer.posted("/mag/circle/v1/show/contentTopicNewv2").size();
        final Activity p = open(post.intent);
        tap(p, "发布");
        waitFor(p::isFinishing);
        // The topic tag plus a trailing space is the entire posted content, because nothing else
        // was typed.
        assertEquals("#春# ", TestServer.posted("/mag/circle/v1/Show/contentAdd").getJSONObject(0).getString("content"));
        shadowOf(a).receiveResult(post.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        // Delivering the post screen's result must cause exactly one more load of the 最新 list.
        waitFor(() -> TestServer.posted("/mag/circle/v1/show/contentTopicNewv2").size() == loads + 1);
    }

    // C1 首页"圈子"tab: 按分类两个一排, 点圈子打开它的链接
    @Test
    public void circleIndexByCategory() {
        // The tops entry becomes a panel title, and each list entry becomes a category header
        // followed by its circles. 旅行 has a link but no number.
        seed("{'/mag/circle/v1/circle/circleClassifyList':{'tops':[{'_type':'panel_title','title':'推荐'}],'list':["
                + "{'name':'本地','circle_list':[{'id':'1','name':'随手拍','number':'12'},{'id':'2','name':'美食','number':'3'},{'id':'3','name':'旅行','link':'magapp://showList?circleId=3'}]},"
                + "{'name':'兴趣','circle_list':[{'id':'4','name':'摄影'}]}]}}");
        final Activity a = open("magapp://mainIndex");
        // The search is limited to the tab bar, because the same text may also appear elsewhere on
        // the main screen.
        tap(a.findViewById(R.id.tab_bar), "圈子");
        waitText(a, "摄影");
        // A circle's member number is shown only when one is given, so 旅行 is followed directly by
        // the next category.
        assertTrue(text(a).contains("推荐\n本地\n随手拍\n12\n美食\n3\n旅行\n兴趣\n摄影"));
        tap(a, "旅行");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FragmentDisplayActivity.class.getName(), next.getComponent().getClassName());
        // A circle with a link opens it through FragmentDisplayActivity, with the deep link
        // carried in the "url" extra.
        assertTrue(next.getStringExtra("url").contains("showList?circleId=3"));
    }

    // C2 圈子首页(列表样式): 推荐块和资讯分类标签, 切换分类重新加载
    @Test
    public void circleIndexRecommend() {
        seed("{'/mag/circle/v1/circle/circleRecommend':{'tops':[{'_type':'panel_title','title':'推荐'}],'cats_config':[{'cat_id':'1','name':'新闻'},{'cat_id':'2','name':'活动'}]},"
                + "'/mag/info/v1/info/infoListByCatId':{'list':[{'id':1,'title':'新闻一','link':'http://apps.example/n1'},{'id':2,'title':'新闻二'}]}}");
        // The fragment is hosted directly in a FragmentDisplayActivity. commitNow attaches it
        // synchronously, so its first requests start before the polling below.
        FragmentActivity a = Robolectric.buildActivity(FragmentDisplayActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, new CircleFragmentList()).commitNow();
        waitText(a, "活动");
        assertTrue(text(a).contains("推荐\n新闻\n活动"));
        // The first category tab is loaded without any tap, which is why cat_id "1" is the first
        // infoListByCatId request.
        waitFor(() -> TestServer.posted("/mag/info/v1/info/infoListByCatId").size() == 1);
        assertEquals("1", TestServer.posted("/mag/info/v1/info/infoListByCatId").getJSONObject(0).getString("cat_id"));
        waitText(a, "新闻二");
        tap(a, "新闻一");
        // An info item with a link opens that link as the started activity's "url" extra.
        assertEquals("http://apps.example/n1", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        tap(a, "活动");
        // Switching to 活动 loads its list again, with cat_id "2".
        waitFor(() -> TestServer.posted("/mag/info/v1/info/infoListByCatId").size() == 2);
        assertEquals("2", TestServer.posted("/mag/info/v1/info/infoListByCatId").getJSONObject(1).getString("cat_id"));
    }

    // 规则: 加入圈子要先登录; 未登录时打开登录页, 不发请求
    @Test
    public void joinNeedsLogin() {
        // No login, and isjoined is absent, so the button shows 加入圈子.
        seed("{'/mag/circle/v1/show/circleView':{'data':{'id':'5','name':'摄影圈','groups':[]}}}");
        final Activity a = open("magapp://showInfodetail?circle_id=5");
        waitText(a, "摄影圈");
        tap(a, "加入圈子");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Nothing is posted while logged out. The tap only opens the login screen.
        assertEquals(0, TestServer.posted("/mag/circle/v1/show/circleAttention").size());
    }

    // 输入检查与服务端拒绝: 空评论、空长文给代码自己的提示; 发布被拒时提示服务端的 msg 并留在编辑页
    @Test
    public void emptyInputAndRefusedPost() {
        // Every contentTextAdd request is answered with success false and a server message.
        seed("{'/mag/circle/v1/Show/contentTextAdd':{'success':false,'msg':'内容违规'}}");
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://longcontentPost?circleId=5&title=摄影圈");
        tap(a, "发布");
        // An editor with no content is refused locally with this toast, before any request is
        // made.
        assertEquals("请添加内容后发布...", ShadowToast.getTextOfLatestToast());
        EditText body = (EditText) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.rich_content_box)).getChildAt(0)).getChildAt(0);
        body.requestFocus();
        body.setText("正文");
        tap(a, "发布");
        waitFor(() -> "内容违规".equals(ShadowToast.getTextOfLatestToast()));
        // After the server refuses, the editor stays open so the text can be changed and sent
        // again.
        assertTrue(!a.isFinishing());
        // The comment window is opened on its own with an empty field, and sending is refused
        // locally with a prompt.
        Activity c = open(new Intent(a, CommentPopWindow.class));
        c.findViewById(R.id.comment_send).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }

    // 权限: 别人的秀不能删, 圈子管理员可管理; 成员页的管理员(非圈主)只能删除成员
    @Test
    public void managePermissions() {
        // The show belongs to user 9 while user 8 logs in. circle_manage 'true' on the show grants
        // management without ownership.
        seed("{'/mag/circle/v1/Show/showViewv2':{'show':{'id':1,'content':'别人的秀','circle_manage':'true','user':{'id':9},'sharedata':{'title':'秀'}},"
                + "'reward':[],'circle':{'style_type':'normal','name':'摄影圈'}},"
                + "'/mag/user/v1/Merchant/businessCircleFansPage':{'master':{'user_id':1,'name':'圈主'},'manager':[{'user_id':8,'name':'管理'}],'list':[{'user_id':9,'name':'小王'}]}}");
        login("{'user_id':8,'token':'tk'}");
        final Activity a = open("magapp://showView?id=1");
        waitText(a, "别人的秀");
        a.findViewById(R.id.navi_action).performClick();
        // Joins the texts of the menu dialog so a single string check covers both expectations.
        String menu = String.join(",", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // 管理 must be offered and 删除 must not, because the user manages the circle but does not own
        // the show.
        assertTrue(menu.contains("管理") && !menu.contains("删除"));
        final Activity m = open("magapp://showMember?circle_id=5");
        waitText(m, "小王");
        // User 8 is a manager but not the master (user 1), so the set-admin action is hidden while
        // delete stays visible.
        assertEquals(View.GONE, rowOf(m, "小王").findViewById(R.id.setAdmin).getVisibility());
        assertEquals(View.VISIBLE, rowOf(m, "小王").findViewById(R.id.btnDelete).getVisibility());
    }

    // 服务端失败: 详情未载入时"更多"提示稍后再试; 关注失败按钮不变
    @Test
    public void serverFailures() {
        // Both the detail load and the follow request fail, while the topic ranking loads normally
        // so a follow button can be pressed.
        seed("{'/mag/circle/v1/Show/showViewv2':{'success':false},'/mag/user/v1/UserRelation/fansAdd':{'success':false},"
                + "'/mag/circle/v1/Show/pageTopicUserList':{'initiator':{'user_id':2,'name':'发起人'},'list':[{'user_id':3,'name':'甲'}]}}");
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://showView?id=1");
        // Waiting for the detail request ensures its failure has been handled before the menu is
        // opened.
        waitFor(() -> TestServer.posted("/mag/circle/v1/Show/showViewv2").size() == 1);
        a.findViewById(R.id.navi_action).performClick();
        assertEquals("数据加载中，请稍后再试...", ShadowToast.getTextOfLatestToast());
        final Activity r = open("magapp://animateList?topicId=3");
        waitText(r, "甲");
        rowOf(r, "甲").findViewById(R.id.attention).performClick();
        waitFor(() -> TestServer.posted("/mag/user/v1/UserRelation/fansAdd").size() == 1);
        // An extra idle lets any UI work caused by the failed follow finish before checking that
        // the label did not change.
        idle();
        assertEquals("关注", ((TextView) rowOf(r, "甲").findViewById(R.id.attention)).getText().toString());
    }

    // 话题搜索: 已有的话题不出"创建"行; 清空关键词回到热门话题
    @Test
    public void topicSearchExistingAndClear() {
        seed("{'/mag/circle/v1/show/topicPage':{'list':[{'name':'#春#'}]},'/mag/circle/v1/Show/topicSearch':{'list':[{'name':'#春游#'}],'is_exist':true}}");
        final Activity a = open("magapp://search_topic?circle_id=5");
        waitText(a, "#春#");
        // The clear button stays hidden while the search field is empty.
        assertEquals(View.GONE, a.findViewById(R.id.search_clear).getVisibility());
        ((EditText) a.findViewById(R.id.content)).setText("春");
        waitText(a, "#春游#");
        // is_exist true means the keyword matches an existing topic, so the create row must not
        // appear.
        assertTrue(!text(a).contains("点击创建新话题"));
        a.findViewById(R.id.search_clear).performClick();
        // Clearing the keyword reloads the hot topics, which is the second topicPage request.
        waitFor(() -> TestServer.posted("/mag/circle/v1/show/topicPage").size() == 2);
        waitText(a, "#春#");
        final Activity noCircle = open("magapp://search_topic");
        ((EditText) noCircle.findViewById(R.id.content)).setText("春");
        // Without a circle_id, the clear button still appears once text is typed.
        assertEquals(View.VISIBLE, noCircle.findViewById(R.id.search_clear).getVisibility());
    }

    // 首页"广场"tab(无 circleId): 未配置圈子时先以占位 id 请求, 拿到真实圈子 id 后相机按钮可发帖
    @Test
    public void showTabHomeMode() {
        seed("{'/mag/circle/v1/show/circleInfo':{'circle':{'id':'5','name':'广场圈'}},'/mag/circle/v1/Show/contentNewv2':{'list':[{'id':1,'content':'广场一'}]}}");
        login("{'user_id':7,'token':'tk'}");
        final Activity a = open("magapp://mainIndex");
        tap(a.findViewById(R.id.tab_bar), "广场");
        waitText(a, "广场一");
        // With no circleId in the tab, the first circleInfo request carries the literal
        // "tab_circle_id".
        assertEquals("tab_circle_id", TestServer.posted("/mag/circle/v1/show/circleInfo").getJSONObject(0).getString("circle_id"));
        View bar = find(a.findViewById(R.id.tab_content), "广场");
        while (bar.findViewById(R.id.navi_action) == null) bar = (View) bar.getParent();
        bar.findViewById(R.id.navi_action).performClick();
        idle();
        // Once the real circle id has arrived, the camera action opens an ActionSheet for posting.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ActionSheet);
    }
}
