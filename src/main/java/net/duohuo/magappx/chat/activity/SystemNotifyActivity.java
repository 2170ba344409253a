/*
 * Shows system notifications by merging a local database cache with newer ones fetched from the
 * server. onCreate lists the stored rows newest first and marks them read. It then requests only
 * items after the saved request_time. buildList saves each fetched item as a new unread row, moves
 * the per-user timestamp forward and returns the whole table again. Both methods share the
 * adapter, timeKey and the database, so timeKey must be set before the first request.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.chat.dataview.SystemNotifyDataView;
import net.duohuo.magappx.chat.view.dialog.SystemNotifyDialog;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 系统通知: 同系统提醒, 本地存的通知加上服务器上 request_time 之后的新通知; 打开即已读
 */
@SchemeName("systemNotify")
public class SystemNotifyActivity extends MagBaseActivity implements DataPage.DataBuilder {

    @Inject
    DhDB db;

    DataPageAdapter adapter;

    String timeKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        getNavigator().setTitle("系统通知");
        final SystemNotifyDialog dialog = new SystemNotifyDialog(this, db);
        dialog.setOnClearListener(new SystemNotifyDialog.OnClearListener() {
            @Override
            public void OnClearSuccess() {
                adapter.refresh();
            }
        });
        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
        // The key is per user, so each account keeps its own fetch time; for example, user 42 uses
        // "42notify_time".
        timeKey = Ioc.get(UserPreference.class).getUserId() + "notify_time";
        adapter = new DataPageAdapter(this, API.Chat.notifyList, SystemNotifyDbBean.class, SystemNotifyDataView.class);
        adapter.param("request_time", CacheUtils.getLong(this, timeKey));
        adapter.setDataBuilder(this);
        adapter.singlePage();
        List<SystemNotifyDbBean> list = db.queryList(SystemNotifyDbBean.class, "1=1 ORDER BY id desc");
        adapter.addAll(list);
        // Opening the screen counts as reading every stored notice, and each row is written back
        // with isRead 1.
        for (SystemNotifyDbBean bean : list) {
            bean.isRead = 1;
            db.update(bean);
        }
        adapter.next();
        ((MagListView) findViewById(R.id.listview)).setAdapter(adapter);
    }

    @Override
    public List buildList(Result result, int page) {
        if (result.success() && result.getList() != null) {
            for (SystemNotifyDbBean bean : JSON.parseArray(result.getList().toJSONString(), SystemNotifyDbBean.class)) {
                // Clearing id keeps the server's id out of the local row, and isRead 0 stores each
                // fetched notice as unread.
                bean.id = 0;
                bean.isRead = 0;
                db.save(bean);
            }
            // This is in seconds, not milliseconds, and becomes the next request_time, so later
            // requests ask only for notices after this moment.
            long now = System.currentTimeMillis() / 1000;
            CacheUtils.putLong(this, timeKey, now);
            adapter.param("request_time", now);
        }
        // The whole table is returned even when the request failed, so the list still shows cached
        // rows.
        return db.queryList(SystemNotifyDbBean.class, "1=1 ORDER BY id desc");
    }
}
