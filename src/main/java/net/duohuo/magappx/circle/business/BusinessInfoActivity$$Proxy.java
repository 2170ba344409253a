/*
 * Fills BusinessInfoActivity's circleId and fid from its launching intent. Each key is read in
 * camelCase when present, otherwise in the form StrUtil.camel2Underline gives. A value absent
 * under both keys leaves the field null. The two event hooks do nothing.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class BusinessInfoActivity$$Proxy implements IProxy<BusinessInfoActivity> {
    
    @Override
    public void inject(Context context, BusinessInfoActivity target) {
        if (target.getIntent().hasExtra("circleId")) {
            target.circleId = target.getIntent().getStringExtra("circleId");
        } else {
            target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
        }

        if (target.getIntent().hasExtra("fid")) {
            target.fid = target.getIntent().getStringExtra("fid");
        } else {
            target.fid = target.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
        }

    }

    @Override
    public void injectEvent(BusinessInfoActivity target) {

    }

    @Override
    public void unInjectEvent(BusinessInfoActivity target) {

    }
    
}
