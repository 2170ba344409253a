/*
 * Hosts one fragment full screen. The fragment comes from the local link in the "url" extra and is
 * placed in fragment_content.
 */
package net.duohuo.magappx.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 整屏显示一个 fragment, extra url 为该 fragment 的本地链接
 */
public class FragmentDisplayActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNavigatorBar(false);
        setContentView(R.layout.activity_fragment_display);
        Fragment fragment = UrlScheme.urlToFragment(getIntent().getStringExtra("url"));
        if (fragment != null) {
            // 链接的参数也放进本界面的 extras: 有的 fragment(如 showList 的 circleId)从界面的 intent 读
            getIntent().putExtras(fragment.getArguments());
        }
        // After a recreation the fragment manager restores the earlier fragment, so adding it
        // again would show it twice.
        if (fragment != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment).commit();
        }
    }
}
