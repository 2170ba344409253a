/*
 * Fills the injected fields of a ClockInContentDetailActivity. It first takes the EventBus and the
 * UserPreference from Ioc. It then reads the comment_id and id intent extras, trying the literal
 * key first and falling back to the key that StrUtil.camel2Underline returns. injectEvent and
 * unInjectEvent leave the instance untouched.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;

public class ClockInContentDetailActivity$$Proxy implements IProxy<net.duohuo.magappx.circle.clockin.ClockInContentDetailActivity> {


    public void inject(Context context, net.duohuo.magappx.circle.clockin.ClockInContentDetailActivity instance) {

        instance.bus = Ioc.get(context,net.duohuo.core.eventbus.EventBus.class);



        instance.preference = Ioc.get(context,net.duohuo.magappx.main.login.model.UserPreference.class);


        // If neither key is in the intent, getStringExtra returns null, so the field ends up null.
        // The activity then treats comment_id as empty.
        if(instance.getIntent().hasExtra("comment_id")){
        instance.comment_id = instance.getIntent().getStringExtra("comment_id");
        } else{
        instance.comment_id = instance.getIntent().getStringExtra(net.duohuo.core.util.StrUtil.camel2Underline("comment_id"));
        }
        if(instance.getIntent().hasExtra("id")){
        instance.id = instance.getIntent().getStringExtra("id");
        } else{
        instance.id = instance.getIntent().getStringExtra(net.duohuo.core.util.StrUtil.camel2Underline("id"));
        }

    }

    public void injectEvent(net.duohuo.magappx.circle.clockin.ClockInContentDetailActivity instance) {


    }

    public void unInjectEvent(net.duohuo.magappx.circle.clockin.ClockInContentDetailActivity instance) {

    }

}
