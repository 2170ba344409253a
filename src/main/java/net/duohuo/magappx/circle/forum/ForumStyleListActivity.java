/*
 * Shows a forum's thread list with a forum header, filter tabs and pinned threads above it,
 * loading the list page by page through a DataPageAdapter. The data builder rewrites each raw page
 * before it is parsed into ForumDataItem beans: it tags items with a _type taken from their
 * style_type, or, in flow style, packs them two per row. onLoadSuccess reads the first page's
 * toplist and circle blocks to fill the header views and to set circle, name and showSort, which
 * the share, details and float-button handlers rely on. Tab changes and filter results rewrite
 * adapter params and then refresh. Filter results arrive in onActivityResult as two JSON strings,
 * which filterParams merges. Scrolling slides the float button out, and it slides back when
 * scrolling stops.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.Iterator;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.business.dataview.ForumTabHeadView;
import net.duohuo.magappx.circle.forum.dataview.FroumDataView;
import net.duohuo.magappx.circle.forum.dataview.FroumListHeadDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadListTopHeadDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadSecondEmptyDataView;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.circle.forum.model.SecondEmptyItem;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.circle.forum.model.ThreadContent;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;

import org.json.JSONException;

/**
 * Opened through the forumThreadList scheme, with fid and an optional circleId injected as extras
 * before onCreate runs.
 */
@SchemeName("forumThreadList")
public class ForumStyleListActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.listview)
    MagListView listview;
    /**
     * Owns the request params, the loaded rows and paging; every filter change below edits its
     * params and then calls refresh.
     */
    DataPageAdapter adapter;

    /**
     * Optional: when empty, no circle_id param is sent and both the share and details buttons are
     * hidden.
     */
    @Extra
    String circleId;
    @Extra
    String fid;
    /**
     * Filled from the circle on the first page and passed to the post screen by the float button.
     */
    String name;

    @BindView(R.id.navi_action)
    ImageView select;
    @BindView(R.id.navi_action_second)
    ImageView shareV;
    @BindView(R.id.navi_action_third)
    ImageView details;
    @BindView(R.id.floatButton)
    ImageView floatAdV;


    FroumListHeadDataView headV;
    ThreadSecondEmptyDataView secondEmptyDataView;
    ThreadListTopHeadDataView topsV;

    /**
     * Filter selections returned by the filter screen under the keys firstJson and secondJson;
     * they are sent back to it when it reopens and are merged into params by filterParams.
     */
    private String firstJsonStr = "";
    private String secondJsonStr = "";

    @Inject
    EventBus bus;

    /**
     * Holds whether the latest load succeeded; the float button does nothing while it is false.
     */
    private boolean isLoadSuccess = false;
    private ForumTabHeadView forumTabHeadView;
    /**
     * Receives whether the first page had any list items, set in onLoadSuccess.
     */
    private SecondEmptyItem secondEmptyItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_style_list_layout);
        init();

        adapter = new DataPageAdapter(getActivity(), "http://apps.forum-site.example/mag/circle/v1/forum/forumViewv2", ForumDataItem.class, FroumDataView.class);
        // circle_id is sent only when a circle was given, while fid is always set.
        if (!TextUtils.isEmpty(circleId)) {
            adapter.param("circle_id", circleId);
        }
        adapter.setKeyName("tid");
        adapter.param("fid", fid);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                // Returns null when the request failed or the list is empty; otherwise it returns
                // the list after tagging or regrouping it.
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        // Only the first item of page 1 picks the wrap layout: a weibo item gets
                        // the wrapped container and any other untyped item clears it. If that item
                        // already has a _type, the layout is left as it was.
                        if (page == 1) {
                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            if (showItemJo.getString("_type") == null) {
                                if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("weibo")) {
                                    showItemJo.put("_type", "weibo");
                                    adapter.setWrapLayout(R.layout.dataview_wrap_layout_q, R.id.container);
                                } else {
                                    adapter.setWrapLayout(0, 0);
                                }
                            }
                        }

                        // For non-flow pages, each item without a _type gets one copied from its
                        // style_type when that is weibo, friends or normal. Other values are left
                        // untyped.
                        if (!result.json().getString("style_type").equals("flow")) {
                            for (int i = 0; i < jsonArray.size(); i++) {
                                JSONObject showItemJo = jsonArray.getJSONObject(i);
                                if (showItemJo.getString("_type") == null) {
                                    if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("weibo")) {
                                        showItemJo.put("_type", "weibo");
                                    }
                                    if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("friends")) {
                                        showItemJo.put("_type", "friends");
                                    }
                                    if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("normal")) {
                                        showItemJo.put("_type", "normal");
                                    }
                                }
                            }
                        } else {
                            // Flow style: items go two per row; a half-filled last row is completed first
                            JSONArray array = new JSONArray();
                            try {
                                // If the last row already shown holds a single flow item, the
                                // first new item fills that row and is removed from this page. Any
                                // exception here is ignored, so the page is then grouped from its
                                // first item.
                                if (adapter.getValues().size() > 0 && ((TypeBean<ForumDataItem>) adapter.getTItem(adapter.getCount() - 1)).getData().getFlowItem().size() == 1) {
                                    ((TypeBean<ForumDataItem>) adapter.getTItem(adapter.getCount() - 1)).getData().getFlowItem().add(JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(), ForumDataItem.FlowItemBean.class));
                                    jsonArray.remove(0);
                                }
                            } catch (Exception e) {

                            }
                            // The bound rounds an odd size up so the final single item gets its
                            // own row. With 5 items the bound is 6, so i takes 0, 2 and 4, giving
                            // rows [0,1], [2,3] and [4]. With 4 items it gives two full rows.
                            for (int i = 0; i < jsonArray.size() + jsonArray.size() % 2; i += 2) {
                                JSONObject jo = new JSONObject();
                                JSONArray ziArray = new JSONArray();
                                array.add(jo);
                                jo.put("flow_item", ziArray);
                                ziArray.add(jsonArray.getJSONObject(i));
                                if (i + 1 < jsonArray.size()) {
                                    ziArray.add(jsonArray.getJSONObject(i + 1));
                                }
                            }
                            jsonArray = array;

                        }
                        // Both branches end here. Each row becomes a TypeBean of ForumDataItem,
                        // and flow rows carry their items under flow_item.
                        return TypeBean.parseList(jsonArray.toJSONString(), ForumDataItem.class);
                    }
                }
                return null;
            }
        });
        adapter.cache();
        adapter.addOnLoadSuccessCallBack(this);
        // When a threadPost event arrives, the list reloads. The listener is registered under this
        // class's simple name, and onDestroy unregisters it under the same tag.
        bus.registerListener("threadPost", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.hideProgress();
                adapter.refresh();
                return super.doInUI(event);
            }
        });
        headV = new FroumListHeadDataView(this);
        secondEmptyItem = new SecondEmptyItem();
        topsV = new ThreadListTopHeadDataView(this);
        secondEmptyDataView = new ThreadSecondEmptyDataView(this);
        listview.setBackgroundResource(R.color.white);
        // A 10dp grey spacer added through MagListView's own addHeader, separate from the three
        // data headers below.
        View v = new View(this);
        LinearLayout.LayoutParams param =new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, IUtil.dip2px(this,10));
        v.setLayoutParams(param);
        v.setBackgroundResource(R.color.grey_bg);
        listview.addHeader(v);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The float button slides back when scrolling stops and slides out for any other state.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    switchIn();
                } else {
                    switchOut();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        forumTabHeadView = new ForumTabHeadView(this);
        // Headers are added in display order (forum info, filter tabs, pinned threads) and before
        // setAdapter, so the list shows them above the rows.
        listview.addHeaderView(headV.getRootView());
        listview.addHeaderView(forumTabHeadView.getRootView());
        listview.addHeaderView(topsV.getRootView());

        listview.setAdapter(adapter);
        // Tapping the list's head view opens the same site search as the navigation search button,
        // and only when a seek URL is configured.
        listview.getHeadView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SiteConfig config = Ioc.get(SiteConfig.class);
                if (!TextUtils.isEmpty(config.seekUrl)) {
                    UrlSchemeProxy.search(getActivity()).url(config.seekUrl).fid(fid).go();
                }
            }
        });
        // Starts loading page 1. Its result reaches onLoadSuccess through the callback registered
        // above.
        adapter.next();
        listview.setAutoLoad();
        forumTabHeadView.setOnAction(new ForumTabHeadView.OnAction() {
            @Override
            public void onOrderChange(ThreadCircle.OrdersBean order) {
                // Every order or type change drops the digest filter, leaving the hot-only view.
                adapter.param("digest", null);
                adapter.param("order", order.getValue());
                adapter.refresh();

            }

            @Override
            public void onTypeChange(ThreadCircle.TypesBeanX.TypesBean type) {
                adapter.param("digest", null);
                // A type id of -1 removes the type param instead of sending -1.
                adapter.param("type", type.getId() == -1 ? null : type.getId());
                adapter.refresh();
            }

            @Override
            public void onHotChange(boolean isHot) {
                // Turning hot on clears sort, type and order, and also every key from the stored
                // filter. Those keys must be cleared before the stored strings are emptied,
                // because filterParams reads the keys from them.
                if (isHot) {
                    adapter.param("digest", isHot);
                    adapter.param("sortid", null);
                    adapter.param("type", null);
                    adapter.param("order", null);
                    ForumStyleListActivity.this.filterParams(true);
                    firstJsonStr = "";
                    secondJsonStr = "";
                } else {
                    adapter.param("digest", null);
                    adapter.param("type", null);
                }
                adapter.refresh();

            }

            // Kept in this listener object: it stays 0 until a sort is chosen and is then passed
            // to the filter screen by onSortByFilter.
            public int sortId;

            @Override
            public void onSortChange(ThreadCircle.SortsBean.TypesBeanXX sort) {
                // A sort id of -1 removes sortid. The params from the previous filter are cleared,
                // and the stored filter is forgotten, before a new one can be chosen.
                this.sortId = sort.getId();
                ForumStyleListActivity.this.filterParams(true);
                adapter.param("digest", null);
                adapter.param("sortid", sortId == -1 ? null : sortId);
                adapter.refresh();
                ForumStyleListActivity.this.firstJsonStr = "";
                ForumStyleListActivity.this.secondJsonStr = "";
            }

            @Override
            public void onSortByFilter() {
                UrlSchemeProxy.filter_activity(ForumStyleListActivity.this)
                        .sortid(sortId)
                        .fid(fid)
                        .firstJsonStr(ForumStyleListActivity.this.firstJsonStr)
                        .secondJsonStr(ForumStyleListActivity.this.secondJsonStr)
                        .goForResult(ThreadListActivity.REQUEST_FILTER_SEARCH);
            }
        });
    }

    /**
     * Shows or hides the navigation buttons, then picks dark icons when the navigation bar
     * background equals white and white icons otherwise.
     */
    public void init() {
        select.setVisibility(View.VISIBLE);
        shareV.setVisibility(TextUtils.isEmpty(circleId) ? View.GONE : View.VISIBLE);
        details.setVisibility(!TextUtils.isEmpty(circleId) ? View.VISIBLE : View.GONE);
        int navigatorBg = getResources().getColor(R.color.navigator_bg);
        int white = getResources().getColor(R.color.white);
        if (navigatorBg == white) {
            select.setImageResource(R.drawable.navi_icon_search_f);
            shareV.setImageResource(R.drawable.navi_icon_share);
            details.setImageResource(R.drawable.navi_icon_detail);
        } else {
            select.setImageResource(R.drawable.navi_icon_search_white);
            shareV.setImageResource(R.drawable.navi_icon_share_white);
            details.setImageResource(R.drawable.navi_icon_detail_white);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ThreadListActivity.REQUEST_FILTER_SEARCH) {
                // The filter screen returns both JSON strings. They replace the stored ones and
                // are applied as params before the list reloads.
                firstJsonStr = data.getStringExtra("firstJson");
                secondJsonStr = data.getStringExtra("secondJson");
                filterParams(false);
                adapter.hideProgress();
                adapter.refresh();
            } else if (requestCode == ThreadListActivity.REQUEST_POST) {
                // REQUEST_POST is the post or sort-then-post flow started by the float button. On success
                // the list reloads to show the new thread.
                adapter.hideProgress();
                adapter.refresh();
            }
        }
    }

    /**
     * Merges the two stored JSON objects, with second-object values replacing first-object values
     * for the same key. Each key is then set as an adapter param, or as null when isEmpty is true,
     * to clear it. Params are touched only after both strings parse; on a JSONException the error
     * is printed and nothing changes.
     */
    public void filterParams(boolean isEmpty) {
        org.json.JSONObject sumJson = new org.json.JSONObject();
        try {
            org.json.JSONObject firstJson = new org.json.JSONObject(firstJsonStr);
            Iterator<String> firstJsonKey = firstJson.keys();
            while (firstJsonKey.hasNext()) {
                String key = firstJsonKey.next();
                String value = firstJson.optString(key);
                sumJson.put(key, value);
            }
            org.json.JSONObject secondJson = new org.json.JSONObject(secondJsonStr);
            Iterator<String> secondJsonKey = secondJson.keys();
            while (secondJsonKey.hasNext()) {
                String key = secondJsonKey.next();
                String value = secondJson.optString(key);
                sumJson.put(key, value);
            }
            Iterator<String> sumJsonKey = sumJson.keys();
            while (sumJsonKey.hasNext()) {
                String key = sumJsonKey.next();
                String s = sumJson.optString(key);
                adapter.param(key, isEmpty ? null : s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Event params are expected as [circleId, isJoin]. Only an event for this activity's circle
     * updates the header's joined state, and only after the header has data.
     */
    @OnEvent(name = "circle_join_change")
    public boolean onJoinChange(Event event) {
        Object[] params = event.getParams();
        if (params != null) {
            if (params.length == 2) {
                String circleId = (String) params[0];
                boolean isJoin = (boolean) params[1];
                if (this.circleId != null && this.circleId.equals(circleId)) {
                    if (headV.getData() != null) {
                        headV.getData().setJoined(isJoin);
                        headV.notifyChange();
                    }
                }
            }
        }
        return true;
    }

    /**
     * On failure, the empty-box stub is inflated if it is still found, and it shows the server
     * message as HTML. On a successful first page, this fills the pinned-thread view, the tab head
     * and the forum header from the response. Later pages only update isLoadSuccess.
     */
    @Override
    public void onLoadSuccess(Task task, int page) {
        if (task.getResult() != null) {
            isLoadSuccess = task.getResult().success();
            if (!isLoadSuccess) {
                ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
                if (stub != null) {
                    stub.inflate();
                    View emptyView = findViewById(R.id.listview_empty);
                    String s = TextUtils.isEmpty(task.getResult().msg()) ? "" : task.getResult().msg();
                    ((TextView) emptyView.findViewById(R.id.list_empty_text)).setText(Html.fromHtml(s));
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            if (isLoadSuccess && page == 1) {
                JSONObject json = task.getResult().json();
                if (json != null) {
                    JSONArray toplist = json.getJSONArray("toplist");
                    // A missing or empty toplist sets null, so pinned threads from an earlier load
                    // are cleared on refresh.
                    if (toplist != null && toplist.size() > 0) {
                        List<ThreadContent> contents = JSON.parseArray(toplist.toJSONString(), ThreadContent.class);
                        if (contents != null && contents.size() >= 0) {
                            topsV.setData(contents);
                        }
                    } else {
                        topsV.setData(null);
                    }
                    if (json.getJSONObject("circle") != null) {
                        JSONObject jsonObject = json.getJSONObject("circle");
                        // The top-level member object is copied into circle before parsing, so
                        // ThreadCircle carries the user's membership too.
                        jsonObject.put("member", json.getJSONObject("member"));
                        circle = JSON.parseObject(jsonObject.toJSONString(), ThreadCircle.class);
                        forumTabHeadView.setData(circle);
                        if (circle.getSorts() != null && circle.getSorts().getTypes() != null && circle.getSorts().getTypes().size() > 0) {
                            // The float button uses this flag to route posting through sort
                            // selection first.
                            showSort = true;
                        }
                        name = circle.getName();
                        headV.setData(circle);
                        // Records whether page 1 had list items, for the second empty view.
                        JSONArray array = task.getResult().getList();
                        boolean hasList = false;
                        if (!(array == null || array.size() <= 0)) {
                            hasList = true;
                        }
                        secondEmptyItem.setHasList(hasList);
                        secondEmptyDataView.setData(secondEmptyItem);
                    }
                }
            }
        }

    }

    /**
     * Set only by a successful first page: circle backs share, details and the header, and
     * showSort steers posting.
     */
    boolean showSort = false;
    ThreadCircle circle = null;

    @OnClick(R.id.navi_action)
    public void selectClick() {
        SiteConfig config = Ioc.get(SiteConfig.class);
        if (!TextUtils.isEmpty(config.seekUrl)) {
            UrlSchemeProxy.search(getActivity()).url(config.seekUrl).fid(fid).go();
        }
    }

    @OnClick(R.id.navi_action_second)
    public void shareClick() {
        // Shows a toast and stops until the circle, with its share info, has loaded.
        if (circle == null || circle.getShareInfo() == null) {
            showToast("数据加载中，请稍后再试...");
            return;
        }
            Share share = new Share();
            share.platforms = "ALL";
            share.pic = circle.getShareInfo().getSharePic();
            share.title = circle.getShareInfo().getTitle();
            share.description = circle.getShareInfo().getDes();
            share.url = circle.getShareInfo().getShareUrl();
        SharePopWindow window = new SharePopWindow(ForumStyleListActivity.this);
        window.setShare(share);
        window.setTopicStyle();
            window.setCallBack(new SharePopWindow.CallBack() {


                @Override
                public void onShareSuccess(final String share_media) {

                }

                @Override
                public void onRefresh() {

                }

                @Override
                public void onReport() {

                }

                @Override
                public void onCard() {
                    // Card sharing uses the circle's separate card share. A null cover or
                    // description becomes an empty string before it is passed on.
                    Share cardShare = circle.getCardShare();
                    if (cardShare != null) {
                        if (cardShare.coverPicUrl == null) {
                            cardShare.coverPicUrl = "";
                        }
                        if (cardShare.description == null) {
                            cardShare.description = "";
                        }
                        UrlSchemeProxy.shareCard(getActivity())
                                .linkUrl(cardShare.url)
                                .topicHeadBgUrl(cardShare.coverPicUrl)
                                .topicHeadUrl(cardShare.pic)
                                .topicTitle(cardShare.title)
                                .des(cardShare.description).go();
                    }

                }
            });
            window.show(ForumStyleListActivity.this);
    }


    @OnClick(R.id.navi_action_third)
    public void detailsClick() {
        // Does nothing until a circle with a nonzero id has loaded.
        if (circle == null || circle.getId() == 0) {
            return;
        }
        UrlSchemeProxy.threadInfo(ForumStyleListActivity.this).fid(circle.getFid()).circleId(circle.getId()).go();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bus != null) {
            bus.unregisterListener("threadPost", getClass().getSimpleName());
        }
    }

    /**
     * Tracks whether the float button is out, so repeated scroll-state callbacks start no
     * duplicate animation.
     */
    boolean isSwitchOut = false;

    /**
     * Animates the value from -50dp back to 0, and translationX is -value*3. At a density of 2,
     * 50dp is 100px, so the button moves from 300px to the right back to 0 over 300ms.
     */
    public void switchIn() {
        if (!isSwitchOut) {
            return;
        }
        isSwitchOut = false;
        float start = -IUtil.dip2px(getActivity(), 50);
        float end = 0;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setTarget(floatAdV);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationX(floatAdV, -(Float) animation.getAnimatedValue() * 3);
            }
        });
    }

    /**
     * The reverse of switchIn: the value runs from 0 to -50dp, so translationX grows from 0 to
     * 150dp, moving the float button right.
     */
    public void switchOut() {
        if (isSwitchOut) {
            return;
        }
        isSwitchOut = true;
        float start = 0;
        float end = -IUtil.dip2px(getActivity(), 50);
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setTarget(floatAdV);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewHelper.setTranslationX(floatAdV, -(Float) animation.getAnimatedValue() * 3);
            }
        });
    }

    /**
     * Does nothing until a load has succeeded. A null circleId is sent as empty, and posting goes
     * through UserApi.afterLogin.
     */
    @OnClick(R.id.floatButton)
    public void floatButtonClick() {
        if (isLoadSuccess) {
            if (circleId == null) {
                circleId = "";
            }
            UserApi.afterLogin(this, new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    // If the forum has sort categories, the user picks one before posting. Both
                    // routes return REQUEST_POST, which triggers a refresh.
                    if (showSort) {
                        UrlSchemeProxy.threadSort(ForumStyleListActivity.this)
                                .fid(fid)
                                .circleId(circleId).goForResult(ThreadListActivity.REQUEST_POST);
                    } else {
                        UrlSchemeProxy.threadPost(ForumStyleListActivity.this)
                                .circleId(circleId).fid(fid).name(name).goForResult(ThreadListActivity.REQUEST_POST);
                    }
                }
            });
        }
    }
}
