/*
 * Hosts the index screen, made of a tab strip and a ViewPager whose pages come from a tab list
 * that ConfigService stores under "index_fragment". init parses that JSON into tabs and resets
 * fragments to one null slot per tab. The pager adapter then builds each page fragment lazily from
 * its tab's link through UrlScheme and caches it in that slot. An EventBus listener on
 * "index_fragment" reruns init, and refresh either scrolls the current page's list to the top or
 * triggers its refresh. On first display a two-step guide overlay points at the side bar and then
 * at the navigation action, and each step is recorded in CacheUtils so it is shown only once.
 */
package net.duohuo.magappx.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.Tab;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.SecTabView;
import net.duohuo.magappx.common.view.TipTopPopWin;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.more.view.ShortPopuView;

public class IndexFragment extends TabFragment {


    @BindColor(R.color.grey_bg)
    int grey_bg;
    @BindView(R.id.tabs)
    SecTabView tabsBox;
    @BindView(R.id.page)
    ViewPager pageView ;


    /**
     * tabs and fragments are parallel lists: init keeps fragments the same size as tabs so that
     * getItem and refresh can index both by page position.
     */
    List<Tab> tabs = new ArrayList<Tab>();
    /**
     * Holds the last config JSON that was applied, and init compares against it to skip reparsing.
     */
    String tabstring = "";
    List<Fragment> fragments = new ArrayList<Fragment>();

    FragmentStatePagerAdapter adapter;


    /**
     * The root view is cached so that later onCreateView calls reuse it, which means the layout is
     * inflated and bound only once per fragment instance. configService and bus are also assigned
     * only on that first call.
     */
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.index_fragment, null);

            configService = Ioc.get(ConfigService.class);
            ButterKnife.bind(this, view);
            bus = Ioc.get(EventBus.class) ;
        }
        return view;
    }

    EventBus bus;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        IUtil.init(getActivity());

        // Lists are replaced and the applied config is forgotten before init so a rebuilt activity
        // starts with fresh slots rather than stale fragments.
        fragments = new ArrayList<Fragment>();
        tabs = new ArrayList<Tab>();
        tabstring = "";
        // init needs configService and tabsBox, which exist only after onCreateView. It runs
        // before the adapter is created, so its own notifyDataSetChanged is skipped and the call
        // after setAdapter covers it.
        init();

        adapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {


            @Override
            public int getCount() {
                return tabs.size();
            }


            @Override
            public Fragment getItem(int position) {
                // Returns the cached fragment for the slot if there is one, and otherwise builds
                // it from the tab's link. A link that UrlScheme cannot map yields a plain empty
                // Fragment that is not cached, so the next call retries the link.
                Fragment item = null ;
                if (fragments.get(position) != null) {
                    item = fragments.get(position ) ;
                }else {
                    item = UrlScheme.urlToFragment(tabs.get(position).link);
                    if(item == null){
                        item = new Fragment() ;//兜底防止空指针。
                    }else{
                        //第一个当为_page=index_page ;
                        Bundle bundle = item.getArguments();
                        if(bundle == null){
                            bundle = new Bundle();
                        }
                        // Only the first page is tagged with _page=index_page, and this is added
                        // to any arguments the fragment already had.
                        if(position == 0){
                            bundle.putString("_page", "index_page") ;
                        }
                        item.setArguments(bundle);
                        // The built fragment is cached here, and refresh relies on this cache to
                        // find the page's list.
                        fragments.set(position, item);
                    }
                }
                return item;
            }
        };
        pageView.setAdapter(adapter);


        tabsBox.setBackgroundColor(grey_bg);
        // bindPage ties the tab strip to the pager, so that selecting a tab and swiping a page
        // stay in step.
        tabsBox.bindPage(pageView);
        adapter.notifyDataSetChanged();
        // Registration is skipped when bus.checkEvent reports the key. The listener is keyed by
        // the class's simple name and reruns init when an "index_fragment" event fires.
        if(!bus.checkEvent("index_fragment")){
            Ioc.get(EventBus.class).registerListener("index_fragment",getClass()
                    .getSimpleName(), new OnEventListener() {
                @Override
                public boolean doInUI(Event event) {
                    init();
                    return super.doInUI(event);
                }
            });
        }
        // The guide overlay starts only after the pager and tabs are set up.
        bus.clearEvents("index_fragment");
        showLeftTip();
    }

    private boolean isShowLeftTiped = false;
    private boolean isShowRightTiped = false;
    /**
     * Reads the saved flag, and if the tip has not been shown yet it waits 400 ms in the
     * background. The overlay work in doInUI then checks that the fragment is still visible and
     * attached.
     */
    private void showLeftTip(){
        isShowLeftTiped = CacheUtils.getBoolean(
                getActivity(), "infoListFragment_left_tip");
        if (!isShowLeftTiped) {
            ThreadWorker.execute(new Task(getActivity()) {

                @Override
                public void doInBackground() {
                    super.doInBackground();
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void doInUI(Object obj, Integer what) {
                    super.doInUI(obj, what);
                    if(!isHidden() && getActivity() != null){
                        // The flag is saved before the overlay is built, so the tip is not offered
                        // again even if the popup is dismissed at once.
                        CacheUtils.putBoolean(getActivity(),
                                "infoListFragment_left_tip", true);
                        TipTopPopWin pop = new TipTopPopWin(getActivity());
                        // The overlay is built only when the host is an IndexTabActivity, because
                        // that is where slideBarV comes from. In any other host the flag is still
                        // saved but nothing is shown, so the right tip never follows.
                        if(getActivity() != null && getActivity() instanceof IndexTabActivity){
                            IndexTabActivity tab = (IndexTabActivity) getActivity();
                            TipTopPopWin.Point point = new TipTopPopWin.Point(tab.slideBarV);
                            pop.addViewCirclePoint(point);
                            ImageView imageView = new ImageView(getActivity());
                            imageView.setImageResource(R.drawable.cover_help_arrow);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(IUtil.dip2px(getActivity(), 80), IUtil.dip2px(getActivity(), 80));
                            // The arrow sits just below the highlighted view: with y 40 and h 60,
                            // topMargin is 100.
                            params.topMargin = point.y + point.h;
                            params.leftMargin = IUtil.dip2px(getActivity(), 20);
                            pop.addView(imageView, params);
                            ImageView image = new ImageView(getActivity());
                            image.setId(net.duohuo.core.R.id.text);
                            image.setImageResource(R.drawable.cover_help_editprofile);
                            RelativeLayout.LayoutParams imageVparams = new RelativeLayout.LayoutParams(IUtil.getDisplayWidth(),RelativeLayout.LayoutParams.WRAP_CONTENT);
                            imageVparams.addRule(RelativeLayout.BELOW, 1);
                            pop.addView(image, imageVparams);
                            // Dismissing the left tip chains into showRightTip, so the two tips
                            // appear one after the other.
                            pop.setOnDismissListener(new TipTopPopWin.OnDismissListener() {

                                @Override
                                public void onDismiss() {
                                    showRightTip();
                                }
                            });
                            pop.show(getActivity());
                        }

                    }
                }
            });
        }
    }
    @BindView(R.id.navi_action)
    View naviActionV ;
    @BindView(R.id.navi_title)
    View  navititlepicV;
    /**
     * Follows the same flow as showLeftTip with a 300 ms delay, circles naviActionV and aligns the
     * arrow to the right edge.
     */
    private void showRightTip(){
        isShowRightTiped = CacheUtils.getBoolean(
                getActivity(), "infoListFragment_right_tip");
        if (!isShowRightTiped) {
            ThreadWorker.execute(new Task(getActivity()) {

                @Override
                public void doInBackground() {
                    super.doInBackground();
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void doInUI(Object obj, Integer what) {
                    super.doInUI(obj, what);
                    // Skipped if the fragment is hidden or detached.
                    if(!isHidden() && getActivity() != null){
                        CacheUtils.putBoolean(getActivity(),
                                "infoListFragment_right_tip", true);
                        TipTopPopWin pop = new TipTopPopWin(getActivity());
                        TipTopPopWin.Point point = new TipTopPopWin.Point(naviActionV);
                        pop.addViewCirclePoint(point);
                        ImageView imageView = new ImageView(getActivity());
                        imageView.setImageResource(R.drawable.coverguide_arrow_right);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(IUtil.dip2px(getActivity(), 80), IUtil.dip2px(getActivity(), 80));
                        params.topMargin = point.y + point.h;
                        params.leftMargin = IUtil.dip2px(getActivity(), 20);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT) ;
                        pop.addView(imageView, params);
                        ImageView image = new ImageView(getActivity());
                        image.setId(net.duohuo.core.R.id.text);
                        image.setImageResource(R.drawable.cover_help_indexshortcut);
                        RelativeLayout.LayoutParams imageVparams = new RelativeLayout.LayoutParams(IUtil.getDisplayWidth(),RelativeLayout.LayoutParams.WRAP_CONTENT);
                        imageVparams.addRule(RelativeLayout.BELOW, 1);
                        pop.addView(image, imageVparams);
                        pop.show(getActivity());
                    }
                }
            });
        }
    }

    ConfigService configService;

    /**
     * Opens a ShortPopuView centred over the pager.
     */
    @OnClick(R.id.navi_action)
    public void onNavActionClick(View view){
        ShortPopuView shortPopuView = new ShortPopuView(getActivity()) ;
        shortPopuView.showAtLocation(pageView, Gravity.CENTER, 0, 0);
    }

    /**
     * Loads the tab JSON and rebuilds the tabs only when the JSON has changed. An empty or null
     * config returns early and keeps the current tabs. On the first call tabstring is "", so its
     * hash differs from that of any non-empty config and the new tabs are applied.
     */
    public void init() {

        String tabspage = configService.loadPage("index_fragment");
        if (TextUtils.isEmpty(tabspage)) {
            return;
        }
        //相同不处理
        if(tabstring == null || !StrUtil.md5(tabspage).equals(StrUtil.md5(tabstring))){
            tabstring = tabspage;
            tabs = JSON.parseArray(tabstring, Tab.class);
            tabsBox.addTabs(tabs);
            // The tab strip is hidden when there are fewer than two tabs, so 0 or 1 tab gives
            // GONE.
            tabsBox.setVisibility(tabs.size() > 1 ? View.VISIBLE:View.GONE);
            // Every slot is reset to null so that pages are rebuilt from the new links, and the
            // adapter is told only if it already exists.
            fragments.clear();
            for (int i = 0; i < tabs.size(); i++) {
                fragments.add(null) ;
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // getHost() makes sure the fragment is attached before resources are read. A non-empty
            // index_title string hides navititlepicV.
            if (getHost() != null && !TextUtils.isEmpty(getResources().getString(R.string.index_title))) {
                navititlepicV.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Takes the current page's cached fragment, guarded by a size check, and looks up its
     * R.id.listview. A list counts as at the top when its first visible position is 0 and its
     * first child's top is 0, or when it has no child. A list at the top auto-refreshes if it is a
     * MagListView, and any other list scrolls smoothly to 0. For example, with position 0 but a
     * child top of -30, the list scrolls up instead of refreshing.
     */
    @Override
    public void refresh() {
        Fragment fragment = null;
        if (fragments.size() > pageView.getCurrentItem()) {
            fragment = fragments.get(pageView.getCurrentItem());
        }
        ListView listV = null;
        if (fragment != null && fragment.getView() != null) {
            listV = (ListView) fragment.getView().findViewById(
                    R.id.listview);
        }
        if (listV != null) {
            boolean isTop = false;
            if (listV.getFirstVisiblePosition() == 0) {
                View topChildView = listV.getChildAt(0);
                isTop = topChildView == null || topChildView.getTop() == 0;
            }
            if (isTop) {
                if (listV instanceof MagListView) {
                    ((MagListView) listV).autoRefresh();
                }
            } else {
                listV.smoothScrollToPosition(0);
            }
        }
    }
}
