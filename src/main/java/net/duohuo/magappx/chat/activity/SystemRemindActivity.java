/*
 * Shows the signed-in user's system reminders from a local table that is topped up from the
 * server. initView first fills the list from the stored rows and marks each one as read. It then
 * sets up a DataPageAdapter whose results pass through buildList, where each fetched reminder is
 * saved as a new row, the whole table is reread into mList, and that full list is returned as the
 * page. A per-user time kept in SharedPreferencesUtil is sent as request_time and moved forward
 * after each successful fetch. A long press deletes one row, and the menu dialog's clear callback
 * refreshes the adapter.
 */
package net.duohuo.magappx.chat.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Result;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.bean.SystemRemindBean;
import net.duohuo.magappx.chat.bean.SystemRemindDbBean;
import net.duohuo.magappx.chat.dataview.SystemRemindDataView;
import net.duohuo.magappx.chat.util.OnClickUtil;
import net.duohuo.magappx.chat.view.dialog.SystemRemindDialog;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

@SchemeName("systemRemind")
public class SystemRemindActivity extends MagBaseActivity implements DataPage.DataBuilder {
    @BindView(R.id.listview)
    MagListView listview;

    DataPageAdapter adapter;

    private SystemRemindDialog dialog;

    @Inject
    DhDB db;

    /**
     * Latest result of reading the whole reminder table in ascending id order; both query helpers
     * and the delete handler write it, and buildList returns it.
     */
    private List<SystemRemindDbBean> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_remind_view);
        initView();
    }

    private void initView() {
        getNavigator().setTitle("系统提醒");
        dialog = new SystemRemindDialog(this, db);

        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

        adapter = new DataPageAdapter(this, "http://apps.sample-news.example/mag/user/v1/UserNotify/remindList", SystemRemindDbBean.class, SystemRemindDataView.class);
        SharedPreferencesUtil sharedPreferencesUtil = Ioc.get(SharedPreferencesUtil.class);
        UserPreference userPreference = Ioc.get(UserPreference.class);
        // The stored time is keyed by user id, so each account sends its own last fetch time;
        // buildList stores it in seconds.
        String requestTime = sharedPreferencesUtil.getSystemNotifyTime(userPreference.getUserId());
        adapter.param("request_time", requestTime);
        adapter.setDataBuilder(this);
        adapter.next();
        adapter.singlePage();
        listview.setAdapter(adapter);
        listview.hideMoreView();
        // Stored rows are shown before any network result arrives; this must run after the adapter
        // is created because it adds to it.
        queryFromDbBeforeNet();

        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        View emptyView = stub.inflate();
        ImageView mEmptyImage = (ImageView) emptyView.findViewById(R.id.list_empty_image);
        TextView mEmptyText = (TextView) emptyView.findViewById(R.id.list_empty_text);
        mEmptyImage.setImageResource(R.drawable.inform);
        mEmptyText.setText("暂无系统提醒");
        listview.setEmptyView(emptyView);

        dialog.setOnClearListener(new SystemRemindDialog.OnClearListener() {
            @Override
            public void OnClearSuccess() {
                adapter.refresh();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean isFastDoubleClick = OnClickUtil.isFastDoubleClick();
                if (!isFastDoubleClick) {
                    // Subtracting the header count turns the ListView position into an adapter
                    // index, and a fast second tap is ignored so the link is not opened twice.
                    SystemRemindDbBean bean = (SystemRemindDbBean) adapter.getItem(position - listview.getHeaderViewsCount());
                    UrlScheme.toUrl(SystemRemindActivity.this, bean.link);
                }
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Header rows are not reminders, and returning false leaves the long press
                // unhandled.
                if (position < listview.getHeaderViewsCount()) {
                    return false;
                }
                Ioc.get(IDialog.class).showDialog(SystemRemindActivity.this, "提示", "确定删除这条系统消息？", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        if (what == DialogInterface.BUTTON_POSITIVE) {
                            SystemRemindDbBean dbBean = (SystemRemindDbBean) adapter.getItem(position - listview.getHeaderViewsCount());
                            // The row is deleted by id and the list is then rebuilt from a fresh
                            // query rather than by removing one adapter item, so the screen and
                            // the table stay in step.
                            db.delete(SystemRemindDbBean.class, "id=?", dbBean.id);
                            mList = db.queryList(SystemRemindDbBean.class, "1=1 ORDER BY id asc");
                            adapter.clear();
                            adapter.addAll(mList);
                        }
                    }
                });
                return true;
            }
        });
    }

    @Override
    public List buildList(Result result, int page) {
        if (result.success()) {
            if (page == 1) {
                List<SystemRemindBean> systemRemindBeanList = JSON.parseArray(result.getList().toJSONString(), SystemRemindBean.class);
                for (SystemRemindBean bean : systemRemindBeanList) {
                    SystemRemindDbBean dbBean = new SystemRemindDbBean();
                    dbBean.content = bean.getContent();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // format(Long) treats the number as milliseconds since the epoch in the
                    // device's time zone; for example, 60000 is one minute after 1970-01-01 00:00
                    // UTC, shown as yyyy-MM-dd HH:mm.
                    dbBean.time = formatter.format(Long.valueOf(bean.getCreate_time()));
                    dbBean.link = bean.getLink();
                    // New rows start unread; queryFromDbBeforeNet marks them read the next time
                    // initView runs.
                    dbBean.isRead = 0;
                    db.save(dbBean);
                }
            }
        }
        queryFromDbAfterNet();
        SharedPreferencesUtil sharedPreferencesUtil = Ioc.get(SharedPreferencesUtil.class);
        UserPreference userPreference = Ioc.get(UserPreference.class);
        if (result.success()) {
            // The new time is in seconds. Updating the adapter's parameter makes a later refresh,
            // such as the one after clearing, send the new value.
            sharedPreferencesUtil.setSystemNotifyTime(userPreference.getUserId(), System.currentTimeMillis() / 1000);
            adapter.param("request_time", sharedPreferencesUtil.getSystemNotifyTime(userPreference.getUserId()));
        }

        return mList;
    }

    /**
     * 从库查询消息列表(服务器拉取之后)
     */
    private void queryFromDbAfterNet() {
        mList = db.queryList(SystemRemindDbBean.class, "1=1 ORDER BY id asc");
    }

    /**
     * 从库查询消息列表
     */
    private void queryFromDbBeforeNet() {
        mList = db.queryList(SystemRemindDbBean.class, "1=1 ORDER BY id asc");
        // An empty table or a null query result leaves the adapter untouched.
        if (mList == null || mList.size() == 0) {
            return;
        }
        for (SystemRemindDbBean dbBean : mList) {
            dbBean.isRead = 1;
            db.update(dbBean);
        }
        adapter.addAll(mList);
        adapter.notifyDataSetChanged();
    }
}
