/*
 * Shows a circle's punch-card page: a list whose two headers hold the circle info view and a
 * two-tab strip, followed by paged content fetched from either a newest or a hot endpoint.
 * onCreate sets up the action icons, builds the headers and adapter, requests the circle info,
 * then registers event-bus listeners that reload the info and refresh the list. onDestroy removes
 * those listeners under the same key. Scrolling switches the navigation bar between a transparent
 * and a solid look and pins the tab strip into a fixed container. A "clockInSuccess" event records
 * a punch and shows the resulting progress in a popup.
 */
package net.duohuo.magappx.circle.clockin;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.clockin.dataview.ClockInContentDataView;
import net.duohuo.magappx.circle.clockin.dataview.ClockInDataView;
import net.duohuo.magappx.circle.clockin.model.ClockInBack;
import net.duohuo.magappx.circle.clockin.model.ClockInContentLists;
import net.duohuo.magappx.circle.clockin.model.ClockInModel;
import net.duohuo.magappx.circle.clockin.model.ClockInTaskData;
import net.duohuo.magappx.circle.clockin.view.PopuWinClockView;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("punchCardList")
public class ClockinActivity extends MagBaseActivity implements ShowListHeadTab.OnTabChangeListener, AbsListView.OnScrollListener {

    @BindView(R.id.clock_listview)
    MagListView clockListview;
    @BindView(R.id.navi_line)
    View naviLine;
    @BindView(R.id.navi_back_text)
    TextView naviBackText;
    @BindView(R.id.navigator_bar)
    LinearLayout navigatorBar;
    @BindView(R.id.icon_navi_back)
    ImageView iconNaviBack;
    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;
    @BindView(R.id.navi_action_second)
    ImageView shareV;
    @BindView(R.id.navi_action_third)
    ImageView details;
    @BindView(R.id.navi_action)
    ImageView search;

    /**
     * Its tab indexes 0 and 1 become the message codes the handler maps to the newest and hot
     * feeds.
     */
    ShowListHeadTab tabs;
    ClockInDataView clockInDataView;
    DataPageAdapter dataPageAdapter;
    /**
     * Stays null until loadClockInfo succeeds; shareClick checks it and shows a wait toast while
     * it is null.
     */
    ClockInModel model = null;

    private String plain;      //圈子信息的json串

    private String title;

    /**
     * Sent as circle_id on every request here and passed to the header, search, detail and popup.
     */
    @Extra(def = "")
    String circleId;

    /**
     * clockInTask sends nothing while this is null; the clockInSuccess event overwrites it.
     */
    @Extra
    String taskId;

    /**
     * Built from the last punch-card response and handed to the popup.
     */
    private String clockIntexts;

    @Inject
    EventBus eventBus;

    /**
     * Switches the list's feed from the message code: 1 selects the hot endpoint, 0 the newest.
     * Any other code only scrolls.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dataPageAdapter.setUrl("http://apps.portal.example/mag/circle/v1/PunchCard/contentHot");
                // The adapter is set again with the new URL before refresh, so the list is bound
                // to it while the new first page loads.
                clockListview.setAdapter(dataPageAdapter);
                dataPageAdapter.refresh();

            } else if (msg.what == 0) {
                dataPageAdapter.setUrl("http://apps.portal.example/mag/circle/v1/PunchCard/contentNew");
                clockListview.setAdapter(dataPageAdapter);
                dataPageAdapter.refresh();
            }
            // Scrolls to the first row after the header views. With the two headers added in
            // initView this is position 2, so the content starts right under the tab strip.
            clockListview.setSelection(clockListview.getHeaderViewsCount());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clockin_activity);
        // init runs after setContentView because the bound icon views must exist. initView must
        // run before loadClockInfo, because that call's result handler writes into
        // clockInDataView.
        init();
        initView();
        loadClockInfo();
        // Registered last, so the handlers always find dataPageAdapter already built.
        registerListeners();
    }


    //进行任务打卡
    private void clockInTask() {
        // Without a task id no request is sent and no popup appears.
        if (taskId != null) {
            Net net = Net.url("http://apps.portal.example/mag/circle/v1/PunchCard/addPunchCardRecord");
            net.param("circle_id", circleId);
            net.param("task_id", taskId);
            net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    if (result.success()) {
                        // The response's data field is itself a JSON string, so it is parsed
                        // twice: first into ClockInBack, then its data text into ClockInTaskData.
                        ClockInBack clockInBack = JSON.parseObject(result.plain(), ClockInBack.class);
                        String text = clockInBack.getData();
                        final ClockInTaskData taskData = JSON.parseObject(text, ClockInTaskData.class);

                        // When the punch count equals the task total, the task is complete and the
                        // coin total is reported. Otherwise a count of 3 with a total of 7 gives
                        // progress "3/7" plus the number of users who have finished.
                        if (taskData.getPunch_card_num() == taskData.getTask_num()) {
                            clockIntexts = "你已完成本圈子的打卡任务,总共获得" + taskData.getGold_coins_num();
                        } else {
                            clockIntexts = "打卡完成" + taskData.getPunch_card_num() +
                                    "/" + taskData.getTask_num() + ",目前已有"
                                    + taskData.getEnd_user_num() + "人完成打卡任务";
                        }

                        PopuWinClockView popuWinClockView = new PopuWinClockView(ClockinActivity.this,
                                clockIntexts, circleId);

                        // The popup needs any view to anchor its window token. The attached list
                        // view is passed and the popup is centred on screen.
                        popuWinClockView.showAtLocation(clockListview,
                                Gravity.CENTER, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * Makes the three action icons visible in their white variants, matching the transparent bar
     * that setTranBg draws.
     */
    public void init() {
        search.setVisibility(View.VISIBLE);
        shareV.setVisibility(View.VISIBLE);
        details.setVisibility(View.VISIBLE);
        search.setImageResource(R.drawable.navi_icon_search_white);
        shareV.setImageResource(R.drawable.navi_icon_share_white);
        details.setImageResource(R.drawable.navi_icon_detail_white);
    }


    //加载圈圈数据
    public void loadClockInfo() {
        Net net = Net.url("http://apps.portal.example/mag/circle/v1/PunchCard/circleInfo");
        net.param("circle_id", circleId);
        net.cache();
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On failure nothing changes, so model keeps its previous value, or null on first
                // load.
                if (result.success()) {
                    // plain keeps the raw data JSON. model is later read by shareClick, and the
                    // header view is filled from it.
                    plain = result.getData().toJSONString();    //获取json串
                    model = JSON.parseObject(plain, ClockInModel.class);
                    title = model.getName();
                    clockInDataView.setData(model);
                }
            }
        });
    }


    /**
     * The info header is added before the tab strip. onScroll and the handler's setSelection both
     * depend on that header count and order.
     */
    private void initView() {
        setTranBg();
        clockListview.setBackgroundColor(Color.WHITE);
        clockInDataView = new ClockInDataView(this, circleId, taskId);
        clockListview.addHeaderView(clockInDataView.getRootView());
        tabs = new ShowListHeadTab(this, "打卡", "心得");
        tabs.setOnTabChangeListener(this);
        clockListview.addHeaderView(tabs.getRootView());
        // The adapter starts on the newest feed, which matches tab 0.
        dataPageAdapter = new DataPageAdapter(this, "http://apps.portal.example/mag/circle/v1/PunchCard/contentNew", ClockInContentLists.class, ClockInContentDataView.class);
        dataPageAdapter.param("circle_id", circleId);
        dataPageAdapter.next();
        clockListview.setAdapter(dataPageAdapter);
        clockListview.setAutoLoad();
        dataPageAdapter.cache();
        dataPageAdapter.hideProgress();
        // This listener drives both the tab pinning and the bar colour in onScroll.
        clockListview.setOnScrollListener(this);
        // After a punch made from the header, the circle info and the list are reloaded.
        clockInDataView.setOnClockListener(new ClockInDataView.OnClockListener() {
            @Override
            public void clockSuccess() {
                loadClockInfo();
                dataPageAdapter.refresh();
            }
        });
    }


    //设置透明背景
    private void setTranBg() {
        iconNaviBack.setImageResource(R.drawable.pic);
        // Color.alpha(0) returns 0, and 0 as a colour int is fully transparent.
        naviLine.setBackgroundColor(Color.alpha(0));
        naviBackText.setTextColor(Color.WHITE);
        navigatorBar.setBackgroundColor(Color.alpha(0));
        search.setImageResource(R.drawable.navi_icon_search_white);
        shareV.setImageResource(R.drawable.navi_icon_share_white);
        details.setImageResource(R.drawable.navi_icon_detail_white);

        // The fade drawable then replaces the transparent colour set above, so the bar shows that
        // gradient.
        navigatorBar.setBackground(getResources().getDrawable(R.drawable.navi_fade_bg));
    }

    /**
     * Gives the bar its solid look. When navigator_bg equals white, dark icons are used so they
     * stay visible; otherwise the white icons are kept.
     */
    private void setWidthBg() {
        navigatorBar.setBackgroundColor(getResources().getColor(R.color.navigator_bg));
        iconNaviBack.setImageResource(R.drawable.navi_icon_back);
        int navigatorBg = getResources().getColor(R.color.navigator_bg);
        int white = getResources().getColor(R.color.white);
        if (navigatorBg == white) {
            search.setImageResource(R.drawable.navi_icon_search_f);
            shareV.setImageResource(R.drawable.navi_icon_share);
            details.setImageResource(R.drawable.navi_icon_detail);
        } else {
            search.setImageResource(R.drawable.navi_icon_search_white);
            shareV.setImageResource(R.drawable.navi_icon_share_white);
            details.setImageResource(R.drawable.navi_icon_detail_white);
        }
        naviBackText.setTextColor(getResources().getColor(R.color.navigator_action));
        naviLine.setBackgroundColor(getResources().getColor(R.color.list_line));

    }

    @Override
    public void onTabChange(int tab) {
        // The tab index is sent as the message code, which the handler maps to a feed.
        handler.sendEmptyMessageAtTime(tab, 100);
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // While the strip is still inside the list and the first visible row is within the
        // headers, the strip stays in the list; otherwise it moves into tabsLayout. With two
        // headers, first rows 0 and 1 give 1 ≤ 2 and 2 ≤ 2, so the strip stays; row 2 gives 3 > 2,
        // so it is pinned.
        if (!tabs.isOutParent() && firstVisibleItem + 1 <= clockListview.getHeaderViewsCount()) {
            tabs.resetTabs();
        } else {
            tabs.tabsAddTo(tabsLayout);
        }
        // At row 1 the choice depends on how far that row has scrolled off the top. If its top is
        // at -160 dp, then 160 ≥ 152 and the solid bar is used; at -100 dp the bar stays
        // transparent.
        if (firstVisibleItem == 1) {
            View c = absListView.getChildAt(0);
            if (c != null) {
                int top = -c.getTop();
                if (IUtil.px2dip(this, top) >= 152) {
                    setWidthBg();
                } else {
                    setTranBg();
                }
            }
        } else {
            // Past row 1 the bar is always solid; at row 0 it is always transparent.
            if (firstVisibleItem > 1) {
                setWidthBg();
            } else {
                setTranBg();
            }
        }
    }

    @OnClick(R.id.navi_action)
    public void onNavActionClick(View view) {
        // An empty or null circle id opens nothing; otherwise search opens scoped to the circle,
        // using the site's seekUrl.
        if (!TextUtils.isEmpty(circleId)) {
            SiteConfig config = Ioc.get(SiteConfig.class);
            UrlSchemeProxy.search(getActivity()).punchCardCircleId(circleId).url(config.seekUrl).go();
        }
    }

    @OnClick(R.id.navi_action_third)
    public void detail() {
        UrlSchemeProxy.showInfodetail(this).circle_id(circleId).go();
    }

    @OnClick(R.id.navi_action_second)
    public void shareClick() {
        // Both the model and its share info must be loaded; until then only a toast is shown.
        if (model != null && model.getShareInfo() != null) {
            Share share = new Share();
            share.platforms = "ALL";
            share.pic = model.getShareInfo().getSharePic();
            share.title = model.getShareInfo().getTitle();
            share.description = model.getShareInfo().getDes();
            share.url = model.getShareInfo().getShareUrl();
            SharePopWindow sharePopWindow = new SharePopWindow(getActivity());
            sharePopWindow.setTopicStyle();
            sharePopWindow.setShare(share);
            sharePopWindow.setCallBack(new SharePopWindow.CallBack() {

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
                    // The card share is read only when the card option is chosen. Null cover and
                    // description become empty strings before they are passed on, while url, pic
                    // and title are passed as they are.
                    Share cardShare = model.getCardShare();
                    if (cardShare != null) {
                        if (cardShare.coverPicUrl == null) {
                            cardShare.coverPicUrl = "";
                        }
                        if (cardShare.description == null) {
                            cardShare.description = "";
                        }
                        UrlSchemeProxy.shareCard(getActivity()).linkUrl(cardShare.url).topicHeadBgUrl(cardShare.coverPicUrl).topicHeadUrl(cardShare.pic).topicTitle(cardShare.title).des(cardShare.description).go();
                    }
                }
            });
            sharePopWindow.show(getActivity());
        } else {
            Ioc.get(IDialog.class).showToastShort(getActivity(), "数据加载中，请稍后再试...");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Each listener is keyed by this class's simple name, and onDestroy removes them with the same
     * key. Four of the five events simply reload the circle info and refresh the list.
     */
    private void registerListeners() {

        eventBus.registerListener("recordOk", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                loadClockInfo();
                dataPageAdapter.refresh();
                return super.doInUI(event);
            }
        });

        eventBus.registerListener("loginSuccess", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                loadClockInfo();
                dataPageAdapter.refresh();
                return super.doInUI(event);
            }
        });

        eventBus.registerListener("showInfo", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                loadClockInfo();
                dataPageAdapter.refresh();
                return super.doInUI(event);
            }
        });

        eventBus.registerListener("clockInSuccess", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // params[0] is read as the task id and params[1] as the circle id. They overwrite
                // the fields, so later requests and searches use the new circle. With no params
                // the event is not handled and false is returned.
                Object[] params = event.getParams();
                if (params != null) {
                    taskId = (String) params[0];
                    circleId = (String) params[1];
                    clockInTask();      //进行任务打卡
                    loadClockInfo();
                    dataPageAdapter.refresh();
                    return super.doInUI(event);
                }
                return false;
            }
        });


        eventBus.registerListener("clockInRemind", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                loadClockInfo();
                dataPageAdapter.refresh();
                return super.doInUI(event);
            }
        });
    }


    /**
     * Removes each listener that registerListeners() added, using the same key.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (eventBus != null) {
            eventBus.unregisterListener("clockInSuccess", getClass().getSimpleName());
        }
        eventBus.unregisterListener("loginSuccess", getClass().getSimpleName());
        eventBus.unregisterListener("showInfo", getClass().getSimpleName());
        eventBus.unregisterListener("recordOk", getClass().getSimpleName());
        eventBus.unregisterListener("clockInRemind", getClass().getSimpleName());
    }

    @OnClick(R.id.navi_bar)
    public void naviBarClick() {
        if (clockListview != null) {
            clockListview.smoothScrollToPosition(0);
        }
    }

}
