/*
 * Runs at launch and passes straight through to the home screen. It refreshes the site config and
 * page layout, then checks the cached ads for the start_page slot. If a cached ad is running now,
 * it shows that ad for three seconds; otherwise it opens the home screen at once. Both paths end
 * in toIndex, which hands any link on and finishes this activity.
 */
package net.duohuo.magappx.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 启动页: 刷新站点配置和页面布局, 打开首页, 把推送带来的 link 交给首页打开;
 * 缓存里有投放中的启动广告时先显示几秒(点击把广告的 link 交给首页), 每次都为下次启动刷新广告缓存
 */
public class WelcomeActivity extends MagBaseActivity {

    // 启动广告的广告位
    static final String AD_PLACE = "start_page";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 站点配置和页面布局, 首页的 tab 用到
        Ioc.get(SiteConfig.class).refresh();
        ConfigService configService = Ioc.get(ConfigService.class);
        configService.loadPage();
        // Reads the ads cached earlier before loadAd runs, so this launch shows what the previous
        // launch stored while the cache refreshes for the next one.
        List<PicAd> ads = configService.listAdFromCache(AD_PLACE);
        configService.loadAd(AD_PLACE, null);
        // Current time in seconds, compared with the ad's beginTime and endTime.
        long time = System.currentTimeMillis() / 1000;
        for (int i = 0; ads != null && i < ads.size(); i++) {
            final PicAd ad = ads.get(i);
            // Both bounds are exclusive. The first ad whose window holds the current time is the
            // one shown.
            if (ad.beginTime < time && ad.endTime > time) {
                hasNavigatorBar(false);
                setContentView(R.layout.activity_welcome);
                FrescoImageView picV = (FrescoImageView) findViewById(R.id.ad_pic);
                picV.loadView(ad.pic, R.color.image_def);
                picV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toIndex(ad.link);
                    }
                });
                // After 3000 ms the home screen opens with the push link, if no tap has already
                // left the page.
                picV.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toIndex(getIntent().getStringExtra("link"));
                    }
                }, 3000);
                // Returning here skips the direct toIndex below while the ad is on screen.
                return;
            }
        }
        toIndex(getIntent().getStringExtra("link"));
    }

    void toIndex(String link) {
        // A tap on the ad calls finish, so the delayed task that runs later does nothing instead
        // of opening the home screen a second time.
        if (isFinishing()) {
            return;
        }
        UrlSchemeProxy.MainIndex mainIndex = UrlSchemeProxy.mainIndex(this);
        if (!TextUtils.isEmpty(link)) {
            // A null or empty link opens the home screen alone.
            mainIndex.toUrl(link);
        }
        mainIndex.go();
        finish();
    }
}
