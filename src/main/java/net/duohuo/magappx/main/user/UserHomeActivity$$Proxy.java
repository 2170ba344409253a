/*
 * Fills a UserHomeActivity from its context and launch intent. The event bus comes from the Ioc
 * container, and userId, username and openBusinessHome are read as string extras. Each extra is
 * looked up first under its camel-case key and, when that key is absent, under the form
 * StrUtil.camel2Underline produces. The two event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class UserHomeActivity$$Proxy implements IProxy<UserHomeActivity>{

	@Override
	public  void inject(Context context, UserHomeActivity target) {
		target.bus = Ioc.get(context, EventBus.class);
		// When neither key form is present, getStringExtra returns null, so the field is set to
		// null and not to a declared default.
		if(target.getIntent().hasExtra("userId")){
			target.userId = target.getIntent().getStringExtra("userId");
		}else {
			target.userId = target.getIntent().getStringExtra(StrUtil.camel2Underline("userId"));
		} 
		if(target.getIntent().hasExtra("username")){
			target.username = target.getIntent().getStringExtra("username");
		}else {
			target.username = target.getIntent().getStringExtra(StrUtil.camel2Underline("username"));
		} 
		if(target.getIntent().hasExtra("openBusinessHome")){
			target.openBusinessHome = target.getIntent().getStringExtra("openBusinessHome");
		}else {
			target.openBusinessHome = target.getIntent().getStringExtra(StrUtil.camel2Underline("openBusinessHome"));
		} 
			
		
	} 

	@Override
	public void injectEvent(UserHomeActivity target) {
		
	}

	@Override
	public void unInjectEvent(UserHomeActivity target) {
		
	}


}
