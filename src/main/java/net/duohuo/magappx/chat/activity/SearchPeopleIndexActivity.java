/*
 * Lists ConcernedUsers from API.Chat.myFriend below a FriendSearchHeaderDataView header. The
 * activity registers itself as the adapter's load callback, and when page one loads successfully
 * it stores that response's friend_count on the adapter under the same key.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.ConcernedUsers;
import net.duohuo.magappx.chat.dataview.ConcernedUsersDataView;
import net.duohuo.magappx.chat.dataview.FriendSearchHeaderDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 通讯录: 搜索入口的头部, 下面是官方账号和互相关注的好友(互相关注的数量取第一页的 friend_count)
 */
@SchemeName("contactIndex")
public class SearchPeopleIndexActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("通讯录");
        MagListView listView = (MagListView) findViewById(R.id.listview);
        listView.addHeaderView(new FriendSearchHeaderDataView(this).getRootView());
        adapter = new DataPageAdapter(this, API.Chat.myFriend, ConcernedUsers.class, ConcernedUsersDataView.class);
        // Registered before next(), so the first page's load is reported.
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Only page 1 supplies the count; later pages and failed loads leave the stored value
        // unchanged.
        if (page == 1 && task.getResult() != null && task.getResult().success()) {
            // getIntValue returns 0 when friend_count is absent from the response.
            adapter.set("friend_count", task.getResult().json().getIntValue("friend_count"));
        }
    }
}
