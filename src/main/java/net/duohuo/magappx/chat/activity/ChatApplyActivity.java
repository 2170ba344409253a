/*
 * Shows a paged list of chat applications loaded from API.Chat.listFriend, with each row built by
 * ChatApplicationDataView. The adapter is kept in a field so the event handler can reload it.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.ChatApplicationBean;
import net.duohuo.magappx.chat.dataview.ChatApplicationDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 聊天申请: 同意/删除在行里, 删除成功后(agreeOrdelApply)重新加载
 */
@SchemeName("chatApply")
public class ChatApplyActivity extends MagBaseActivity {

    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("聊天申请");
        adapter = new DataPageAdapter(this, API.Chat.listFriend, ChatApplicationBean.class, ChatApplicationDataView.class);
        // next() starts loading the first page before the list is attached.
        adapter.next();
        ((MagListView) findViewById(R.id.listview)).setAdapter(adapter);
    }

    @OnEvent(name = "agreeOrdelApply")
    public boolean onApplyChange(Event event) {
        // refresh() reloads from the server, so the list reflects the application's state after
        // the change.
        adapter.refresh();
        return false;
    }
}
