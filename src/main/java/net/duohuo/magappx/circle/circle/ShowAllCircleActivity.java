/*
 * Lists every circle a user has joined, under a fixed title. onCreate points a DataPageAdapter at
 * API.User.joinCircle, maps rows to CircleListRightItem drawn by CircleListRightDataView, and
 * wires it into the list view.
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
 * 用户加入的全部圈子（showAllCircle：user_id、mark）
 */
@SchemeName("showAllCircle")
public class ShowAllCircleActivity extends MagBaseActivity {

    @Extra
    String user_id;
    @Extra
    String mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("全部圈子");
        DataPageAdapter adapter = new DataPageAdapter(this, API.User.joinCircle, CircleListRightItem.class, CircleListRightDataView.class);
        // user_id and mark are taken from the extras and added before next() starts loading, so
        // the requests carry them.
        adapter.param("user_id", user_id);
        adapter.param("mark", mark);
        MagListView listView = (MagListView) findViewById(R.id.listview);
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        adapter.next();
    }
}
