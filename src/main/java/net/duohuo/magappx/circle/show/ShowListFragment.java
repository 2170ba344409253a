/*
 * Shows a circle's post feed and its member list in one list view, under a circle header and a
 * two-tab row that onScroll hands to tabsLayout once the headers scroll away. The circle id comes
 * from the intent; in home-tab mode it comes from SiteConfig.tabcontent or a placeholder instead.
 * loadCircleInfo runs on every refresh of either adapter; it fills the header model, title and id,
 * and reveals the tabs. Tab changes pass through a Handler that swaps the list's adapter. Posting
 * opens after login through an action sheet, and a "show_post" event or an OK activity result
 * reloads the feed.
 */
package net.duohuo.magappx.circle.show;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.FragmentSchemeName;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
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
import net.duohuo.magappx.circle.show.dataview.ShowCircleFriendDataView;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadDataView;
import net.duohuo.magappx.circle.show.dataview.ShowListHeadTab;
import net.duohuo.magappx.circle.show.model.ShowCircleFriendInfo;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.show.model.ShowListHeadModel;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;

@FragmentSchemeName("showList")
public class ShowListFragment extends TabFragment implements ShowListHeadTab.OnTabChangeListener,
        AbsListView.OnScrollListener {

    /**
     * Feed adapter, created in init and refreshed in onActivityCreated, on "show_post" events and
     * on OK activity results.
     */
    DataPageAdapter adapter;



    @BindView(R.id.navi_action)
    ImageView naviAction;

    /**
     * Sent as circle_id to both adapters and the circleInfo request; loadCircleInfo later
     * overwrites it with the id the server returns.
     */
    String circleId;

    @BindView(R.id.floatButton)
    ImageView floatAdV;

    @BindView(R.id.listview)
    MagListView listview;

    @BindView(R.id.navi_action_third)
    ImageView details;

    @BindView(R.id.navi_action_second)
    ImageView shareV;

    /**
     * First list header; its circle model is edited in place by onJoinChange.
     */
    ShowListHeadDataView headDataView;

    @BindView(R.id.tabs_box)
    ViewGroup tabsLayout;

    /**
     * Second list header; invisible until loadCircleInfo succeeds.
     */
    ShowListHeadTab tabs;

    /**
     * Cached so the layout is inflated, bound and initialized only once per fragment instance.
     */
    View view;

    LayoutInflater inflater;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Later calls return the same view without rebinding or re-running init, so headers and
        // adapters are not added a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.include_list_tab_activity, null);
            View backV = view.findViewById(R.id.navi_back);
            backV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            view.setBackgroundResource(R.color.white);
            ButterKnife.bind(this,view);

            // An empty extra puts the fragment in home-tab mode instead of showing one circle's
            // page.
            circleId = getActivity().getIntent().getStringExtra("circleId");

            if(TextUtils.isEmpty(circleId)){

                // Home-tab mode takes the id from SiteConfig.tabcontent, else the literal
                // "tab_circle_id", which the camera button's handlers treat as no circle.
                SiteConfig config = Ioc.get(SiteConfig.class);
                if(config.tabcontent != null) {
                    circleId = config.tabcontent.getString("circle_id");
                }
                if (TextUtils.isEmpty(circleId)) {
                    circleId = "tab_circle_id";
                }
                // Home mode shows the tab title from resources and removes the back button from
                // the bar.
                TextView titleV = (TextView) view.findViewById(R.id.navi_title);
                titleV.setText(getResources().getString(R.string.tab_mid));
                ((ViewGroup)backV.getParent()).removeView(backV);
            }

            init();

        }
        return view;
    }

    String[] apis = new String[]{"http://apps.circleapp.example/mag/circle/v1/show/contentNew",
            "http://apps.circleapp.example/mag/circle/v1/show/contentHotv2"};

    /**
     * Circle name passed as the title to post screens; empty until loadCircleInfo succeeds.
     */
    String circleTitle = "";

    /**
     * Needs the ButterKnife bindings from onCreateView and must run before onActivityCreated,
     * which calls adapter.refresh().
     */
    public void init() {
        listview.setBackgroundResource(R.color.white);
        adapter = new DataPageAdapter(getActivity(), "http://apps.circleapp.example/mag/circle/v1/Show/contentNewv2",
                "show_item") {


            // Each feed refresh also reloads the circle header, so one pull updates both.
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
                if (result.success()) {
                    JSONArray jsonArray = result.json().getJSONArray("list");
                    if (jsonArray.size() > 0) {
                        // The wrap layout is decided from page 1 only. A first item with
                        // style_type "pintu" turns it on, any other first item turns it off, and
                        // later pages keep that choice.
                        if(page==1){
                            JSONObject showItemJo = jsonArray.getJSONObject(0);
                            //如果存在拼图类型在第一条数据,则将_type赋值为'pintu'开启wrapLayout组件
                            if(showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")){
                                showItemJo.put("_type","pintu");
                                adapter.setWrapLayout(R.layout.dataview_wrap_layout,R.id.container);
                            }else{
                                adapter.setWrapLayout(0,0);
                            }
                        }
                        // Every "pintu" item on every page gets _type "pintu" before the array is
                        // re-serialized, so TypeBean.parseList receives the tag. The first item
                        // may be tagged twice with the same value.
                        for(int i=0;i<jsonArray.size();i++){
                            JSONObject showItemJo = jsonArray.getJSONObject(i);
                            if(showItemJo.getString("style_type")!=null && showItemJo.getString("style_type").equals("pintu")){
                                showItemJo.put("_type","pintu");
                            }
                        }
                        String array = jsonArray.toJSONString();
                        return TypeBean.parseList(array,ShowItem.class);
                    }
                }
                return null;
            }
        });

        headDataView = new ShowListHeadDataView(getActivity());
        // Tests the intent extra rather than circleId, because onCreateView's fallbacks have
        // already filled circleId in home mode. Home mode hides the show box and the floating
        // button and turns naviAction into a camera button.
        if(TextUtils.isEmpty(getActivity().getIntent().getStringExtra("circleId"))) {
            headDataView.hideShowBox();
            headDataView.setHome(true);
            floatAdV.setVisibility(View.GONE);
            naviAction.setVisibility(View.VISIBLE);
            naviAction.setImageResource(R.drawable.toolbar_icon_camera_n);
            // Set after ButterKnife.bind, so these listeners replace the @OnClick search handler
            // on navi_action.
            naviAction.setOnClickListener(naviActionClick);
            naviAction.setOnLongClickListener(naviActionLongClick);
            shareV.setVisibility(View.GONE);
            details.setVisibility(View.GONE);
        }else{
            floatAdV.setVisibility(View.VISIBLE);
            naviAction.setVisibility(View.VISIBLE);
            shareV.setVisibility(View.VISIBLE);
            details.setVisibility(View.VISIBLE);

            // Dark icons when the navigator background equals white, white icons otherwise.
            int navigatorBg = getResources().getColor(R.color.navigator_bg);
            int white = getResources().getColor(R.color.white);
            if (navigatorBg == white) {
                naviAction.setImageResource(R.drawable.navi_icon_search_f);
                shareV.setImageResource(R.drawable.navi_icon_share);
                details.setImageResource(R.drawable.navi_icon_detail);
            }else{
                naviAction.setImageResource(R.drawable.navi_icon_search_white);
                shareV.setImageResource(R.drawable.navi_icon_share_white);
                details.setImageResource(R.drawable.navi_icon_detail_white);
            }
            shareV.setOnClickListener(shareClick);
            // Maps the idle scroll state to switchIn and every other state to switchOut.
            listview.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        switchIn();
                    } else {
                        switchOut();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
        }
        // The tabs row is added after headDataView, so it is the last header; the Handler's
        // setSelection(headerCount - 1) relies on that order.
        listview.addHeaderView(headDataView.getRootView());
        // The Handler treats tab index 1 as the member list and any other index as the feed.
        tabs = new ShowListHeadTab(getActivity(),"动态", "圈友");
        // The tabs stay hidden until loadCircleInfo succeeds.
        tabs.setVisible(View.INVISIBLE);
        tabs.setOnTabChangeListener(this);
        listview.addHeaderView(tabs.getRootView());
        // Member-list adapter; each refresh of it also reloads circle info, and its requests carry
        // step=40.
        pageAdapter = new DataPageAdapter(getActivity(), "http://apps.circleapp.example/mag/circle/v1/show/contentUser",
                ShowCircleFriendInfo.class,ShowCircleFriendDataView.class){
            @Override
            public void refresh() {
                super.refresh();
                loadCircleInfo();
            }
        };
        pageAdapter.param("circle_id", circleId);
        pageAdapter.param("step", 40);
        // Its first page is requested here, before the user ever switches to that tab.
        pageAdapter.next();
        listview.setAdapter(adapter);
        // The fragment's own onScroll moves the tabs row between the header and tabsLayout.
        listview.setOnScrollListener(this);
        pageAdapter.cache();
        adapter.cache();
        listview.setAutoLoad();
    }

    /**
     * True while the floating button is moved aside; it makes switchIn and switchOut animate only
     * on a real change of state.
     */
    boolean isSwitchOut = false;

    /**
     * Animates a value from -dip2px(50) to 0 over 300 ms and sets translationX to -value * 3. With
     * dip2px giving 100, translationX runs from 300 to 0, returning the button to its place.
     */
    public void switchIn() {
        if (isSwitchOut) {
            isSwitchOut = false;
            float start = -IUtil.dip2px(getActivity(), 50);
            float end = 0;
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setTarget(floatAdV);
            animator.setDuration(300).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewHelper.setTranslationX(floatAdV, -(float) animation
                            .getAnimatedValue() * 3);
                }
            });
        }
    }

    /**
     * Reverse of switchIn: translationX runs from 0 to three times dip2px(50), e.g. 0 to 300 when
     * dip2px gives 100, shifting the button right.
     */
    public void switchOut() {
        if (!isSwitchOut) {
            isSwitchOut = true;
            float start = 0;
            float end = -IUtil.dip2px(getActivity(), 50);
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setTarget(floatAdV);
            animator.setDuration(300).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    ViewHelper.setTranslationX(floatAdV, -(float) animation
                            .getAnimatedValue() * 3);
                }
            });
        }
    }

    /**
     * Ignored for the placeholder id. Otherwise UserApi.afterLogin runs the callback that opens
     * the posting action sheet.
     */
    View.OnClickListener naviActionClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!"tab_circle_id".equals(circleId)) {
                UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {

                    @Override
                    public void onLogin() {
                        setAction();
                    }
                });
            }
        }
    };

    /**
     * Skips the sheet and opens the post screen with the circle id and title. Returning false
     * leaves the long press unconsumed.
     */
    View.OnLongClickListener naviActionLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (!"tab_circle_id".equals(circleId)) {
                UserApi.afterLogin(getActivity(), new UserApi.LoginCallBack() {

                    @Override
                    public void onLogin() {

                        UrlSchemeProxy.showPost(getActivity()).circle_id(
                                circleId).circleTitle(circleTitle).go();
                    }
                });
            }
            return false;
        }
    };

    /**
     * Opens search scoped to the circle at SiteConfig.seekUrl; it does nothing while circleId is
     * empty.
     */
    @OnClick(R.id.navi_action)
    public void onNavActionClick(View view){
        if(!TextUtils.isEmpty(circleId)){
            SiteConfig config = Ioc.get(SiteConfig.class);
            UrlSchemeProxy.search(getContext()).circleId(circleId).url(config.seekUrl).go();
        }
    }

    /**
     * Does nothing until loadCircleInfo has set model; it uses the server's circle id, not the
     * intent's.
     */
    @OnClick(R.id.navi_action_third)
    public void detail(){
        if(model!=null) {
            UrlSchemeProxy.showInfodetail(getContext())
                    .circle_id(model.getCircle().getId()).go();
        }
    }

    /**
     * The adapter was built in onCreateView, so this refresh can load page 1 and, through the
     * override, the circle info.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter.refresh();
    }

    /**
     * All three items share one layout and are told apart by tags "0", "1" and "2".
     */
    private void setAction() {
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
                // The listener receives an Integer. Cases 0 (camera) and 1 (album pick) expect
                // results under codes 4099 and 4102, while case 2 opens the long-form post without
                // waiting for a result.
                switch (item) {
                    case 0:
                        UrlSchemeProxy.showPost(getActivity()).addVideoFromCamera(
                                true).circle_id(circleId).circleTitle(circleTitle)
                                .goForResult(4099);
                        break;
                    case 1:
                        UrlSchemeProxy.showPost(getActivity()).addPicFromPick(true)
                                .circle_id(circleId).circleTitle(circleTitle)
                                .goForResult(4102);
                        break;
                    case 2:
                        UrlSchemeProxy.longcontentPost(getActivity())
                                .circleId(circleId).title(circleTitle)
                                .go();
                        break;
                }
            }
        });
    }

    /**
     * Expects params of [circle id String, joined Boolean]; any other shape is ignored, and the
     * method returns true either way.
     */
    @OnEvent(name = "circle_join_change")
    public boolean onJoinChange(Event event) {

        Object[] params = event.getParams();
        if (params != null && params.length == 2) {

            String circleId = (String) params[0];
            boolean isJoin = (Boolean) params[1];
            // Uses this.circleId because the local variable shadows the field.
            if (this.circleId.equals(circleId) && headDataView.getData() != null
                    && headDataView.getData().getCircle() != null) {
                // Skipped until the header holds circle data from the first load.
                headDataView.getData().getCircle().setJoined(isJoin);
                headDataView.notifyChange();

            }
        }
        return true;
    }

    /**
     * The listener is registered under the activity's simple class name and removed in onStop, so
     * a new post reloads the feed only between resume and stop.
     */
    @Override
    public void onResume() {
        super.onResume();
        Ioc.get(EventBus.class).registerListener("show_post", getActivity().getClass().getSimpleName(),
                new OnEventListener() {
                    @Override
                    public boolean doInUI(Event event) {
                        adapter.refresh();
                        return super.doInUI(event);
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        try {

            // Any exception from unregistering is swallowed, so onStop completes regardless.
            Ioc.get(EventBus.class).unregisterListener("show_post", getActivity().getClass().getSimpleName());
        } catch (Exception e) {

        }
    }
    /**
     * Header model from circleInfo; null until the first successful load, which detail and
     * shareClick check.
     */
    ShowListHeadModel model = null;
    /**
     * Runs after every refresh of either adapter, sending the current circleId.
     */
    private void loadCircleInfo() {
        Net net = Net.url("http://apps.circleapp.example/mag/circle/v1/show/circleInfo");
        net.param("circle_id", circleId);
        net.cache();
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    try {
                        String plain = result.plain();
                        // circleId is overwritten first, so a placeholder is replaced by the
                        // server's id even if a later step throws. Any exception skips the
                        // remaining steps silently, leaving the tabs hidden on a first load.
                        circleId = result.json().getJSONObject("circle").getString("id");
                        model = JSON.parseObject(plain, ShowListHeadModel.class);
                        circleTitle = model.getCircle().getName();
                        headDataView.setData(model);
                        // The tabs become visible only once the header holds data.
                        tabs.setVisible(View.VISIBLE);
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @OnClick(R.id.floatButton)
    public void floatButtonClick() {
        setAction();
    }

    /**
     * The tab index becomes the message's what. Uptime 100 has already passed, so the message is
     * handled on the next loop pass.
     */
    @Override
    public void onTabChange(int tab) {
        handler.sendEmptyMessageAtTime(tab,100);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    /**
     * With two headers, firstVisibleItem 1 gives 2 <= 2, so the tabs reset into the list;
     * firstVisibleItem 2 gives 3 > 2, so they go to tabsLayout. Once isOutParent is true, the else
     * branch is always taken.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!tabs.isOutParent() && firstVisibleItem + 1 <= listview.getHeaderViewsCount()) {
            tabs.resetTabs();
        } else {
            tabs.tabsAddTo(tabsLayout);
        }
    }

    //圈友列表
    private DataPageAdapter pageAdapter;

    /**
     * Swaps the adapter on the main thread, then selects the last header, the tabs row, so the new
     * list starts just below it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                listview.setAdapter(pageAdapter);
            } else {
                listview.setAdapter(adapter);
            }
            listview.setSelection(listview.getHeaderViewsCount() - 1);
        }
    };

    /**
     * An OK result from either post request code hides the progress and reloads the feed; the code
     * itself is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            adapter.hideProgress();
            adapter.refresh();
        }
    }

    /**
     * Needs model, its circle and share info; otherwise it shows a loading toast. The share
     * targets all platforms.
     */
    View.OnClickListener shareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (model != null && model.getCircle() != null && model.getCircle().getShareInfo() != null) {
                Share share = new Share();
                share.platforms = "ALL";
                share.pic = model.getCircle().getShareInfo().getSharePic();
                share.title = model.getCircle().getShareInfo().getTitle();
                share.description = model.getCircle().getShareInfo().getDes();
                share.url = model.getCircle().getShareInfo().getShareUrl();
                SharePopWindow window = new SharePopWindow(getActivity());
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

                    // Null cover and description are replaced by empty strings before being passed
                    // on; without a card share nothing happens.
                    @Override
                    public void onCard() {
                        Share cardShare = model.getCircle().getCardShare();
                        if (cardShare != null) {
                            if(cardShare.coverPicUrl==null){
                                cardShare.coverPicUrl = "";
                            }
                            if(cardShare.description==null){
                                cardShare.description = "";
                            }
                            UrlSchemeProxy.shareCard(getActivity())
                                    .linkUrl(cardShare.url)
                                    .topicHeadBgUrl(cardShare.coverPicUrl)
                                    .topicHeadUrl(cardShare.pic)
                                    .topicTitle(cardShare.title)
                                    .des(cardShare.description)
                                    .go();
                        }
                    }
                });

                window.show(getActivity());
            }else{
                Ioc.get(IDialog.class).showToastShort(getActivity(), "数据加载中，请稍后再试...");
            }

        }
    };

    /**
     * Tapping the navigation bar scrolls the list back to its first row.
     */
    @OnClick(R.id.navi_bar)
    public void naviBarClick() {
        if (listview != null) {
            listview.smoothScrollToPosition(0);
        }
    }
}
