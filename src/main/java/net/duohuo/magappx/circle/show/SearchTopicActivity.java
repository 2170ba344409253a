/*
 * Topic picker for a circle: it lists the circle's topics, switches to a keyword search as the
 * user types, and returns the chosen name to the caller. setDataList builds the list only when
 * circle_id is set, and uses one DataPageAdapter whose URL and params onTextChanged and toNet
 * later swap. buildList turns each page into IconName rows, and onLoadSuccess reads page 1's
 * is_exist flag to decide whether the header offers creating the typed topic. Picking a row in
 * either the header or the list goes through toShowPost, which finishes the activity.
 */
package net.duohuo.magappx.circle.show;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.dataview.SearchTopicHeadDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("search_topic")
public class SearchTopicActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack, DataPage.DataBuilder {

	@Extra(def = "allTopic")
	String mark;
	@Extra
	String circle_id;
	@Extra
	String user_id;
	@Extra(def = "no")
	String isInput;
	@BindView(R.id.listview)
	MagListView listView;
	private DataPageAdapter adapter;

	@BindView(R.id.search_clear)
	View searchClear;
	@BindView(R.id.content)
	EditText contentV;

	private SearchTopicHeadDataView searchTopicHeadDataView;
	private IconName iconName;

	/**
	 * Holds the last is_exist value seen on a page-1 load. It starts true, so no create entry
	 * shows before a response says otherwise, and a response without the key keeps the previous
	 * value.
	 */
	boolean isExist = true;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_topic);
		setDataList();

	}

	private void setDataList() {
		// Without a circle_id nothing is built, so adapter stays null and onTextChanged only
		// toggles the clear button.
		if (!TextUtils.isEmpty(circle_id)) {
			String topicApi = "http://apps.portal.example/mag/circle/v1/show/topicPage";
			iconName = new IconName();
			listView.setBackgroundResource(R.color.white);
			searchTopicHeadDataView = new SearchTopicHeadDataView(this);
			listView.addHeaderView(searchTopicHeadDataView.getRootView());
			searchTopicHeadDataView.setOnItemClickListener(new BeanAdapter.OnItemClickListener() {

				@Override
				public void onItemClick(Object data, int position) {
					toShowPost(data);

				}

			});
			adapter = new DataPageAdapter(this, topicApi, "icon_name_line");

			adapter.param("circle_id", circle_id);
			adapter.setOnItemClickListener(new BeanAdapter.OnItemClickListener() {

				@Override
				public void onItemClick(Object data, int position) {
					toShowPost(data);

				}

			});
			// The builder and callback are set before next() so the first page is parsed into
			// IconName rows and checked for is_exist like every later load.
			adapter.setDataBuilder(this);

			adapter.addOnLoadSuccessCallBack(this);
			// 在设置 data builder 之后再请求, 第一页也经 builder 解析
			adapter.next();
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Only an IconName row sets a result: its name goes back under "name", plus doDeal=true when
	 * the caller passed isInput "yes". Any other data finishes without RESULT_OK. The result
	 * reuses the launching intent, so the caller also gets its own extras back.
	 */
	public void toShowPost(Object data) {
		if (data instanceof IconName) {
			getIntent().putExtra("name", ((IconName) data).getName());
			if ("yes".equals(isInput)) {
				getIntent().putExtra("doDeal", true);
			}
			setResult(RESULT_OK, getIntent());
		}
		finish();

	}

	@Override
	public void onLoadSuccess(Task task, int page) {
		if (task.getResult().success()) {
			if (page == 1) {
				JSONObject obj = task.getResult().json();
				if (obj != null) {

					// The header is cleared first so a create entry from an earlier search does
					// not survive a new first page.
					searchTopicHeadDataView.setData(null);
					if (obj.containsKey("is_exist")) {
						// Only the exact string "true" counts as existing; any other value, such
						// as "1", sets isExist false.
						isExist = ("true".equals(obj.getString("is_exist")));
					}

					// offer to create the topic when the searched one does not exist yet
					if (!isExist && !TextUtils.isEmpty(contentV.getText().toString())) {
						// Example: typing abc with is_exist false shows #abc# in the header,
						// flagged as a create entry. The same IconName object is reused on every
						// load.
						iconName.setName("#" + contentV.getText().toString() + "#");
						iconName.setCreateTopic(true);
						searchTopicHeadDataView.setData(iconName);
					}

				}
			}
		}
	}

	@OnTextChanged(R.id.content)
	public void onTextChanged() {
		searchClear.setVisibility(TextUtils.isEmpty(contentV.getText().toString()) ? View.GONE : View.VISIBLE);
		if (adapter == null) {
			return;
		}
		// Emptying the box points the adapter back at the topic page URL and reloads it.
		if (TextUtils.isEmpty(contentV.getText().toString())) {
			adapter.setUrl("http://apps.portal.example/mag/circle/v1/show/topicPage");
			adapter.hideProgress();
			adapter.setDataBuilder(this);
			adapter.refresh();
		} else {
			toNet();
		}

	}

	/**
	 * Each change to non-empty text searches for the whole current text through the same adapter,
	 * so onLoadSuccess and buildList also handle search results.
	 */
	private void toNet() {
		adapter.setUrl("http://apps.portal.example/mag/circle/v1/Show/topicSearch");
		adapter.param("circle_id", circle_id);
		adapter.param("keyword", contentV.getText().toString());
		adapter.setDataBuilder(this);
		adapter.addOnLoadSuccessCallBack(this);
		adapter.refresh();

	}

	@Override
	public List buildList(Result result, int page) {

		// Each row of the result list is serialized again and parsed as IconName, and every parsed
		// item gets link "search_topic_link". A null or empty list is returned unchanged.
		List<IconName> list = JSON.parseArray(result.getList().toJSONString(), IconName.class);

		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setLink("search_topic_link");
			}
		}

		return list;
	}

	@OnClick(R.id.search_clear)
	public void onClear(View v) {
		// Expects the EditText to be the second child of the clear button's parent. Setting empty
		// text fires onTextChanged, which hides the button and restores the topic page.
		ViewGroup p = (ViewGroup) v.getParent();
		((EditText) (p.getChildAt(1))).setText("");
	}

	@OnClick(R.id.cacelClick)
	public void cacelClick(View view) {
		finish();
	}
}
