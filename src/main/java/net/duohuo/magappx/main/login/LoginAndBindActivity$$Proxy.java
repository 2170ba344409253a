/*
 * Fills a LoginAndBindActivity before use: six of its views get IUtil.touchAlpha, and three string
 * fields are read from the launching Intent. Each extra is looked up under its camelCase key
 * first, otherwise under the key converted by StrUtil.camel2Underline. qqWx falls back to "qqWx"
 * when both lookups give nothing or an empty string. The two event methods do nothing.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class LoginAndBindActivity$$Proxy  implements IProxy<LoginAndBindActivity> {

    @Override
    public  void inject(Context context, LoginAndBindActivity target) {
        IUtil.touchAlpha(target.passwordClearV);
        IUtil.touchAlpha(target.phoneClearV);
        IUtil.touchAlpha(target.codeClearV);
        IUtil.touchAlpha(target.nameClearV);
        IUtil.touchAlpha(target.passwordShowOrHide);
        IUtil.touchAlpha(target.loginV);

        // hasExtra selects the key; when the camelCase key is absent the converted key is read,
        // and that may still give null.
        if(target.getIntent().hasExtra("accessToken")) {
            target.accessToken = target.getIntent().getStringExtra("accessToken");
        } else {
           target.accessToken = target.getIntent().getStringExtra(StrUtil.camel2Underline("accessToken"));
        }
        if(target.getIntent().hasExtra("qqWx")) {
            target.qqWx = target.getIntent().getStringExtra("qqWx");
        } else {
           target.qqWx = target.getIntent().getStringExtra(StrUtil.camel2Underline("qqWx"));
        }
    // For example, with neither key present the value is null and becomes "qqWx"; accessToken and
    // openid get no such default.
    if(target.qqWx == null || target.qqWx.length() == 0){
        target.qqWx = "qqWx";
    }
        if(target.getIntent().hasExtra("openid")) {
            target.openid = target.getIntent().getStringExtra("openid");
        } else {
           target.openid = target.getIntent().getStringExtra(StrUtil.camel2Underline("openid"));
        }
    }

    /**
     * No events are wired for this activity.
     */
    @Override
    public  void injectEvent(LoginAndBindActivity target) {
    }


    @Override
    public  void unInjectEvent( LoginAndBindActivity target) {

    }
}
