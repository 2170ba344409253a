/*
 * The injected DhDB is handed to PushRecordDialog, so clearing works on the same database the
 * adapter reads, and OnClearSuccess refreshes the adapter to show the emptied list. Paging is
 * driven from the scroll listener rather than by the adapter.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.db.DhDB;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.adapter.DbBeanAdapter;
import net.duohuo.magappx.chat.bean.PushRecordBean;
import net.duohuo.magappx.chat.dataview.PushRecordDataView;
import net.duohuo.magappx.chat.view.dialog.PushRecordDialog;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 推送记录: 本地存下的推送, 每页 10 条、新的在前, 滑到底部加载下一页; 点一条打开它的链接; 右上角可清空
 */
public class PushRecordActivity extends MagBaseActivity {

    @Inject
    DhDB db;

    DbBeanAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_record);
        setTitle("推送记录");
        ListView listview = (ListView) findViewById(R.id.listview);
        adapter = new DbBeanAdapter(this, PushRecordBean.class, PushRecordDataView.class);
        adapter.next();
        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires repeatedly while the end is visible, so hasMore is what stops
                // extra requests after the last page. An empty adapter never pages.
                if (adapter.getCount() > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && adapter.hasMore()) {
                    adapter.next();
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added to this list, so position is used directly as the
                // adapter index.
                UrlScheme.toUrl(PushRecordActivity.this, ((PushRecordBean) adapter.getItem(position)).link);
            }
        });
        // Created once and reused each time the action button is pressed.
        final PushRecordDialog dialog = new PushRecordDialog(this, db);
        dialog.setOnClearListener(new PushRecordDialog.OnClearListener() {
            @Override
            public void OnClearSuccess() {
                // refresh() reloads from the first page after the records are cleared.
                adapter.refresh();
            }
        });
        getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }
}
