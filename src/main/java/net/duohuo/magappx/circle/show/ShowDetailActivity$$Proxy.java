/*
 * Builds the dependency and intent-extra injector for the show detail screen. Its inject method
 * pulls the shared EventBus and UserPreference from Ioc, then copies three string extras from the
 * activity's intent into the matching fields. The two event hooks have empty bodies.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowDetailActivity$$Proxy implements IProxy<ShowDetailActivity>{

    public void inject(Context context,ShowDetailActivity  target){
		target.bus = Ioc.get(context, EventBus.class);
		target.preference = Ioc.get(context, UserPreference.class);
		// Each extra is read under its exact key when present, otherwise under the underscore form
		// from StrUtil.camel2Underline. A caller can therefore send either spelling, and an absent
		// key leaves the field null.
		if (target.getIntent().hasExtra("jumpToComment")) {
			target.jumpToComment = target.getIntent().getStringExtra("jumpToComment"); 
		}else{
			target.jumpToComment = target.getIntent().getStringExtra(StrUtil.camel2Underline("jumpToComment")); 
		}
		if (target.getIntent().hasExtra("id")) {
			target.id = target.getIntent().getStringExtra("id"); 
		}else{
			target.id = target.getIntent().getStringExtra(StrUtil.camel2Underline("id")); 
		}
		if (target.getIntent().hasExtra("comment_id")) {
			target.comment_id = target.getIntent().getStringExtra("comment_id"); 
		}else{
			target.comment_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("comment_id")); 
		}
    }

    public void unInjectEvent(ShowDetailActivity target) {

    }

    public void injectEvent(ShowDetailActivity target) {

    }
}
