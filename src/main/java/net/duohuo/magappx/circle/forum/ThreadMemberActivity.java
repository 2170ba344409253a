/*
 * Shows a forum's member list, with a moderator block and a title line as list headers.
 * setDataList adds both headers and then starts a paged request for circle_id and fid. On a
 * successful page 1, onLoadSuccess puts the member count and a moderator marker into the title,
 * then fills the moderator block from the same response's moderators array. Later pages only add
 * rows through the adapter.
 */
package net.duohuo.magappx.circle.forum;

import android.os.Bundle;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.dataview.CircleTitleDataView;
import net.duohuo.magappx.circle.forum.dataview.ThreadMemberTopDataView;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.dataview.model.Title;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("threadMember")
public class ThreadMemberActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

	@Extra
	String circle_id;
	@Extra
	String fid;
	@BindView(R.id.listview)
	MagListView listView;

	ThreadMemberTopDataView threadMemberTopDataView;
	CircleTitleDataView titleDataView;
	private Title title;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_activity);
		setDataNavi();
		setDataList();
	}

	private void setDataNavi(){
		getNavigator().setTitle("成员");
	}

	private void setDataList() {

		listView.setBackgroundResource(R.color.white);
		threadMemberTopDataView = new ThreadMemberTopDataView(this);
		titleDataView = new CircleTitleDataView(this);
		title = new Title();
		listView.addHeaderView(threadMemberTopDataView.getRootView());
		listView.addHeaderView(titleDataView.getRootView());

		// The adapter stays a local variable; only the list keeps a reference to it.
		DataPageAdapter adapter = new DataPageAdapter(getActivity(),"http://apps.example/mag/circle/v1/forum/forumFansList","show_memeber");
		adapter.param("circle_id",circle_id);
		adapter.param("fid",fid);
		adapter.next();
		adapter.addOnLoadSuccessCallBack(this);

		listView.setAutoLoad();

		listView.setAdapter(adapter);
	}


	@Override
	public void onLoadSuccess(Task task, int page) {
		if (task.getResult().success() && page == 1) {
			// fans_count is parsed as JSON and cast to int, so it must hold an integer; for
			// example, 12 gives 共有12名成员(按照成员活跃度排名).
			int count = (int) JSON.parse(task.getResult().json().getString("fans_count"));
			JSONArray modArray = (JSONArray) JSON.parse(task.getResult().get("moderators").toString());
			int mod_count = modArray.size();
			title.setTitle("共有" + count + "名成员(按照成员活跃度排名)");
			// The title gets -1 when there are no moderators and 0 otherwise. For example, an
			// empty moderators array gives -1.
			title.setModCount(mod_count == 0 ? -1 : 0);
			titleDataView.setData(title);
		}
		boolean success = task.getResult().success();
		// Repeats the page 1 success check and parses moderators a second time, this time into
		// ShowMember objects.
		if(success == true && page == 1){
			List<ShowMember> showMembers = JSON.parseArray(task.getResult().json()
					.getJSONArray("moderators")
					.toJSONString(), ShowMember.class);
			boolean hasModerators = (showMembers != null && showMembers.size() > 0);
			// With no moderators, the top block is left as it was rather than cleared.
			if (hasModerators) {
				threadMemberTopDataView.setData(showMembers);
			}
		}

	}

}
