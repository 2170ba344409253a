/*
 * Copies the launching intent's "code" extra into ChangePhoneActivity.code, using the key produced
 * by StrUtil.camel2Underline("code") when the exact key is absent. The event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ChangePhoneActivity$$Proxy implements IProxy<ChangePhoneActivity> {
    @Override
    public void inject(Context context, ChangePhoneActivity target) {
        if (target.getIntent().hasExtra("code")) {
            target.code = target.getIntent().getStringExtra("code");
        } else {
            target.code = target.getIntent().getStringExtra(StrUtil.camel2Underline("code"));
        }


    }

    @Override
    public void injectEvent(ChangePhoneActivity target) {
    }

    @Override
    public void unInjectEvent(ChangePhoneActivity target) {
    }
}
