/*
 * Fills a ShowMemberActivity's injected fields: preference and bus come from the Ioc container for
 * the given context, and circle_id comes from the intent extras. The event hooks are empty.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowMemberActivity$$Proxy implements IProxy<ShowMemberActivity> { 
	public ShowMemberActivity$$Proxy() { 
	}

	public void inject(Context ___context, ShowMemberActivity target) { 
		target.preference = Ioc.get(___context, UserPreference.class);
		target.bus = Ioc.get(___context, EventBus.class);
		// The "circle_id" key wins when present; otherwise the key from StrUtil.camel2Underline is
		// read, and circle_id ends up null if neither extra exists.
		if (target.getIntent().hasExtra("circle_id")){
			target.circle_id = target.getIntent().getStringExtra("circle_id");
		}else{
			target.circle_id= target.getIntent().getStringExtra(StrUtil.camel2Underline("circle_id"));
		}
	}

	public void unInjectEvent(ShowMemberActivity target) { 
	}

	public void injectEvent(ShowMemberActivity target) { 
	}
}
