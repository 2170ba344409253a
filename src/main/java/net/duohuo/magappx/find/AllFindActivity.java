/*
 * Shows a paged list of activities loaded from find_act_list, each row built as find_item. The
 * empty view reads "暂无活动" when the list has no rows.
 */
package net.duohuo.magappx.find;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.DataViewType;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 活动: 分页的活动列表(find_item), 点一条打开它的链接
 */
@SchemeName("activitylist")
public class AllFindActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("活动");
        DataPageAdapter adapter = new DataPageAdapter(this, API.Find.find_act_list, DataViewType.find_item);
        MagListView listView = (MagListView) findViewById(R.id.listview);
        // Auto-load mode is set before the adapter is attached.
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        // Requests the first page; further pages are fetched through the same adapter.
        adapter.next();
        // The ViewStub is inflated here once, and the inflated view becomes the list's empty view.
        View emptyView = ((ViewStub) findViewById(R.id.empty_box)).inflate();
        ((TextView) emptyView.findViewById(R.id.list_empty_text)).setText("暂无活动");
        listView.setEmptyView(emptyView);
    }
}
