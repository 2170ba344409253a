/*
 * Sets up a ChangePasswordActivity by taking its DhDB and UserPreference from Ioc, passing five of
 * its clickable views to IUtil.touchAlpha, and reading the caller's fromWhere string from the
 * launching Intent; those view fields are assigned by ChangePasswordActivity_ViewBinding, so
 * binding has to run before inject for them to be non-null.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ChangePasswordActivity$$Proxy implements IProxy<ChangePasswordActivity> {

	public void inject(Context context, ChangePasswordActivity target){
		target.db = Ioc.get(context,DhDB.class);
		target.preference = Ioc.get(context,UserPreference.class);
		IUtil.touchAlpha(target.codeClearV);
		IUtil.touchAlpha(target.changePasswordV);
		IUtil.touchAlpha(target.passwordClearV);
		IUtil.touchAlpha(target.phoneClearV);
		IUtil.touchAlpha(target.codeGetV);
		// The camelCase key wins when present; otherwise the key converted by
		// StrUtil.camel2Underline is tried, and if neither extra exists getStringExtra returns
		// null, leaving fromWhere null.
		if (target.getIntent().hasExtra("fromWhere")) {
			target.fromWhere = target.getIntent().getStringExtra("fromWhere");
		}else {
			target.fromWhere =  target.getIntent().getStringExtra(StrUtil.camel2Underline("fromWhere"));
		}
	}


	/**
	 * Empty because this screen registers no events through the proxy; its listeners are attached
	 * by the view binding.
	 */
	public void injectEvent(ChangePasswordActivity target) {
	}

	public void unInjectEvent(ChangePasswordActivity target) {
	}

}
