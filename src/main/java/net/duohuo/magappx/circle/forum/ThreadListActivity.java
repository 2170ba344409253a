/*
 * Lists the threads of one forum from a cached, paged request. Above the rows sit three header
 * views: a forum header with order, type, essence, sort and filter controls, a pinned-thread
 * block, and a second empty-state block. Each header control sets or clears a request param and
 * refreshes the adapter, and onActivityResult merges the filter screen's result into params.
 * onLoadSuccess records whether the load succeeded, shows the server message on failure, and on a
 * successful page 1 rebuilds the headers and sets the title and name. The post button waits on
 * that success flag, and both a post result and the threadPost event refresh the list.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.circle.forum.dataview.ThreadItemDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadListHeadDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadListTopHeadDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadSecondEmptyDataView;
import net.duohuo.magappx.circle.forum.model.SecondEmptyItem;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.circle.forum.model.ThreadContent;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagSearchListView;
import net.duohuo.magappx.main.login.UserApi;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadListActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {


	ThreadListHeadDataView headV;
	ThreadListTopHeadDataView topsV;
	ThreadSecondEmptyDataView secondEmptyDataView;

	@BindView(R.id.listview)
	MagSearchListView listview;
	


	@Extra
	String circleId;

	@Extra
	String fid;

	DataPageAdapter adapter;

	/**
	 * Set to true once a page 1 response has a circle with at least one sort type; nothing sets it
	 * back to false.
	 */
	boolean showSort = false;


	@Inject
	DhDB db;
	@Inject
	EventBus bus;
	/**
	 * Circle name from the last successful page 1, passed on to the post screen.
	 */
	String name;

	/**
	 * Holds the essence flag from onHotChange and the has-rows flag from onLoadSuccess, and is
	 * handed to secondEmptyDataView.
	 */
	private SecondEmptyItem secondEmptyItem;

	/**
	 * Filter screen state as JSON strings. They are sent back to the filter screen when it opens
	 * again and are emptied when the sort type changes.
	 */
	private String firstJsonStr = "";
	private String secondJsonStr = "";
	/**
	 * Result of the latest load; the post button does nothing while this is false.
	 */
	private boolean isLoadSuccess = false;
	/**
	 * Param names applied by the last filter, kept so they can be nulled before the next filter is
	 * applied.
	 */
	private Set<String> filterKeys = new HashSet<String>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_search_activity);

		adapter = new DataPageAdapter(getActivity(),"http://apps.example/mag/circle/v1/forum/forumViewv2",ThreadContent.class,ThreadItemDataView.class);
		// circle_id is sent only when the extra is non-empty, while fid is always set.
		if(!TextUtils.isEmpty(circleId)){
			adapter.param("circle_id", circleId);
		}

		adapter.setKeyName("tid");
		adapter.param("fid", fid);
		adapter.cache();
		adapter.addOnLoadSuccessCallBack(this);
		// A threadPost event refreshes the list. The listener is keyed by the class's simple name,
		// and onDestroy removes it with the same key.
		bus.registerListener("threadPost", getClass().getSimpleName(), new OnEventListener() {
			@Override
			public boolean doInUI(Event event) {
				adapter.hideProgress();
				adapter.refresh();
				return super.doInUI(event);
			}
		});

		headV = new ThreadListHeadDataView(this);
		headV.setOnAction(new ThreadListHeadDataView.OnAction() {
			// Last chosen sort type id, starting at 0, kept so onSortByFilter can pass it to the
			// filter screen.
			public int sortId;

			@Override
			public void onOrderChange(ThreadCircle.OrdersBean orderBean) {
				adapter.param("order", orderBean.getValue());
				adapter.refresh();
			}

			@Override
			public void onTypeChange(ThreadCircle.TypesBeanX.TypesBean typesBean) {
				// A deselected type sends an empty string for type instead of dropping the param.
				adapter.param("type", typesBean.isSelect() ? typesBean.getId() : "");
				adapter.refresh();
			}

			@Override
			public void onHotChange(boolean isHot) {
				// The flag is stored on secondEmptyItem, whose view is only redrawn by
				// onLoadSuccess on a successful page 1.
				secondEmptyItem.setEssence(isHot);
				if (isHot) {
					// Essence on sends digest as true; off sets digest to null.
					adapter.param("digest", isHot);
				} else {
					adapter.param("digest", null);
				}
				adapter.refresh();
			}

			@Override
			public void onSortChange(ThreadCircle.SortsBean.TypesBeanXX typesBeanXX) {
				sortId = typesBeanXX.getId();
				// A new sort type discards the saved filter strings, so the next filter screen
				// gets empty strings.
				firstJsonStr = "";
				secondJsonStr = "";
				adapter.param("sortid", typesBeanXX.isSelect() ? sortId : "");
				// The header's filter box is visible only while a sort type is selected.
				headV.getRootView().findViewById(R.id.filter_box).setVisibility(typesBeanXX.isSelect() ? View.VISIBLE : View.GONE);
				adapter.refresh();
			}

			@Override
			public void onSortByFilter() {
				// The result comes back through onActivityResult with REQUEST_FILTER_SEARCH.
				UrlSchemeProxy.filter_activity(ThreadListActivity.this)
						.sortid(sortId)
						.fid(fid)
						.firstJsonStr(firstJsonStr)
						.secondJsonStr(secondJsonStr)
						.goForResult(REQUEST_FILTER_SEARCH);
			}
		});
		secondEmptyItem = new SecondEmptyItem();
		topsV = new ThreadListTopHeadDataView(this);
		secondEmptyDataView = new ThreadSecondEmptyDataView(this);
		listview.setBackgroundResource(R.color.white);
		listview.addHeaderView(headV.getRootView());
		listview.addHeaderView(topsV.getRootView());
		listview.addHeaderView(secondEmptyDataView.getRootView());
		listview.setAdapter(adapter);
		listview.autoLoad();

		getNavigator()
				.setSecondAction(R.drawable.navi_icon_post_n,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Taps are ignored until the latest load has succeeded. A null
								// circleId is replaced with an empty string before it is passed
								// on.
								if(isLoadSuccess){
									if (circleId == null) {
										circleId = "";
									}
									UserApi.afterLogin(ThreadListActivity.this, new UserApi.LoginCallBack() {
										@Override
										public void onLogin() {
											// Forums with sort types open the sort picker first;
											// others go straight to the post screen. Both come
											// back with REQUEST_POST.
											if (showSort) {
												UrlSchemeProxy.threadSort(ThreadListActivity.this).fid(fid)
														.circleId(circleId)
														.goForResult(REQUEST_POST);
											} else {
												UrlSchemeProxy.threadPost(ThreadListActivity.this)
														.circleId(circleId)
														.fid(fid)
														.name(name)
														.goForResult(REQUEST_POST);
											}
										}
									});
								}
							}
						});

		// Tapping the list's head view opens search with the configured seekUrl and this fid, and
		// only when seekUrl is non-empty.
		listview.getHeadView().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SiteConfig config = Ioc.get(SiteConfig.class);
				if (!TextUtils.isEmpty(config.seekUrl)) {
					UrlSchemeProxy.search(getActivity()).url(config.seekUrl)
							.fid(fid)
							.go();
				}
			}
		});
		// The first load starts only after the headers, the adapter, the callbacks and
		// secondEmptyItem all exist, since onLoadSuccess uses them.
		adapter.next();

	}


	public static final int REQUEST_FILTER_SEARCH = 4105;
	public static final int REQUEST_POST = 4104;


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK leave params and the list unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_FILTER_SEARCH) {
				firstJsonStr = data.getStringExtra("firstJson");
				secondJsonStr = data.getStringExtra("secondJson");
				boolean isFilterEmpty = false;
				// The filter counts as empty when both strings contain {} or the first contains
				// clickReset. For example, firstJson {} with secondJson {} gives true.
				if ((firstJsonStr.contains("{}") && secondJsonStr.contains("{}")) || firstJsonStr.contains("clickReset")) {
					isFilterEmpty = true;
				}
				headV.setFilterBox(isFilterEmpty);
				// The second part's keys override the first part's on clashes, then every merged
				// key becomes a request param. Keys sent by the previous filter are dropped first.
				JSONObject sumJson = new JSONObject();
				try {
					JSONObject firstJson = new JSONObject(firstJsonStr);
					for (Iterator it = firstJson.keys();it.hasNext();) {
						String key = (String) it.next();
						String value = firstJson.optString(key);
						sumJson.put(key, value);
					}
					JSONObject secondJson = new JSONObject(secondJsonStr);
					for (Iterator it = secondJson.keys();it.hasNext();) {
						String key = (String) it.next();
						String value = secondJson.optString(key);
						sumJson.put(key, value);
					}

					// Example: if the last filter set a and b and the new one has only b, then a
					// is nulled and b gets its new value.
					for (String oldKey : filterKeys) {
						adapter.param(oldKey, null);
					}
					filterKeys.clear();
					for (Iterator it = sumJson.keys(); it.hasNext(); ) {
						String key = (String) it.next();
						String value = sumJson.optString(key);
						adapter.param(key, value);
						filterKeys.add(key);
					}

					adapter.hideProgress();
					adapter.refresh();
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (requestCode == REQUEST_POST) {
				// Returning from the post or sort screen with RESULT_OK reloads the list.
				adapter.hideProgress();
				adapter.refresh();
			}
		}
	}

	@OnEvent(name = "circle_join_change")
	public boolean onJoinChange(Event event){

		Object[] params = event.getParams();
		// Only a two-element payload of a circle id string and a join flag is read; other shapes
		// are ignored, and the method always returns true.
		if(params != null && params.length == 2){
			String circleId = (String)params[0];
			boolean isJoin = (boolean)params[1];
			// Only join changes for this screen's own circle update the header, once it has data.
			if(this.circleId != null && this.circleId.equals(circleId) && headV.getData() != null){
				headV.getData().setJoined(isJoin);
				headV.notifyChange();
			}
		}
		return true;
	}


	@Override
	public void onLoadSuccess(Task task, int page) {

		// A null result leaves isLoadSuccess at its previous value.
		if (task.getResult() != null) {
			isLoadSuccess = task.getResult().success();
			if (!isLoadSuccess) {
				// A ViewStub inflates only once and then leaves the layout. After that,
				// findViewById returns null, and later failures keep showing the first message.
				ViewStub stub = (ViewStub) this.findViewById(R.id.empty_box);
				if (stub != null) {
					stub.inflate();
					View emptyView = this.findViewById(R.id.listview_empty);
					String showHintMsg = TextUtils.isEmpty(task.getResult().msg()) ? "" : task.getResult().msg();
					TextView centerText = ((TextView) emptyView.findViewById(R.id.list_empty_text));
					// The message is rendered as HTML; a null or empty msg shows empty text.
					centerText.setText(Html.fromHtml(showHintMsg));
					emptyView.setVisibility(View.VISIBLE);
				}
			}

			// Headers are rebuilt only from a successful page 1 response.
			if (isLoadSuccess && page == 1) {
				com.alibaba.fastjson.JSONObject json = task.getResult().json();
				if(json != null){

					// Pinned threads come from toplist; a missing or empty array clears the block
					// with null.
					JSONArray toplist = json.getJSONArray("toplist");
					if(toplist !=null &&toplist.size()>0){
						List<ThreadContent> list = JSON.parseArray(toplist.toJSONString(), ThreadContent.class);
						if (list!=null && list.size() >= 0) {
							topsV.setData(list);
						}
					}else{
						topsV.setData(null);
					}
					if(json.getJSONObject("circle") != null){
						ThreadCircle circle = JSON.parseObject(json.getJSONObject("circle").toJSONString(), ThreadCircle.class);
						// A circle with at least one sort type turns on the sort picker for
						// posting.
						if (circle.getSorts() != null && circle.getSorts().getTypes() != null && circle.getSorts().getTypes().size() > 0) {
							showSort = true;
						}
						name = circle.getName();
						getNavigator().setTitle(circle.getName());
						headV.setData(circle);

						// hasList tells the second empty block whether page 1 returned any regular
						// rows. It is only updated when the response includes a circle.
						JSONArray list = task.getResult().getList();
						boolean hasList = (list != null && list.size() > 0);
						secondEmptyItem.setHasList(hasList);
						secondEmptyDataView.setData(secondEmptyItem);
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the threadPost listener added in onCreate, using the same key.
		if (bus != null) {
			bus.unregisterListener("threadPost", getClass().getSimpleName());
		}

	}
}
