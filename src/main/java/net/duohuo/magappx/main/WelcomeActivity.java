package net.duohuo.magappx.main;

import android.os.Bundle;
import android.text.TextUtils;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 启动页: 刷新站点配置和页面布局, 打开首页, 把推送带来的 link 交给首页打开
 */
public class WelcomeActivity extends MagBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 站点配置和页面布局, 首页的 tab 用到
        Ioc.get(SiteConfig.class).refresh();
        Ioc.get(ConfigService.class).loadPage();
        UrlSchemeProxy.MainIndex mainIndex = UrlSchemeProxy.mainIndex(this);
        String link = getIntent().getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            mainIndex.toUrl(link);
        }
        mainIndex.go();
        finish();
    }
}
