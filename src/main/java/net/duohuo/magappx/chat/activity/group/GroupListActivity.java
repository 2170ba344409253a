/*
 * Lists the chat groups the user has joined, loaded in one page from the server through a
 * DataPageAdapter that renders each GroupListBean with GroupListDataView. When the list is empty,
 * an inflated empty box shows a group-chat picture and a hint text.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupListBean;
import net.duohuo.magappx.chat.dataview.GroupListDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("groupChatlist")
public class GroupListActivity extends MagBaseActivity {
    /**
     * Bound by Butter Knife; it must be bound before initAdapter sets the adapter on it.
     */
    @BindView(R.id.listview)
    MagListView listView;
    private DataPageAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        initView();
        initAdapter();
    }

    private void initAdapter() {
        // The adapter owns the request, turns each result item into a GroupListBean and renders it
        // with GroupListDataView.
        adapter = new DataPageAdapter(this, "http://app.example/mag/easemob/ChatGroups/listJoinedChatGroups", GroupListBean.class, GroupListDataView.class);
        adapter.cache();
        // Marked single-page, so the whole list comes from one request.
        adapter.singlePage();
        // Starts the first load; the list fills in when the answer arrives.
        adapter.next();
        listView.setAdapter(adapter);
        // A ViewStub can be inflated only once, and initAdapter is called only from onCreate, so
        // this runs a single time.
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        View view = stub.inflate();
        final ImageView iv = (ImageView) view.findViewById(R.id.list_empty_image);
        final TextView tv = (TextView) view.findViewById(R.id.list_empty_text);
        // The empty box is customised before it is handed to the list.
        iv.setImageResource(R.drawable.defaultpage_groupchat);
        tv.setText("报名活动后可加入群聊哦");
        // The inflated box becomes the list's empty view.
        listView.setEmptyView(view);
    }

    private void initView() {
        getNavigator().setTitle("群聊");

    }


}
