/*
 * Sets up a page titled 公告 on the data_view_blank layout; catId arrives as an injected extra from
 * the route.
 */
package net.duohuo.magappx.common.activity;

import android.os.Bundle;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 滚动公告的列表页(路由 rollingNotice)
 */
@SchemeName("rollingNotice")
public class RollingNoticeActivity extends MagBaseActivity {

    @Extra
    String catId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_view_blank);
        setTitle("公告");
    }
}
