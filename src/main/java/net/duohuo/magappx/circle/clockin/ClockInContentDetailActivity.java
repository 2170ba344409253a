/*
 * Shows one punch-card content item with its comments below it. onCreate adds the head,
 * empty-placeholder and look-all views to the list, then starts three things in order: initHead
 * fetches the content, initAdapter pages the comments, and setDataComment sets up the comment bar.
 * The activity and the adapter share one CommentInfo. initHead refreshes its applaud state and
 * comment text, and it also builds the share and collect data that the more-menu needs. When a
 * comment_id extra is present, the first comment page is requested around that comment.
 * onLoadSuccess then drops that parameter so that later pages and refreshes load the whole thread.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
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
import net.duohuo.magappx.circle.clockin.dataview.ClockInContentHeadDetailDataview;
import net.duohuo.magappx.circle.show.dataview.LookAllCommentDataView;
import net.duohuo.magappx.circle.show.dataview.ShowDetailSecondEmptyDataView;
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
 * 打卡详情
 */
@SchemeName("punchCardContentView")
public class ClockInContentDetailActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack{


    @BindView(R.id.listview)
    MagListView listview;
    /**
     * Content id sent as content_id to every request on this screen. It is also used in the
     * collect key and link.
     */
    @Extra
    String id;
    /**
     * When non-empty at start-up, the first comment page is requested with this id. onLoadSuccess
     * clears it after the first page that returns items.
     */
    @Extra
    String comment_id;
    @Inject
    EventBus bus;
    DataPageAdapter adapter;
    /**
     * One instance is handed to the adapter under "commenttag" and to the comment bar. initHead
     * changes it later and calls notifyChange so both views see the new state.
     */
    CommentInfo commentInfo = new CommentInfo();
    ClockInContentHeadDetailDataview headDataView;
    ShowDetailSecondEmptyDataView showDetailSecondEmptyDataView;
    LookAllCommentDataView lookAllCommentDataView;
    @Inject
    UserPreference preference;
    @BindView(R.id.manage)
    View manageV;
    /**
     * Stays null until initHead gets a successful response that contains "show". The more-menu
     * shows a loading toast until then.
     */
    Share share;
    /**
     * Set in the same callback just before share. Once the menu can open, onReport can therefore
     * read the author's id from it.
     */
    JSONObject showJson;
    boolean isFans;
    Collect collect;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_detail_activity);
        setTitle("详情");
        // The listener is keyed by the simple class name, and onDestroy unregisters it with the
        // same key. On a "clickAll" event it reloads the comment list.
        bus.registerListener("clickAll", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (share == null) {
                    showToast("数据加载中，请稍后再试...");
                    return;
                }
                SharePopWindow sharePopWindow = new SharePopWindow(getActivity());
                sharePopWindow.setClockinStyle();
                sharePopWindow.setShare(share);
                sharePopWindow.setCallBack(new SharePopWindow.CallBack() {


                    @Override
                    public void onShareSuccess(String platform) {
                    }

                    // Reloads the head and the comment list.
                    @Override
                    public void onRefresh() {
                        initHead();
                        listview.autoRefresh();
                    }

                    @Override
                    public void onReport() {
                        // Reports this content under the id of its author, taken from the show
                        // JSON.
                        ReportComp comp = new ReportComp(getActivity(),showJson.getJSONObject("user").getString("id"));
                        comp.Clokin(id);
                    }

                    @Override
                    public void onCard() {
                    }

                });
                sharePopWindow.hideCopyLink();
                // The manage entry is only wired when the user preference marks a manager.
                if(preference.isManage){
                    sharePopWindow.setManageCallBack(new SharePopWindow.ManageCallBack() {
                        @Override
                        public void onManage() {
                            ManageComp.managePunchCard(getActivity(),id);
                        }
                    });
                }
                sharePopWindow.show(getActivity());
            }
        });
        listview.setBackgroundResource(R.color.grey_bg);

        headDataView = new ClockInContentHeadDetailDataview(getActivity());
        showDetailSecondEmptyDataView = new ShowDetailSecondEmptyDataView(this);
        lookAllCommentDataView = new LookAllCommentDataView(this);
        listview.addHeaderView(headDataView.getRootView());
        listview.addHeaderView(showDetailSecondEmptyDataView.getRootView());
        listview.addFooterView(lookAllCommentDataView.getRootView());

        // initHead runs asynchronously, so the head may fill in after the first comment page. The
        // located mode is turned on only when comment_id is non-empty.
        initHead();
        initAdapter(!TextUtils.isEmpty(comment_id));
        setDataComment();
    }



    /**
     * Pages the comments of this content. When isLocation is true, comment_id is added so the
     * first page is fetched around that comment.
     */
    private void initAdapter(boolean isLocation) {
        adapter = new DataPageAdapter(getActivity(), "http://apps.example/mag/circle/v1/PunchCard/showComment" , "comment");
        adapter.set("commenttag", commentInfo);
        adapter.param("content_id", id);
        if (isLocation) {
            adapter.param("comment_id", comment_id);
        }
        adapter.addOnLoadSuccessCallBack(this);
        // Starts loading the first page. Its result comes back through onLoadSuccess because the
        // callback is registered above.
        adapter.next();
        listview.setAdapter(adapter);

    }

    private void initHead() {
        Net net = Net.url("http://apps.example/mag/circle/v1/PunchCard/contentView");
        net.cache();
        net.param("content_id", id);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A failed response, or one without "show", changes nothing. The head stays empty
                // and share stays null.
                if (result.success()) {
                    JSONObject show = result.json().getJSONObject("show");
                    if (show != null) {
                        showJson = show;

                        String str = showJson.toJSONString();
                        // The show object is turned back into a string so fastjson can bind it to
                        // ShowDetail.
                        ShowDetail model = JSON.parseObject(str, ShowDetail.class);

                        isFans = model.isFans();
                        CircleItem item = JSON.parseObject(result.json().getJSONObject("circle").toJSONString(),CircleItem.class);
                        model.setCircle(item);

                        commentInfo.isApplaud = model.isApplaud();
                        // For example, a comment count of 5 gives "已有5条评论,参与互动".
                        commentInfo.commentText = "已有" + model.getCommentCount() + "条评论,参与互动";
                        commentInfo.notifyChange();
                        headDataView.setData(model);
                        if(model.getUser()!=null){
                            // Stores the author's user id under "ISHOUSE" when the model has a
                            // user.
                            CacheUtils.putInt(ClockInContentDetailActivity.this,"ISHOUSE",model.getUser().getId());
                        }
                        share = JSON.parseObject(showJson.getJSONObject("sharedata").toJSONString(), Share.class);
                        share.platforms = "ALL";

                        collect = new Collect();
                        collect.setPic(share.pic);
                        collect.setUserId(showJson.getJSONObject("user").getString("id"));//userid
                        collect.setTitle(share.title);
                        collect.setPic(share.pic);
                        // For id 12 the key is "checkin_12" and the link is appcode +
                        // "://punchCardContentView?id=12". That link matches this activity's
                        // SchemeName.
                        collect.setKey("checkin_"+id);
                        collect.setCatName(result.json().getJSONObject("circle").getString("name"));
                        collect.setLink(UrlScheme.appcode+"://punchCardContentView?id="+id);
                    }
                }
            }
        });
    }


    /**
     * Points the comment bar at the punch-card endpoints for adding comments, applauding the
     * content and applauding a comment. Applaud requests use the key content_id with this id.
     */
    private void setDataComment() {
        CommentApplaudView comment_bar_view = new CommentApplaudView(this, findViewById(R.id.comment_bar));
        commentInfo.setCommentUrl("http://apps.example/mag/circle/v1/PunchCard/contentAddComment");
        commentInfo.addCommentExtra("content_id", id);
        commentInfo.setApplaudAddUrl("http://apps.example/mag/circle/v1/PunchCard/contentAddApplaud");
        commentInfo.setApplaudCancelUrl("http://apps.example/mag/circle/v1/PunchCard/contentCancelApplaud");
        commentInfo.setApplaudKey("content_id");
        commentInfo.setApplaudValue(id);
        commentInfo.setShareUrl("http://baidu.com");

        commentInfo.setCommentApplaudAddUrl("http://apps.example/mag/circle/v1/PunchCard/applaudComment");
        commentInfo.setCommentApplaudCancelUrl("http://apps.example/mag/circle/v1/PunchCard/cancelApplaudComment");

        comment_bar_view.setData(commentInfo);

        comment_bar_view.setApplaudCallback(new CommentApplaudView.ApplaudCallBck() {
            @Override
            public void onApplaudCallBck(Boolean isSuccess) {
                // A successful applaud or cancel reloads the head.
                if(isSuccess){
                    initHead();
                }
            }
        });
        // A comment posted through the bar reloads the comment list.
        comment_bar_view.setCommentCallBack(new CommentActivity.CommentCallBack() {
            @Override
            public void onCommentSuccess(String comment,String atusers) {
                adapter.refresh();
            }
        });
        findViewById(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment popup is opened from the LoginCallBack given to UserApi.afterLogin.
                if (!UserApi.afterLogin(ClockInContentDetailActivity.this, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        Intent commit = new Intent(getActivity(), CommentPopWindow.class);

                        // The callback is stored in the static CommentPopWindow.commentCallBack
                        // before the popup activity starts. The popup's text is then posted to
                        // contentAddComment from here.
                        CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                            @Override
                            public void onCommentSuccess(String text, String picurl, String atUserIds) {
                                UserPreference preference = Ioc.get(UserPreference.class);
                                Net net = Net.url("http://apps.example/mag/circle/v1/PunchCard/contentAddComment");
                                net.param("content", text); //评论内容
                                net.param("content_id", id); //动态id
                                // The users parameter is only sent when at least one user was
                                // mentioned.
                                if(!TextUtils.isEmpty(atUserIds)) {
                                    net.param("users", atUserIds); //@人
                                }
                                net.post(new Task<Result>() {
                                    @Override
                                    public void onResult(Result result) {
                                        if (result.success()) {
                                            // After a successful post, the cached draft is
                                            // cleared: the text is set to "" and the mentioned
                                            // users to an empty JSON array "[]". The list then
                                            // reloads.
                                            CacheUtils.putString(getActivity(), CacheUtils.commentKey, "");
                                            CacheUtils.putString(getActivity(), CacheUtils.commentAtUsers, new JSONArray().toJSONString());
                                            adapter.refresh();
                                        }
                                    }
                                });
                            }
                        };
                        getActivity().startActivity(commit);
                        ClockInContentDetailActivity.this.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    }

                })){
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a bus that was never injected before the activity is destroyed.
        if(bus!=null){
            bus.unregisterListener("clickAll", getClass().getSimpleName());
        }
    }


    /**
     * Only a successful first page is looked at. Later pages and failures leave the header and
     * footer as they are.
     */
    @Override
    public void onLoadSuccess(Task task, int currentPage) {
        if (task == null || task.getResult() == null) {
            return;
        }

        if (currentPage == 1 && task.getResult().success()) {
            JSONArray arrays = task.getResult().getList();
            // Clears the located mode so that later pages and refreshes are not tied to the
            // original comment.
            adapter.param("comment_id", null);
            // With no comments, the empty placeholder is shown and the look-all footer is turned
            // off.
            if (arrays == null || arrays.size() <= 0) {
                showDetailSecondEmptyDataView.setData("yes");
                lookAllCommentDataView.setData(false);
            } else {
                // The placeholder header is removed once comments exist. Nothing in this class
                // adds it back.
                listview.removeHeaderView(showDetailSecondEmptyDataView.getRootView());
                // In located mode, the look-all footer is shown so the user can open the full
                // thread.
                if (!TextUtils.isEmpty(comment_id)) {
                    comment_id = null;

                    lookAllCommentDataView.setData(true);
                    if(isFirst){
                        listview.setSelection(listview.getBottom());
                        isFirst = false;
                    }

                } else {
                    lookAllCommentDataView.setData(false);
                }
            }
        }

    }
    /**
     * Limits the jump toward the end of the list to the first located load.
     */
    boolean isFirst = true;
}
