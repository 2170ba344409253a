/*
 * Shows a detail screen for one forum, chosen by the fid and circleId extras. onCreate sets the
 * layout and the title, then builds a header view, a join bar and a single-page adapter, and
 * starts the request. The adapter calls buildList to turn the response's children array into
 * CircleSortItem rows for the child list. It then calls onLoadSuccess, which reads the same
 * response as a ThreadInfoModel to fill the header and the join bar.
 */
package net.duohuo.magappx.circle.forum;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.CircleJoinBottomView;
import net.duohuo.magappx.circle.circle.model.CircleSortItem;
import net.duohuo.magappx.circle.circle.model.JoinInfo;
import net.duohuo.magappx.circle.forum.dataview.ThreadInfoTopView;
import net.duohuo.magappx.circle.forum.model.ThreadInfoModel;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.LinearListView;

@SchemeName("threadInfo")
public class ThreadInfoActivity extends MagBaseActivity implements DataPage.DataBuilder,DataPage.OnLoadSuccessCallBack{

	@Extra
	String circleId;
	@Extra
	String fid;

	@BindView(R.id.childs)
	LinearListView childsV;
	@BindView(R.id.child_title)
	TextView childTitle;
	ThreadInfoTopView circleInfoTopView;
	CircleJoinBottomView joinBottomView;
	DataPageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_circle_info_detail);
		setDataNavi();
		setDataList();
	}
	
	private void setDataNavi(){
		getNavigator().setTitle("详情");
	}

	private void setDataList() {
		// Both views are created before adapter.next(), because onLoadSuccess writes to them when
		// the response arrives.
		circleInfoTopView = new ThreadInfoTopView(this, getRootView());
		joinBottomView = new CircleJoinBottomView(this, getRootView());
		adapter = new DataPageAdapter(getActivity(),"http://apps.example/mag/circle/v1/forum/forumDetail","circle_sort_item");
		adapter.param("fid",fid);
		adapter.param("circle_id",circleId);
		adapter.setDataBuilder(this);
		adapter.singlePage();
		// The callback is added before next() so that the first load reaches onLoadSuccess.
		adapter.addOnLoadSuccessCallBack(this);
		adapter.next();
		childsV.setAdapter(adapter);
	}

	@Override
	public List buildList(Result result, int page) {
		// Each element of data.children becomes one CircleSortItem row; the page argument is not
		// used.
		return JSON.parseArray(result.getData().getJSONArray("children").toJSONString() ,CircleSortItem.class);
	}

	@Override
	public void onLoadSuccess(Task task, int page) {
		// Only page 1 loads are handled here; later pages leave the header, title and join bar as
		// they are.
		if(page != 1){
			return;
		}
		// The child-list heading shows only when the adapter holds at least one row, so a forum
		// with no children gets no heading.
		childTitle.setVisibility(adapter.getCount() > 0?View.VISIBLE:View.GONE);
		ThreadInfoModel circleInfoModel = JSON
				.parseObject(task.getResult().getData().toJSONString(), ThreadInfoModel.class);
		// The join bar pairs the joined flag from the response with the circleId extra, not with
		// an id from the response.
		joinBottomView.setData(new JoinInfo(circleInfoModel.isjoined(),circleId));
		circleInfoTopView.setData(circleInfoModel);
	}
}
