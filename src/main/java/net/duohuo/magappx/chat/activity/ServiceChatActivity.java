/*
 * Pages the conversation from API.Chat.serviceChatPage into the list and posts new text to
 * API.Chat.serviceChat as the message parameter. The input is cleared as soon as the request is
 * sent, not when it succeeds.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.dataview.ServiceChatDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 客服聊天, 标题为 extra name: 与客服的对话分页显示; 输入文字发给客服, 发出后重新加载
 */
@SchemeName("serviceChat")
public class ServiceChatActivity extends MagBaseActivity {

    /**
     * Filled from the launching intent's name extra and used as the title.
     */
    @Extra
    String name;

    DataPageAdapter adapter;
    EditText chatEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter);
        setTitle(name);
        chatEt = (EditText) findViewById(R.id.mail_chat_et);
        adapter = new DataPageAdapter(this, API.Chat.serviceChatPage, CommunityDbBean.class, ServiceChatDataView.class);
        adapter.next();
        ((MagListView) findViewById(R.id.mail_chat_lv)).setAdapter(adapter);
        findViewById(R.id.chat_bottom_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not trimmed, so whitespace-only text is still sent.
                String content = chatEt.getText().toString();
                // 空的不发
                if (!TextUtils.isEmpty(content)) {
                    send(content);
                    chatEt.setText("");
                }
            }
        });
    }

    private void send(String content) {
        Net net = Net.url(API.Chat.serviceChat);
        net.param("message", content);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // Nothing is shown on failure. Only a success calls refresh(), which reloads the
                // conversation so the sent message appears from the server.
                if (result.success()) {
                    adapter.refresh();
                }
            }
        });
    }
}
