/*
 * Builds the bottom tab bar and switches between tab fragments. addTab inflates a tab view and
 * routes its clicks to onTabClick. Clicking the current tab again calls refresh on its fragment. A
 * tab marked needLogin opens the login page when no user is logged in. Otherwise select hides the
 * previous fragment and shows the new one, adding it on its first selection.
 */
package net.duohuo.magappx.main.indextab;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magapp.R;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 往底部 tab 栏加入 tab, 点击时切换显示对应的 fragment(创建一次, 之后显示/隐藏);
 * 再次点击当前 tab 调用其 refresh, needLogin 的 tab 未登录时打开登录页
 */
public class TabBuilder implements TabView.OnTabClickListener {

    FragmentActivity activity;
    ViewGroup tabBar;
    ViewGroup frameLayout;
    /**
     * The selected tab; it is null until the first call to select.
     */
    TabView current;

    public TabBuilder(FragmentActivity activity, ViewGroup tabBar, ViewGroup frameLayout) {
        this.activity = activity;
        this.tabBar = tabBar;
        this.frameLayout = frameLayout;
    }

    /**
     * Takes two icon resources, a label and the fragment class; the tab starts unchecked until
     * select is called.
     */
    public TabView addTab(int icon_n, int icon_f, String text, Class<? extends TabFragment> clazz) {
        View view = LayoutInflater.from(activity).inflate(R.layout.index_tab_item, tabBar, false);
        tabBar.addView(view);
        TabView tabView = new TabView(view, clazz);
        tabView.frameLayout = frameLayout;
        tabView.setIconAndText(icon_n, icon_f, text);
        tabView.setChecked(false);
        tabView.setOnTabClickListener(this);
        return tabView;
    }

    @Override
    public void onTabClick(TabView tabView) {
        if (tabView == current) {
            current.getFragment().refresh();
        } else if (tabView.needLogin && !UserApi.checkLogin()) {
            UrlSchemeProxy.login(activity).go();
        } else {
            select(tabView);
        }
    }

    public void select(TabView tabView) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (current != null) {
            current.setChecked(false);
            transaction.hide(current.getFragment());
        }
        TabFragment fragment = tabView.getFragment();
        // A fragment is added the first time it is selected and only shown after that, so its
        // views and state survive switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(tabView.frameLayout.getId(), fragment);
        }
        // Runs at once, so isAdded is already true on the next select; it is also allowed after
        // the activity's state is saved.
        transaction.commitNowAllowingStateLoss();
        tabView.setChecked(true);
        current = tabView;
    }
}
