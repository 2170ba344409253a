/*
 * Lists a chat group's members page by page from the server, under a header row that opens the
 * group's black list. The group id from the intent feeds both the header click and the adapter's
 * request parameter. The title starts at zero members and is updated when the first page reports
 * the total.
 */
package net.duohuo.magappx.openimui.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupMemberBean;
import net.duohuo.magappx.chat.dataview.GroupMemberDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

public class GroupListInfoActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {
    @BindView(R.id.listview)
    MagListView groupMemberLv;
    private DataPageAdapter adapter;
    String group_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        initView();
        initAdapter();
    }

    private void initView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_black_header, null);
        headerView.findViewById(R.id.black_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.groupBlack(GroupListInfoActivity.this).group_id(group_id).go();
            }
        });
        // The header is added before initAdapter sets the adapter, which older ListView versions
        // require for header views.
        groupMemberLv.addHeaderView(headerView);
        getNavigator().setTitle("成员(0)");
        // Read after the click listener is set, which works because the listener reads the field
        // only when tapped; initAdapter must still run after this line.
        group_id = getIntent().getStringExtra("groupId");

    }

    private void initAdapter() {
        adapter = new DataPageAdapter(this, "http://apps.news-portal.example/mag/easemob/ChatGroups/pageChatGroupUser", GroupMemberBean.class, GroupMemberDataView.class);
        adapter.param("groupid", group_id);
        adapter.cache();
        adapter.addOnLoadSuccessCallBack(this);
        // Starts loading, and each finished page is reported to onLoadSuccess through the callback
        // registered above.
        adapter.next();
        groupMemberLv.setAdapter(adapter);
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Only page 1 updates the title, so members_number 12 gives "成员(12)"; the cast assumes the
        // server value is an Integer.
        if (task.getResult().success() && page == 1) {
            int number = (int) task.getResult().get("members_number");
            getNavigator().setTitle("成员(" + number + ")");
        }
    }

}
