/*
 * Shows either a circle screen or a forum screen, picked by whether fid is empty. Both share a
 * head view filled by loadCircleInfo after a location lookup. In circle mode, a two-tab header
 * switches the list between a shows adapter and a circle-friends adapter through a Handler. In
 * forum mode, one adapter loads threads, and on page 1 it fills a pinned-threads header, a forum
 * tab head and the showSort flag. Filter choices live in firstJsonStr and secondJsonStr, which
 * filterParams turns into adapter params. Scrolling turns the navigation bar between transparent
 * and solid, and slides the float button out and back.
 */
package net.duohuo.magappx.circle.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.Iterator;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.business.dataview.BusinessListHeadDataView;
import net.duohuo.magappx.circle.business.dataview.ForumTabHeadView;
import net.duohuo.magappx.circle.business.model.BusinessListHeadItem;
import net.duohuo.magappx.circle.forum.dataview.FroumDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadListTopHeadDataView;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.circle.forum.model.ThreadContent;
import net.duohuo.magappx.circle.show.dataview.ShowCircleFriendDataView;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.model.GpsItem;
import net.duohuo.magappx.circle.show.model.ShowCircleFriendInfo;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.util.PositionUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;

import org.json.JSONException;

@SchemeName("businessCircle")
public class BusinessListActivity extends MagBaseActivity implements AbsListView.OnScrollListener, ShowListHeadTab.OnTabChangeListener {
    /**
     * Set by the proxy from the intent before onCreate uses it, and sent as circle_id in most
     * requests.
     */
    @Extra
    String circleId;
    /**
     * When this is empty or absent, isCircle is true and the screen runs in circle mode.
     */
    @Extra
    String fid;

    @BindView(R.id.listview)
    MagListView listView;

    @BindView(R.id.icon_navi_back)
    ImageView iconNaviBack;

    @BindView(R.id.navi_line)
    View naviLine;

    @BindView(R.id.navi_back_text)
    TextView naviBackText;

    @BindView(R.id.navi_bar)
    RelativeLayout naviBar;

    @BindView(R.id.navigator_bar)
    LinearLayout navigatorBar;

    @BindView(R.id.navi_action)
    ImageView searchV;

    @BindView(R.id.navi_action_second)
    ImageView shareV;

    @BindView(R.id.navi_action_third)
    ImageView detailV;

    @BindColor(R.color.navigator_action)
    int navigator_action;

    @BindDrawable(R.drawable.navi_fade_bg)
    Drawable navi_fade_bg;

    /**
     * Added as the first list header, and filled only when loadCircleInfo succeeds.
     */
    BusinessListHeadDataView headV;

    @Inject
    EventBus bus;

    @BindView(R.id.floatButton)
    ImageView floatAdV;

    /**
     * Added as a header only in forum mode, where page 1 of each load replaces its contents.
     */
    ThreadListTopHeadDataView topsV;
    /**
     * Stays at its default 0 within this class, and onScroll passes it to tabs.isOutParent.
     */
    int offset;

    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;

    /**
     * Created only in circle mode, so every use below is guarded by isCircle.
     */
    ShowListHeadTab tabs;

    /**
     * Stays null until loadCircleInfo parses a response, and shareClick refuses to share until
     * then.
     */
    private BusinessListHeadItem businessListHeadItem;

    /**
     * Set from the page-1 forum response, and detailsClick in forum mode waits for it.
     */
    private ThreadCircle circle;

    private ForumTabHeadView forumTabHeadView;

    /**
     * Holds shows in circle mode and threads in forum mode, and all filter params and refreshes go
     * through it.
     */
    DataPageAdapter adapter;
    /**
     * Holds the circle-friends list, and the Handler attaches it when tab 1 is chosen.
     */
    private DataPageAdapter pageAdapter;
    private boolean isCircle;
    /**
     * Turns true once a page-1 forum response lists sort types, and nothing here sets it back to
     * false.
     */
    private boolean showSort;
    /**
     * These two strings hold the filter selections returned with request 4105. The filter screen
     * gets them back when it opens again, and a hot or sort change clears them.
     */
    private String firstJsonStr = "";
    private String secondJsonStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list);
        ButterKnife.bind(this);
        // An empty fid, including a missing one, selects circle mode.
        isCircle = TextUtils.isEmpty(fid);
        listView.setBackgroundResource(R.color.white);
        headV = new BusinessListHeadDataView(this);
        topsV = new ThreadListTopHeadDataView(this);
        // The head view is added first, and the mode-specific headers follow, so the header count
        // onScroll reads includes all of them.
        listView.addHeaderView(headV.getRootView());
        listView.setOnScrollListener(this);

        String googleMapKey = getResources().getString(R.string.googleMapKey);
        // When a map key resource is present, the location callback converts the Baidu coordinates
        // with PositionUtil before they are sent.
        hasGoogleMapKey = !TextUtils.isEmpty(googleMapKey);

        // Both branches call loadCircleInfo, so the head loads even without a fix. With a fix, lng
        // and lat are set first so the request carries them.
        Ioc.get(LocationCmp.class).getLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) {
                    loadCircleInfo();
                } else {
                    lng = bdLocation.getLongitude();
                    lat = bdLocation.getLatitude();
                    if (hasGoogleMapKey) {
                        GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey, lat, lng);
                        lat = gpsItem.getWgLat();
                        lng = gpsItem.getWgLon();
                    }
                    loadCircleInfo();
                }
            }
        });

        if (isCircle) {
            tabs = new ShowListHeadTab(this, "动态", "圈友");
            listView.addHeaderView(tabs.getRootView());
            tabs.setOnTabChangeListener(BusinessListActivity.this);
            // The tabs stay invisible until loadCircleInfo succeeds and shows them.
            tabs.setVisible(View.INVISIBLE);
            initCircle();

        } else {
            forumTabHeadView = new ForumTabHeadView(this);
            listView.addHeaderView(forumTabHeadView.getRootView());
            listView.addHeaderView(topsV.getRootView());
            initForum();
        }

        // The list starts at the top with the head image visible, so the bar begins transparent.
        setTranBg();
        searchV.setVisibility(View.VISIBLE);
        shareV.setVisibility(View.VISIBLE);
        detailV.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.navi_action)
    public void selectClick() {
        SiteConfig config = Ioc.get(SiteConfig.class);
        // When seekUrl is empty the button does nothing. Otherwise search is scoped by circleId in
        // circle mode and by fid in forum mode.
        if (!TextUtils.isEmpty(config.seekUrl)) {
            if (isCircle) {
                UrlSchemeProxy.search(getActivity()).url(config.seekUrl).circleId(circleId).go();
            } else {
                UrlSchemeProxy.search(getActivity()).url(config.seekUrl).fid(fid).go();
            }
        }

    }

    @OnClick(R.id.navi_action_second)
    public void shareClick() {
        // Sharing needs the head data loaded, and otherwise a toast asks the user to try again.
        if (businessListHeadItem != null && businessListHeadItem.getShareInfo() != null) {
            showShare(businessListHeadItem.getShareInfo());
        } else {
            showToast("数据加载中，请稍后再试...");
        }
    }

    /**
     * Copies the share info into a Share for all platforms. Among the callbacks, only onCard does
     * anything.
     */
    public void showShare(ThreadCircle.ShareInfo shareInfo) {
        Share share = new Share();
        share.platforms = "ALL";
        share.pic = shareInfo.getSharePic();
        share.title = shareInfo.getTitle();
        share.description = shareInfo.getDes();
        share.url = shareInfo.getShareUrl();
        SharePopWindow window = new SharePopWindow(this);
        window.setShare(share);
        window.setTopicStyle();
        window.setCallBack(new SharePopWindow.CallBack() {
            @Override
            public void onShareSuccess(String share_media) {

            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onReport() {
            }

            @Override
            public void onCard() {
                // The card share also comes from the head data. A null cover URL or description
                // becomes an empty string before being passed on.
                Share cardShare = businessListHeadItem.getCardShare();
                if (cardShare != null) {
                    if (cardShare.coverPicUrl == null) {
                        cardShare.coverPicUrl = "";
                    }
                    if (cardShare.description == null) {
                        cardShare.description = "";
                    }
                    UrlSchemeProxy.shareCard(getActivity()).linkUrl(cardShare.url).topicHeadBgUrl(cardShare.coverPicUrl)
                            .topicHeadUrl(cardShare.pic).topicTitle(cardShare.title)
                            .des(cardShare.description).go();
                }
            }
        });
        window.show(this);
    }

    @OnClick(R.id.navi_action_third)
    public void detailsClick() {
        // Circle mode opens the info page at once. Forum mode first needs circle, with its share
        // info, from page 1.
        if (isCircle) {
            UrlSchemeProxy.businessInfo(getActivity()).circleId(circleId).go();
        } else {
            if (circle != null && circle.getShareInfo() != null) {
                UrlSchemeProxy.businessInfo(getActivity()).circleId(circleId).fid(fid).go();
            } else {
                showToast("数据加载中，请稍后再试...");
            }
        }
    }

    @OnClick(R.id.floatButton)
    public void floatButtonClick() {
        // The action runs inside the login callback, so a user who is not logged in goes through
        // login first.
        UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // In circle mode, three sheet items get tags 0, 1 and 2 and use the sheet as their
                // click listener. onAction handles the same three values: a camera post for result
                // 4099, an album post for 4102, and a long post with no result.
                if (isCircle) {
                    ActionSheet sheet = new ActionSheet(getActivity());
                    View firstV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
                    ((TextView) firstV.findViewById(R.id.name)).setText("拍摄");
                    ((TextView) firstV.findViewById(R.id.des)).setText("照片或小视频");
                    View secondV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
                    ((TextView) secondV.findViewById(R.id.name)).setText("从相册选择");
                    ((TextView) secondV.findViewById(R.id.des)).setText("照片或小视频");
                    View thirdV = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item_select_pic, null);
                    ((TextView) thirdV.findViewById(R.id.name)).setText("长文");
                    ((TextView) thirdV.findViewById(R.id.des)).setText("编辑多图文");

                    firstV.setOnClickListener(sheet);
                    firstV.setTag("0");
                    secondV.setTag("1");
                    thirdV.setTag("2");
                    secondV.setOnClickListener(sheet);
                    sheet.addItemView(firstV);
                    sheet.addItemView(secondV);
                    sheet.addItemView(thirdV);
                    thirdV.setOnClickListener(sheet);
                    sheet.show(getActivity());
                    sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                        @Override
                        public void onAction(Integer item) {
                            switch (item) {
                                case 0:
                                    UrlSchemeProxy.showPost(getActivity()).addVideoFromCamera(true).circle_id(circleId).goForResult(4099);
                                    break;
                                case 1:
                                    UrlSchemeProxy.showPost(getActivity()).addPicFromPick(true).circle_id(circleId).goForResult(4102);
                                    break;
                                case 2:
                                    UrlSchemeProxy.longcontentPost(getActivity()).circleId(circleId).go();
                                    break;
                            }
                        }
                    });

                } else {
                    // In forum mode, a forum with sort types goes to the sort picker first, and
                    // any other forum goes straight to posting. Both use 4104, and
                    // onActivityResult answers that with a refresh.
                    if (showSort) {
                        UrlSchemeProxy.threadSort(BusinessListActivity.this).fid(fid)
                                .circleId(circleId).goForResult(4104);
                    } else {
                        UrlSchemeProxy.threadPost(BusinessListActivity.this).circleId(circleId).fid(fid)
                                .goForResult(4104);
                    }
                }

            }
        });
    }

    public void initCircle() {
        // The refresh override also reloads the head, so a pull-to-refresh updates the head data
        // together with the list.
        adapter = new DataPageAdapter(getActivity(), "http://apps.site.example/mag/circle/v1/Show/contentNewv2", "show_item") {
            @Override
            public void refresh() {
                super.refresh();
                loadCircleInfo();
            }
        };
        adapter.param("circle_id", circleId);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                // Returns null when the call fails or the list is empty. Page 1 picks the wrap
                // layout from the first item only, so a pintu first item wraps the whole list in a
                // container.
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        if (page == 1) {
                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("pintu")) {
                                showItemJo.put("_type", "pintu");
                                adapter.setWrapLayout(R.layout.dataview_wrap_layout, R.id.container);
                            } else {
                                adapter.setWrapLayout(0, 0);
                            }
                        }
                        // Each pintu item is tagged with _type pintu before parsing. For example,
                        // style types [pintu, normal] tag only the first item.
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject showItemJo = jsonArray.getJSONObject(i);
                            if (showItemJo.getString("style_type") != null && showItemJo.getString("style_type").equals("pintu")) {
                                showItemJo.put("_type", "pintu");
                            }
                        }
                        return TypeBean.parseList(jsonArray.toJSONString(), ShowItem.class);
                    }
                }
                return null;
            }
        });

        pageAdapter = new DataPageAdapter(getActivity(), "http://apps.site.example/mag/circle/v1/show/contentUser", ShowCircleFriendInfo.class, ShowCircleFriendDataView.class) {
            @Override
            public void refresh() {
                super.refresh();
                loadCircleInfo();
            }
        };
        pageAdapter.param("circle_id", circleId);
        pageAdapter.param("step", 40);
        // Both adapters start their first page now, so switching to the friends tab finds data
        // already loading. Only adapter is attached at first.
        pageAdapter.next();
        adapter.next();
        listView.setAdapter(adapter);
        pageAdapter.cache();
        adapter.cache();
        listView.setAutoLoad();
    }

    public void initForum() {
        // Rows are keyed by tid.
        adapter = new DataPageAdapter(getActivity(), "http://apps.site.example/mag/circle/v1/forum/forumViewv2", ForumDataItem.class, FroumDataView.class);
        // circle_id is sent only when present, while fid is always sent.
        if (!TextUtils.isEmpty(circleId)) {
            adapter.param("circle_id", circleId);
        }
        adapter.setKeyName("tid");
        adapter.param("fid", fid);
        adapter.setDataBuilder(new DataPage.DataBuilder() {
            @Override
            public List buildList(Result result, int page) {
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        // On page 1, a first item without _type decides the wrap layout: a weibo
                        // item gets the other wrapped container, and any other style clears it. An
                        // item that already has a _type leaves the layout as it is.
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

                        // In every list style except flow, each item without _type takes one from
                        // style_type when it is weibo, friends or normal. Items with other style
                        // types stay untagged.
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
                            // Flow style: fill the last half-empty row first, then group the items in pairs
                            JSONArray array = new JSONArray();
                            try {
                                // If the last row on screen holds a single flow item, the first
                                // new item joins that row and is dropped from this page. Any
                                // exception during the cast or lookup leaves jsonArray as it was.
                                if (adapter.getValues().size() > 0 && ((ForumDataItem) ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getFlowItem().size() == 1) {
                                    ((ForumDataItem) ((TypeBean) adapter.getTItem(adapter.getCount() - 1)).getData()).getFlowItem().add(JSON.parseObject(jsonArray.getJSONObject(0).toJSONString(), ForumDataItem.FlowItemBean.class));
                                    jsonArray.remove(0);
                                }
                            } catch (Exception e) {

                            }

                            // The bound rounds an odd count up. For 5 items the bound is 6 and i
                            // is 0, 2 and 4, which gives rows [0,1], [2,3] and [4]. The i+1 check
                            // keeps the last row at one item, and the next page may fill it.
                            for (int i = 0; i < jsonArray.size() + (jsonArray.size() % 2); i = i + 2) {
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
                        return TypeBean.parseList(jsonArray.toJSONString(), ForumDataItem.class);
                    }
                }
                return null;
            }
        });
        adapter.cache();
        // A threadPost event refreshes the list. The key is this class's simple name, and
        // onDestroy removes the listener with the same key.
        bus.registerListener("threadPost", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                adapter.hideProgress();
                adapter.refresh();
                return super.doInUI(event);
            }
        });

        listView.setAdapter(adapter);
        listView.setAutoLoad();
        adapter.next();

        // Only a successful page 1 updates the pinned threads, the forum tab head and showSort.
        adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
            @Override
            public void onLoadSuccess(Task task, int page) {
                if (task.getResult().success() && page == 1) {
                    JSONArray toplist = task.getResult().json().getJSONArray("toplist");
                    if (toplist != null && toplist.size() > 0) {
                        List<ThreadContent> contents = JSON.parseArray(toplist.toJSONString(), ThreadContent.class);
                        if (contents != null && contents.size() >= 0) {
                            topsV.setData(contents);
                        }
                    } else {
                        // When toplist is missing or empty, the pinned-threads header is cleared.
                        topsV.setData(null);
                    }

                    circle = JSON.parseObject(task.getResult().json().getJSONObject("circle").toJSONString(), ThreadCircle.class);
                    forumTabHeadView.setData(circle);
                    if (circle.getSorts() != null && circle.getSorts().getTypes() != null && circle.getSorts().getTypes().size() > 0) {
                        showSort = true;
                    }

                }
            }
        });

        // Each handler changes params and refreshes. Only onHotChange(true) sets digest, and the
        // others clear it.
        forumTabHeadView.setOnAction(new ForumTabHeadView.OnAction() {
            // Holds the last sort chosen and is passed to the filter screen. It is 0 until a sort
            // is picked.
            public int sortId;

            @Override
            public void onOrderChange(ThreadCircle.OrdersBean order) {
                adapter.param("digest", null);
                adapter.param("order", order.getValue());
                adapter.refresh();
            }

            @Override
            public void onTypeChange(ThreadCircle.TypesBeanX.TypesBean type) {
                adapter.param("digest", null);
                // A type id of -1 is sent as null instead of as a value.
                adapter.param("type", type.getId() != -1 ? type.getId() : null);
                adapter.refresh();
            }

            @Override
            public void onHotChange(boolean isHot) {
                // filterParams(true) must run before the two strings are cleared, because it reads
                // them to know which keys to null. Hot mode also drops sort, type and order.
                if (isHot) {
                    adapter.param("digest", isHot);
                    filterParams(true);
                    firstJsonStr = "";
                    secondJsonStr = "";
                    adapter.param("sortid", null);
                    adapter.param("type", null);
                    adapter.param("order", null);
                } else {
                    adapter.param("digest", null);
                    adapter.param("type", null);
                }
                adapter.refresh();
            }

            @Override
            public void onSortChange(ThreadCircle.SortsBean.TypesBeanXX sort) {
                sortId = sort.getId();
                // The same order applies here: the old filter keys are nulled while their strings
                // are still known, and the strings are cleared only after that.
                filterParams(true);
                adapter.param("digest", null);
                adapter.param("sortid", sortId != -1 ? sortId : null);
                adapter.refresh();
                firstJsonStr = "";
                secondJsonStr = "";
            }

            @Override
            public void onSortByFilter() {
                // The filter screen gets the current sort and the previous selections, and its
                // result comes back as request 4105.
                UrlSchemeProxy.filter_activity(BusinessListActivity.this).sortid(sortId)
                        .fid(fid).firstJsonStr(firstJsonStr).secondJsonStr(secondJsonStr)
                        .goForResult(4105);
            }
        });
    }

    /**
     * Sets digest to 1 or 0 plus one more param, without refreshing. A caller must refresh for the
     * change to load.
     */
    public void refreshDigest(String key, Object value, boolean isHot) {
        adapter.param("digest", isHot ? 1 : 0);
        adapter.param(key, value);
    }

    private double lng;
    private double lat;
    boolean hasGoogleMapKey = false;

    private void loadCircleInfo() {
        Net request = Net.url(API.Business.merchantCircleHome);
        request.param("circle_id", circleId);
        // A lng of 0 is taken as no fix, so the location params are left out.
        if (lng != 0) {
            request.param("lng", lng);
            request.param("lat", lat);
        }
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // A parse failure is caught and leaves the head as it was. On success the head is
                // filled and, in circle mode, the tabs are shown.
                if (result.success()) {
                    try {
                        businessListHeadItem = JSON.parseObject(result.getData().toJSONString(), BusinessListHeadItem.class);
                        businessListHeadItem.circleId = circleId;
                        headV.setData(businessListHeadItem);
                        if (isCircle) {
                            tabs.setVisible(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Records whether the float button is slid out, so repeated scroll states don't restart the
     * same animation.
     */
    boolean isSwitchOut = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 4105, both filter strings are stored, their params applied and the list reloaded.
        // For 4104, the list is only reloaded. Other codes, such as 4099 and 4102, do nothing
        // here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4105) {
                firstJsonStr = data.getStringExtra("firstJson");
                secondJsonStr = data.getStringExtra("secondJson");
                filterParams(false);
                adapter.hideProgress();
                adapter.refresh();
            } else if (requestCode == 4104) {
                adapter.hideProgress();
                adapter.refresh();
            }
        }
    }

    /**
     * Merges the keys of both filter strings, with the second string winning on a shared key. It
     * then sets each key to its value, or to null when isEmpty. For example, {"a":"1","b":"2"}
     * plus {"b":"3"} gives a=1 and b=3. If either string fails to parse, the exception is caught
     * and no params change.
     */
    public void filterParams(boolean isEmpty) {
        org.json.JSONObject sumJson = new org.json.JSONObject();
        try {
            org.json.JSONObject firstJson = new org.json.JSONObject(firstJsonStr);
            for (Iterator<String> firstIterator = firstJson.keys(); firstIterator.hasNext(); ) {
                String key = firstIterator.next();
                String value = firstJson.optString(key);
                sumJson.put(key, value);
            }
            org.json.JSONObject secondJson = new org.json.JSONObject(secondJsonStr);
            for (Iterator<String> secondIterator = secondJson.keys(); secondIterator.hasNext(); ) {
                String key = secondIterator.next();
                String value = secondJson.optString(key);
                sumJson.put(key, value);
            }
            for (Iterator<String> sumIterator = sumJson.keys(); sumIterator.hasNext(); ) {
                String key = sumIterator.next();
                String s = sumJson.optString(key);
                adapter.param(key, isEmpty ? null : s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A transparent bar with white icons over the head image, used while the head is in view.
     */
    private void setTranBg() {
        iconNaviBack.setImageResource(R.drawable.pic);
        naviLine.setBackgroundColor(Color.alpha(0));
        naviBackText.setTextColor(Color.WHITE);
        navigatorBar.setBackgroundColor(Color.alpha(0));
        searchV.setImageResource(R.drawable.navi_icon_search_white);
        shareV.setImageResource(R.drawable.navi_icon_share_white);
        detailV.setImageResource(R.drawable.navi_icon_detail_white);
        navigatorBar.setBackground(navi_fade_bg);
    }

    /**
     * A solid bar. When navigator_bg equals white the dark icons are used, and otherwise the white
     * ones.
     */
    private void setWidthBg() {
        navigatorBar.setBackgroundColor(getResources().getColor(R.color.navigator_bg));
        iconNaviBack.setImageResource(R.drawable.navi_icon_back);
        int navigatorBg = getResources().getColor(R.color.navigator_bg);
        int white = getResources().getColor(R.color.white);
        if (navigatorBg == white) {
            searchV.setImageResource(R.drawable.navi_icon_search_f);
            shareV.setImageResource(R.drawable.navi_icon_share);
            detailV.setImageResource(R.drawable.navi_icon_detail);
        } else {
            searchV.setImageResource(R.drawable.navi_icon_search_white);
            shareV.setImageResource(R.drawable.navi_icon_share_white);
            detailV.setImageResource(R.drawable.navi_icon_detail_white);
        }
        naviBackText.setTextColor(navigator_action);
        naviLine.setBackgroundColor(getResources().getColor(R.color.list_line));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // An idle list slides the float button back, and any other scroll state slides it out.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            switchIn();
        } else {
            switchOut();
        }

    }

    public void switchIn() {
        if (isSwitchOut) {
            isSwitchOut = false;
            // The value runs from minus 50dp to 0, and translationX is the value times minus 3. So
            // the button returns from 150dp to the right to its place. switchOut runs the reverse.
            float start = -IUtil.dip2px(getActivity(), 50);
            float end = 0;
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setTarget(floatAdV);
            animator.setDuration(300).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @SuppressLint("NewApi")
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewHelper.setTranslationX(floatAdV, -((float) animation.getAnimatedValue()) * 3f);
                }
            });
        }

    }

    public void switchOut() {
        if (!isSwitchOut) {
            isSwitchOut = true;
            float start = 0;
            float end = -IUtil.dip2px(getActivity(), 50);
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setTarget(floatAdV);
            animator.setDuration(300).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @SuppressLint("NewApi")
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewHelper.setTranslationX(floatAdV, -((float) animation.getAnimatedValue()) * 3f);
                }
            });

        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isCircle) {
            // The tabs are pinned into tabsLayout once the list scrolls past the headers or
            // isOutParent reports it. Otherwise they go back into the list.
            if (tabs.isOutParent(offset) || firstVisibleItem + 1 > listView.getHeaderViewsCount() - 1) {
                tabs.tabsAddTo(tabsLayout);
            } else {
                tabs.resetTabs();
            }
        }
        // When row 1 is the top row, the bar turns solid once 152dp have scrolled off above it.
        // Rows before it keep the bar transparent, and rows after it keep it solid.
        if (firstVisibleItem == 1) {
            View view = absListView.getChildAt(0);
            if (view != null) {
                int top = -view.getTop();
                if (IUtil.px2dip(this, top) >= 152) {
                    setWidthBg();
                } else {
                    setTranBg();
                }
            }
        } else if (firstVisibleItem > 1) {
            setWidthBg();
        } else {
            setTranBg();
        }
    }

    @Override
    public void onTabChange(int tab) {
        // The tab index travels as the message's what value.
        handler.sendEmptyMessageAtTime(tab, 100);
    }

    /**
     * A what of 1 attaches the friends adapter, and any other value attaches the shows adapter.
     * Selection then jumps to the first row after the headers.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                listView.setAdapter(pageAdapter);
            } else {
                listView.setAdapter(adapter);
            }
            listView.setSelection(listView.getHeaderViewsCount());
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only forum mode registers the threadPost listener, so only forum mode removes it.
        if (bus != null && !isCircle) {
            bus.unregisterListener("threadPost", getClass().getSimpleName());
        }
    }
}
