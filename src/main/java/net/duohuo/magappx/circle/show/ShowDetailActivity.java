/*
 * Shows one post with its comments in a single list. The post, reward and applaud views are header
 * rows above the paged comment list, and a look-all-comments view is the footer. initHead fetches
 * the post and fills the headers, the share and collect data and the shared CommentInfo. A
 * DataPageAdapter pages the comments, and onLoadSuccess adjusts the placeholder and footer after
 * page one. setDataComment wires the bottom comment/applaud bar to the same CommentInfo, so
 * applauding re-runs initHead and commenting refreshes the adapter. Event-bus listeners registered
 * in onCreate are removed in onDestroy under the same tag.
 */
package net.duohuo.magappx.circle.show;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.circle.show.dataview.LookAllCommentDataView;
import net.duohuo.magappx.circle.show.dataview.ShowApplaudsDataView;
import net.duohuo.magappx.circle.show.dataview.ShowCommentChoiceDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailHeadDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailSecondEmptyDataView;
import net.duohuo.magappx.circle.show.dataview.ShowRewardDataView;
import net.duohuo.magappx.circle.show.model.RewardInfo;
import net.duohuo.magappx.circle.show.model.ShowDetail;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.comment.CommentApplaudView;
import net.duohuo.magappx.common.comp.comment.CommentInfo;
import net.duohuo.magappx.common.comp.share.Collect;
import net.duohuo.magappx.common.comp.share.ManageComp;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 秀详情页面
 */

@SchemeName("showView")
public class ShowDetailActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack  {

    /**
     * Post id, sent as content_id to every post, comment and applaud request here.
     */
    @Extra
    String id;
    /**
     * Optional comment to land on. It is sent only with the first comment page and is cleared
     * after that page loads.
     */
    @Extra
    String comment_id;

    /**
     * Any non-empty value makes onCreate scroll down to the comments shortly after the list is
     * built.
     */
    @Extra(def = "")
    String jumpToComment;

    @BindView(R.id.listview)
    MagListView listview;

    @BindView(R.id.manage)
    View manageV;

    ShowDetailSecondEmptyDataView showDetailSecondEmptyDataView;
    ShowDetailHeadDataView headDataView;
    ShowRewardDataView showRewardDataView;
    ShowApplaudsDataView applaudsDataView;
    LookAllCommentDataView lookAllCommentDataView;
    ShowCommentChoiceDataView commentChoiceDataView;
    DataPageAdapter adapter;

    @Inject
    EventBus bus;

    @Inject
    UserPreference preference;

    Share share;
    Collect collect;

    /**
     * One instance is shared by three users: the adapter under "commenttag", initHead, which fills
     * the applaud state and reply text, and the comment bar configured in setDataComment.
     */
    CommentInfo commentInfo = new CommentInfo();
    /**
     * Stays null until the first successful initHead response. The more-menu delete check and the
     * report action read it.
     */
    JSONObject showJson;
    JSONArray rewardJson;
    /**
     * Compared against the string "true" rather than parsed, so any other value, including null,
     * hides the manage action.
     */
    private String isCircleManage;
    boolean isFans;
    /**
     * Ensures the jump to the linked comment happens only on the first page load that carries
     * comment_id.
     */
    boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_detail_activity);
        setTitle("详情");
        // Both listeners are keyed by the class's simple name, the same tag onDestroy uses to
        // unregister them.
        bus.registerListener("common_web_destory", this.getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                initHead();
                return super.doInUI(event);
            }
        });
        bus.registerListener("clickAll", this.getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });

        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // share is assigned only inside a successful initHead. Until then the menu just
                // shows a toast asking the user to try again later.
                if (share == null) {
                    showToast("数据加载中，请稍后再试...");
                    return;
                }
                SharePopWindow window = new SharePopWindow(getActivity());
                window.setCallBack(new SharePopWindow.CallBack() {
                    @Override
                    public void onShareSuccess(String share_media) {

                    }

                    @Override
                    public void onRefresh() {
                        initHead();
                        listview.autoRefresh();
                    }

                    @Override
                    public void onReport() {
                        if (showJson != null) {
                            ReportComp comp = new ReportComp(getActivity(), showJson.getJSONObject("user").getString("id"));
                            comp.reportWshare(id);
                        }
                    }

                    @Override
                    public void onCard() {

                    }
                });
                window.setShare(share);
                if(collect != null) {
                    window.setCollect(collect);
                }

                // The delete entry appears only when the post author's id equals the logged-in
                // user's id.
                if(showJson.getJSONObject("user").getInteger("id") == Ioc.get(UserPreference.class).getUserId()){
                    window.addDelete(new SharePopWindow.DeleteCallBack() {
                        @Override
                        public void onDelte() {
                            Ioc.get(IDialog.class).showDialog(ShowDetailActivity.this, "提示", "确定删除？", new DialogCallBack() {
                                @Override
                                public void onClick(int which) {
                                    // Any button other than the positive one leaves the post in place.
                                    if (which == DialogInterface.BUTTON_POSITIVE){
                                        Net net = Net.url("http://apps.example/mag/circle/v1/Show/showDel");
                                        net.param("id", showJson.getString("id"));
                                        net.get(new Task<Result>() {
                                            @Override
                                            public void onResult(Result result) {
                                                if (result.success()){
                                                    showToast("删除成功");
                                                    finish();
                                                }
                                            }
                                        });
                                    }
                                }
                            }).show();
                        }
                    });
                }

                window.hideCopyLink();
                window.setCollectCallBack(new SharePopWindow.CollectCallBack() {
                    @Override
                    public void onCollect() {
                        Ioc.get(EventBus.class).fireEvent("collect");
                    }

                    @Override
                    public void onUnColect() {
                        Ioc.get(EventBus.class).fireEvent("collect");
                    }
                });
                // The manage entry is offered to global managers from UserPreference or to
                // managers of this circle according to the post data.
                if (preference.isManage || "true".equals(isCircleManage)) {
                    window.setManageCallBack(new SharePopWindow.ManageCallBack() {
                        @Override
                        public void onManage() {
                            ManageComp.manageShow(getActivity(), id);
                        }
                    });
                }
                window.show(getActivity());
            }
        });

        listview.setBackgroundResource(R.color.grey_bg);
        headDataView = new ShowDetailHeadDataView(getActivity());
        showDetailSecondEmptyDataView = new ShowDetailSecondEmptyDataView(ShowDetailActivity.this);
        showRewardDataView = new ShowRewardDataView(this);
        applaudsDataView = new ShowApplaudsDataView(this);
        lookAllCommentDataView = new LookAllCommentDataView(this);
        commentChoiceDataView = new ShowCommentChoiceDataView(this);
        // Sets the initial state of the sort/filter bar before any callback is attached.
        commentChoiceDataView.setData(2);
        commentChoiceDataView.setCommentChoiceCallback(new ShowCommentChoiceDataView.CommentChoiceCallback() {
            @Override
            public void isPoster(boolean isPoster) {
                // Each choice changes one request parameter and reloads the comment list from page
                // one.
                adapter.param("poster",isPoster);
                adapter.refresh();
            }
            @Override
            public void isHot(boolean isHot) {
                adapter.param("sort","hot");
                adapter.refresh();
            }
            @Override
            public void order(boolean isAsc) {
                adapter.param("sort", isAsc ? "asc" : "desc");
                adapter.refresh();
            }
        });

        // The order of these addHeaderView calls fixes header positions: head 0, reward 1,
        // applauds 2, divider 3, sort/filter bar 4, empty placeholder 5. The footer sits after all
        // comment rows.
        listview.addHeaderView(headDataView.getRootView());
        listview.addHeaderView(showRewardDataView.getRootView());
        listview.addHeaderView(applaudsDataView.getRootView());
        listview.addHeaderView(LayoutInflater.from(this).inflate(R.layout.view_line, null));
        listview.addHeaderView(commentChoiceDataView.getRootView());
        listview.addHeaderView(showDetailSecondEmptyDataView.getRootView());
        listview.addFooterView(lookAllCommentDataView.getRootView());

        if(!TextUtils.isEmpty(jumpToComment)){
            listview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // With all six headers in place, position 5 is the empty placeholder just
                    // under the sort bar, so the comments start at the top. If initHead has
                    // already removed the reward header, each later header moves up one, and 5
                    // becomes the first comment row.
                    listview.setSelection(5);
                }
            },300);
        }
        // The header request runs asynchronously alongside the first comment page. Neither depends
        // on the other finishing first.
        initHead();
        adapter = new DataPageAdapter(getActivity(), "http://apps.example/mag/circle/v1/Show/showCommentv2", "comment");
        adapter.set("commenttag", commentInfo);
        adapter.param("content_id", id);
        if(!TextUtils.isEmpty(comment_id)){
            adapter.param("comment_id", comment_id);
        }
        adapter.addOnLoadSuccessCallBack(this);
        // Requests the first comment page before the adapter is attached. onLoadSuccess then
        // reacts to that page.
        adapter.next();
       listview.setAdapter(adapter);
        setDataComment();
    }

    /**
     * Posts content_id with caching enabled. On success it fills every header, the counters and
     * the share and collect objects. It runs again after a web page closes, a menu refresh and a
     * successful applaud, so each step overwrites earlier state.
     */
    private void initHead() {
        Net net = Net.url("http://apps.example/mag/circle/v1/Show/showViewv2");
        net.cache();
        net.param("content_id", id);

        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    showJson = result.json().getJSONObject("show");
                    rewardJson = result.json().getJSONArray("reward");

                    if(showJson != null){
                        String str = showJson.toJSONString();
                        ShowDetail model = JSON.parseObject(str, ShowDetail.class);
                        isCircleManage = model.getCircleManage();
                        isFans = model.isFans();
                        showRewardDataView.set("reason", model.getReason());
                        showRewardDataView.set("reward_types", showJson.getJSONArray("reward_types"));
                        // Any status other than 1 removes the reward header, for example 0. Later
                        // calls then find it already gone.
                        if(model.getReward_open_status() != 1){
                            listview.removeHeaderView(showRewardDataView.getRootView());
                        }

                        CircleItem circle = JSON.parseObject(result.json().getJSONObject("circle").toJSONString(), CircleItem.class);
                        model.setCircle(circle);
                        commentInfo.isApplaud = model.isApplaud();
                        // Builds the reply text from the comment count, so a count of 12 produces
                        // "已有12条回复,参与互动". notifyChange then updates the views bound to
                        // commentInfo.
                        commentInfo.commentText = "已有" + model.getCommentCount() + "条回复,参与互动";
                        commentInfo.notifyChange();
                        //瀑布流类型
                        if (result.json().getJSONObject("circle").getString("style_type").equals("pintu")){
                            headDataView.type("pintu");
                        }
                        headDataView.setData(model);
                        applaudsDataView.setData(model);

                        //记录发帖人的id
                        if(model.getUser() != null){
                            // Stores the poster's user id in CacheUtils under "ISHOUSE".
                            CacheUtils.putInt(ShowDetailActivity.this, "ISHOUSE", model.getUser().getId());
                        }

                        // Forces platforms to "ALL" whatever the server sent. Once share is
                        // non-null, the more menu opens instead of showing the loading toast.
                        share = JSON.parseObject(showJson.getJSONObject("sharedata").toJSONString(), Share.class);
                        share.platforms = "ALL";

                        collect = new Collect();
                        collect.setPic(share.pic);
                        collect.setUserId(showJson.getJSONObject("user").getString("id"));
                        collect.setTitle(share.title);
                        collect.setPic(share.pic);
                        // The collect key and deep link both come from the post id. For id "42"
                        // they are "show_42" and the app scheme followed by "://showView?id=42".
                        collect.setKey("show_" + id);
                        collect.setCatName(result.json().getJSONObject("circle").getString("name"));
                        collect.setLink(UrlScheme.appcode + "://showView?id=" + id);

                        // The reward list is parsed from the same response and replaces whatever
                        // the reward header showed before.
                        List<RewardInfo> rewardInfo = JSON.parseArray(rewardJson.toJSONString(),RewardInfo.class);
                        showRewardDataView.setData(rewardInfo);
                    }
                }
            }
        });
    }


    /**
     * Sets the comment and applaud endpoints on the shared CommentInfo, plus content_id as the key
     * and value they send, and binds it to the bottom comment bar.
     */
    private void setDataComment() {
        CommentApplaudView commentApplaudView = new CommentApplaudView(this, findViewById(R.id.comment_bar));
        commentInfo.setCommentUrl("http://apps.example/mag/circle/v1/show/contentAddComment");
        commentInfo.addCommentExtra("content_id", id);
        commentInfo.setApplaudAddUrl("http://apps.example/mag/circle/v1/show/contentAddApplaud");
        commentInfo.setApplaudCancelUrl("http://apps.example/mag/circle/v1/show/contentCancelApplaud");
        commentInfo.setApplaudKey("content_id");
        commentInfo.setApplaudValue(id);
        commentInfo.setShareUrl("http://baidu.com");
        commentInfo.setCommentApplaudAddUrl("http://apps.example/mag/circle/v1/show/applaudComment");
        commentInfo.setCommentApplaudCancelUrl("http://apps.example/mag/circle/v1/show/cancelApplaudComment");
        commentApplaudView.setData(commentInfo);
        commentApplaudView.setCommentCallBack(new CommentActivity.CommentCallBack() {
            @Override
            public void onCommentSuccess(String content, String pics) {
                adapter.refresh();
            }
        });

        // Only a successful applaud reloads the post, which refreshes applaud state and counts in
        // the headers.
        commentApplaudView.setApplaudCallback(new CommentApplaudView.ApplaudCallBck() {
            @Override
            public void onApplaudCallBck(Boolean isASucess) {
                if (isASucess) {
                    initHead();
                }
            }
        });

        findViewById(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pop-up is opened only from the login callback, so a comment cannot be
                // started without a login.
                if(UserApi.afterLogin(ShowDetailActivity.this, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        Intent it = new Intent(getActivity(), CommentPopWindow.class);
                        it.putExtra("picupload", "open");
                        //评论的回调 提交评论 pic
                        CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                            @Override
                            public void onCommentSuccess(String content, String pics, String atUserIds) {
                                final UserPreference preference = Ioc.get(UserPreference.class);
                                Net net = Net.url("http://apps.example/mag/circle/v1/show/contentAddComment");
                                net.param("content", content);
                                net.param("content_id", id);
                                net.param("pics", pics);
                                if(!TextUtils.isEmpty(atUserIds)){
                                    net.param("users", atUserIds);
                                }

                                net.post(new Task<Result>() {
                                    @Override
                                    public void onResult(Result result) {
                                        if (result.success()) {
                                            // After a successful post the cached draft text is
                                            // cleared and the cached at-user list is reset to an
                                            // empty JSON array. The comment list is then reloaded.
                                            CacheUtils.putString(getActivity(), CacheUtils.commentKey, "");
                                            CacheUtils.putString(getActivity(),CacheUtils.commentAtUsers, new JSONArray().toJSONString());
                                            adapter.refresh();
                                        }
                                    }
                                });
                            }
                        };
                        getActivity().startActivity(it);
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    }
                })){

                }
            }
        });
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Only a successful first page is handled. Later pages and failed loads leave the
        // placeholder and footer as they are.
        if(task != null && task.getResult() != null && page == 1 && task.getResult().success()) {
            // Dropping comment_id means later pages and refreshes load the normal list rather than
            // the one focused on the linked comment.
            adapter.param("comment_id", null);
            JSONArray arrays = task.getResult().getList();
            if(arrays != null && arrays.size() > 0) {
                showDetailSecondEmptyDataView.setData(null);
                // When the page came from a linked comment, the footer offers the full comment
                // list, and comment_id is nulled so a refresh will not repeat this branch.
                if(!TextUtils.isEmpty(comment_id)){
                    comment_id = null;
                    lookAllCommentDataView.setData(true);
                    if(isFirst){
                        listview.setSelection(listview.getBottom());
                        isFirst = false;
                    }
                }else{
                    lookAllCommentDataView.setData(false);
                }
            } else {
                // An empty first page shows the no-comments placeholder and hides the look-all
                // footer.
                showDetailSecondEmptyDataView.setData("yes");
                lookAllCommentDataView.setData(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bus != null) {
            bus.unregisterListener("common_web_destory", this.getClass().getSimpleName());
            bus.unregisterListener("clickAll", this.getClass().getSimpleName());
        }
    }
}
