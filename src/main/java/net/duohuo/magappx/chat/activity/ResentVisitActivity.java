/*
 * Shows one paged list of visitors loaded from API.Chat.visitor, with each row built by
 * VisiterDataView. No click handling is attached here.
 */
package net.duohuo.magappx.chat.activity;

import android.os.Bundle;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.VisiterBean;
import net.duohuo.magappx.chat.dataview.VisiterDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 最近访客
 */
@SchemeName("visitorlist")
public class ResentVisitActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("最近访客");
        // The adapter is only a local variable, so nothing in this class reloads it after the
        // first next() call.
        DataPageAdapter adapter = new DataPageAdapter(this, API.Chat.visitor, VisiterBean.class, VisiterDataView.class);
        adapter.next();
        ((MagListView) findViewById(R.id.listview)).setAdapter(adapter);
    }
}
