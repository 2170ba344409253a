/*
 * Fills a ThreadSortActivity's fid, jumpTo and circleId fields from its launching intent. Each
 * value is read under its camelCase key when present, otherwise under the key from
 * StrUtil.camel2Underline. jumpTo is then given a default. The event hooks do nothing.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ThreadSortActivity$$Proxy implements IProxy<ThreadSortActivity> {

    @Override
    public void inject(Context context, ThreadSortActivity obj) {
        // hasExtra picks the key: a missing camelCase extra falls back to the alternate key, and
        // if neither exists the field is null.
        if (obj.getIntent().hasExtra("fid")) {
            obj.fid = obj.getIntent().getStringExtra("fid");
        } else {
            obj.fid = obj.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
        }
        if (obj.getIntent().hasExtra("jumpTo")) {
            obj.jumpTo = obj.getIntent().getStringExtra("jumpTo");
        } else {
            obj.jumpTo = obj.getIntent().getStringExtra(StrUtil.camel2Underline("jumpTo"));
        }

        // A null or empty jumpTo becomes "false", matching the field's declared default.
        if (obj.jumpTo == null || obj.jumpTo.length() == 0) {
            obj.jumpTo = "false";
        }

        if (obj.getIntent().hasExtra("circleId")) {
            obj.circleId = obj.getIntent().getStringExtra("circleId");
        } else {
            obj.circleId = obj.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
        }
    }

    @Override
    public void injectEvent(ThreadSortActivity activity) {

    }

    @Override
    public void unInjectEvent(ThreadSortActivity activity) {

    }

}
