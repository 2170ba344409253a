/*
 * Fills VideoPicActivity's url and urlPic fields from its launching intent. For each field it
 * tries the camelCase key first, then the key produced by StrUtil.camel2Underline. The event hooks
 * do nothing.
 */
package net.duohuo.magappx.video.videoplay;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class VideoPicActivity$$Proxy implements IProxy<VideoPicActivity>{
    @Override
    public void inject(Context context, VideoPicActivity target) {
        if(target.getIntent().hasExtra("urlPic")){
           target.urlPic = target.getIntent().getStringExtra("urlPic");
        }else {
           target.urlPic = target.getIntent().getStringExtra(StrUtil.camel2Underline("urlPic"));
        }

        if(target.getIntent().hasExtra("url")){
           target.url = target.getIntent().getStringExtra("url");
        }else {
           target.url = target.getIntent().getStringExtra(StrUtil.camel2Underline("url"));
        }
        // Only url gets a fallback address, used when neither key gives a non-empty value; urlPic
        // can stay null.
        if(target.url==null || target.url.length()==0){
           target.url = "http://203.0.113.17/17/z/z/y/u/zzyuasjwufnqerzvyxgkuigrkcatxr/hc.yinyuetai.com/D046015255134077DDB3ACA0D7E68D45.flv";
        }
    }

    @Override
    public void injectEvent(VideoPicActivity target) {

    }

    @Override
    public void unInjectEvent(VideoPicActivity target) {

    }
}
