/*
 * Shows one category's circles as a paged list. onCreate sets the screen title from the title
 * extra and builds a DataPageAdapter against API.Circle.circleGroup. The adapter turns each row
 * into a CircleListRightItem drawn by CircleListRightDataView and is attached to the list view.
 */
package net.duohuo.magappx.circle.circle;

import android.os.Bundle;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.circle.dataview.CircleListRightDataView;
import net.duohuo.magappx.circle.circle.model.CircleListRightItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 一个分类下的圈子（grouplist：type、cateId、title）
 */
@SchemeName("grouplist")
public class CircleSortActivity extends MagBaseActivity {

    @Extra
    String type;
    @Extra
    String cateId;
    @Extra
    String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle(title);
        DataPageAdapter adapter = new DataPageAdapter(this, API.Circle.circleGroup, CircleListRightItem.class, CircleListRightDataView.class);
        // Both query parameters are set before the adapter is attached and next() is called, so
        // the first request already carries cate_id and type.
        adapter.param("cate_id", cateId);
        adapter.param("type", type);
        MagListView listView = (MagListView) findViewById(R.id.listview);
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        adapter.next();
    }
}
