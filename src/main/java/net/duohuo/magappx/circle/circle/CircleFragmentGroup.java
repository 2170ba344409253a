/*
 * Shows the circle tab as a list of circle categories, each laid out as rows of two circles, with
 * a header of "tops" views above the list. The adapter's data builder turns each server category
 * into row objects, and a load-success callback refills the header whenever page 1 arrives. Four
 * event-bus listeners refresh the list on join, login, sign-out and account-switch events, and
 * they are removed in onDestroy under the same keys. The navigation action opens the site's search
 * page.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.circle.dataview.CircleGroupDataView;
import net.duohuo.magappx.circle.circle.model.CircleGroupItem;
import net.duohuo.magappx.common.dataview.DataViewUtil;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.indextab.TabFragment;

public class CircleFragmentGroup extends TabFragment {

	@BindView(R.id.navi_tabs)
	LinearLayout naviTabs;
	@BindView(R.id.navi_title)
	TextView naviTitle;
	@BindView(R.id.navi_action)
	View naviActionV;

	@BindView(R.id.listview)
	MagListView listView;

	/**
	 * Created in onActivityCreated; the event listeners call refresh() on it, so it must exist
	 * before they are registered.
	 */
	DataPageAdapter adapter;
	private EventBus bus;
	LinearLayout topLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup containerm, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout's root params are not resolved against the
		// container.
		View view = inflater.inflate(R.layout.circle_index_style_four, null);
		ButterKnife.bind(this, view);

		return view;
	}



	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		naviTitle.setText(getResources().getString(R.string.tab_circle));



		adapter = new DataPageAdapter(getActivity(), "http://apps.sitehost.example/mag/circle/v1/circle/circleClassifyList",
				CircleGroupItem.class, CircleGroupDataView.class);
		// Each server category becomes one or more row objects, each holding an "item" array of up
		// to two circles; only a category's first row carries its "title". A failed result yields
		// null instead of a list.
		adapter.setDataBuilder(new DataPage.DataBuilder() {
									   @Override
									   public List buildList(Result result, int page) {
										   if(result.success()){

											   JSONArray jsa = new JSONArray();
											   for (int i = 0; i < result.getList().size(); i++) {
												   JSONObject showItemJo = result.getList().getJSONObject(i);
												   JSONArray array = showItemJo.getJSONArray("circle_list");
												   JSONArray jsonArray = new JSONArray();
												  // The bound rounds an odd size up to even, so a
												  // trailing single circle still gets a row. For 3
												  // circles the bound is 4: j=0 makes row [0,1] with
												  // the title, j=2 makes row [2]. For 0 circles no row
												  // is made.
												  for(int j = 0;j<array.size() + array.size()%2;j= j+2){//2个一排
													  JSONObject jo = new JSONObject();
													  JSONArray ziArray = new JSONArray();
													  ziArray.add(array.getJSONObject(j));
													  // ziArray is stored by reference, so the second
													  // circle added below still ends up in this row.
													  jo.put("item",ziArray);
													  if(j == 0)
														jo.put("title", showItemJo.getString("name"));//title只有第一行才有
													  jsonArray.add(jo);
													  if(j+1<array.size()){
														  ziArray.add(array.getJSONObject(j+1));
													  }
												  }

												   jsa.addAll(jsonArray);
											   }
											 return TypeBean.parseList(jsa.toJSONString(), CircleGroupItem.class);
										   }

										 return null;
									   }
								   });
		  // Vertical container for the "tops" views; added as a header before setAdapter so it
		  // sits above the rows.
		  topLayout = new  LinearLayout(getContext());
		topLayout.setOrientation(LinearLayout.VERTICAL);
		listView.addHeaderView(topLayout);
		adapter.cache();
		adapter.next();
		  listView.setAdapter(adapter);
		  adapter.addOnLoadSuccessCallBack(new DataPage.OnLoadSuccessCallBack() {
			  @Override
			  public void onLoadSuccess(Task task, int page) {
				  // Only page 1 rebuilds the header; removeAllViews stops a refresh from stacking
				  // a second copy of the tops.
				  if(page ==1 && task.getResult().success()){
					  topLayout.removeAllViews();
					  JSONArray top=	task.getResult().json().getJSONArray("tops");
					  if (top!=null&&top.size()!=0){
						  DataViewUtil.addView(topLayout,top);
					  }
				  }
			  }
		  });
		  bus = Ioc.get(EventBus.class);
		// Each listener is keyed by the class's simple name, which onDestroy uses to remove the
		// same four listeners.
		bus.registerListener("circle_join_change", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				adapter.refresh();
				return super.doInUI(event);
			}
		});
		bus.registerListener("loginSuccess", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				adapter.refresh();
				return super.doInUI(event);
			}
		});
		bus.registerListener("sign_out", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				adapter.refresh();
				return super.doInUI(event);
			}
		});
		bus.registerListener("switchAcccount", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				adapter.refresh();
				return super.doInUI(event);
			}
		});

	}

	@OnClick(R.id.navi_action)
	public void onNavActionClick(View view) {
		SiteConfig cfig = Ioc.get(SiteConfig.class);

		// An empty or null seekUrl leaves the click without effect.
		if(!TextUtils.isEmpty(cfig.seekUrl)){
			UrlSchemeProxy.search(getActivity()).url(cfig.seekUrl).go();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bus.unregisterListener("circle_join_change", getClass().getSimpleName());
		bus.unregisterListener("loginSuccess", getClass().getSimpleName());
		bus.unregisterListener("sign_out", getClass().getSimpleName());
		bus.unregisterListener("switchAcccount", getClass().getSimpleName());
	}



}
