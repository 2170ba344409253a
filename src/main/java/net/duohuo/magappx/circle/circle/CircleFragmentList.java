/*
 * Shows the circle tab as a header of "tops" views and category tabs above an info list filtered
 * by category. A recommend request fills the header, parses the tab list and loads the first
 * category. Switching tabs stores the chosen id and posts a message whose handler reloads the list
 * and scrolls back to the tabs. A scroll listener moves the tabs between the list header and the
 * fixed tabs_box container.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.circle.model.CircleListItem;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.common.view.NetTabHeadView;
import net.duohuo.magappx.main.indextab.TabFragment;

public class CircleFragmentList extends TabFragment implements NetTabHeadView.OnStringTabChangeListener {
	@BindView(R.id.navi_tabs)
	LinearLayout naviTabs;
	@BindView(R.id.navi_title)
	TextView naviTitle;
	@BindView(R.id.navi_action)
	View naviActionV;

	@BindView(R.id.listview)
	MagListView listView;
	@BindColor(R.color.grey_bg)
	int grey_bg;
	/**
	 * Tab entries parsed from "cats_config"; set only when the recommend response has a non-empty
	 * "tops" array.
	 */
	List<CircleListItem> listItem;

	@BindView(R.id.tabs_box)
	ViewGroup tabsLayout;
	DataPageAdapter adapter;

	private NetTabHeadView tabs;
	LinearLayout topLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containerm, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.circle_index_style_three, null);
		ButterKnife.bind(this, view);

		return view;
	}



	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		naviTitle.setText(getResources().getString(R.string.tab_circle));
		topLayout = new  LinearLayout(getActivity());
		topLayout.setOrientation(LinearLayout.VERTICAL);
		View listPading = View.inflate(getActivity(), R.layout.listv_item_line, null);
		tabs = new NetTabHeadView(getActivity());
		tabs.setOnStringTabChangeListener(this);
		// Header order matters: the tabs are the last header, which the scroll listener and the
		// handler both rely on.
		listView.addHeaderView(topLayout);
		listView.addHeaderView(listPading);
		listView.addHeaderView(tabs.getRootView());
		listView.setBackgroundResource(R.color.white);

		Net net = Net.url("http://apps.sitehost.example/mag/circle/v1/circle/circleRecommend");
		net.showProgress(false);
		net.get(new Task<Result>() {
			@Override
			public void onResult(Result result) {
				JSONArray top=	result.json().getJSONArray("tops");
				if (top!=null&&top.size()!=0){
					DataViewUtil.addView(topLayout,top);
					// Parsing and the first category load happen only inside this branch, so when
					// there are no tops, no tabs are set and the list is not loaded here.
					listItem = JSON.parseArray(result.json().getJSONArray("cats_config").toJSONString(), CircleListItem.class);
					updateCatId(listItem.get(0).getCatId());
					tabs.setTabs(listItem);
				}

			}
		});


		adapter = new DataPageAdapter(getActivity(), "http://apps.sitehost.example/mag/info/v1/info/infoListByCatId", "info_item");
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
			@Override
			public void onScroll(AbsListView v, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// With isOutParent(0) false, the tabs are reset while the first visible row is
				// still above the last header, and placed in tabsLayout otherwise. With three
				// headers, rows 0 and 1 reset and row 2 onward pins them.
				if(!tabs.isOutParent(0)){
					if(firstVisibleItem+1 <= listView.getHeaderViewsCount()-1){
						tabs.resetTabs();
					}else{
						tabs.tabsAddTo(tabsLayout);
					}
				}else{
					tabs.tabsAddTo(tabsLayout);
				}
			}
		});


	}
	/**
	 * Latest tab value from onTabStringChange, read later by the handler.
	 */
	String catId;
	public void updateCatId(String catId) {
		// Replacing cat_id and refreshing reloads the list for that category.
		adapter.param("cat_id", catId);
		adapter.refresh();
	}

	@OnClick(R.id.navi_action)
	public void onNavActionClick(View view) {
		SiteConfig cfig = Ioc.get(SiteConfig.class);
		if(!TextUtils.isEmpty(cfig.seekUrl)){
			UrlSchemeProxy.search(getActivity()).url(cfig.seekUrl).go();
		}
	}

	@Override
	public void onTabStringChange(int tab, String string) {
		this.catId = string;
	    // An uptime of 100 ms is already past, so the message runs on the next main-looper pass;
	    // the tab index is only the message's what value.
	    handler.sendEmptyMessageAtTime(tab,100);
	}
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			updateCatId(catId);
			// Scrolls so the tabs header is at the top after the new category loads.
			listView.setSelection(listView.getHeaderViewsCount()-1);
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending tab messages so the handler does not touch the list after the fragment is
		// destroyed.
		handler.removeCallbacksAndMessages(null);
	}
}
