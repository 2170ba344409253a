package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ChangePasswordActivity$$Proxy implements IProxy<ChangePasswordActivity> {

	public void inject(Context ct, ChangePasswordActivity e){
		e.db = Ioc.get(ct,DhDB.class);
		e.preference = Ioc.get(ct,UserPreference.class);
		IUtil.touchAlpha(e.codeClearV);
		IUtil.touchAlpha(e.changePasswordV);
		IUtil.touchAlpha(e.passwordClearV);
		IUtil.touchAlpha(e.phoneClearV);
		IUtil.touchAlpha(e.codeGetV);
		if (e.getIntent().hasExtra("fromWhere")) {
			e.fromWhere = e.getIntent().getStringExtra("fromWhere");
		}else {
			e.fromWhere =  e.getIntent().getStringExtra(StrUtil.camel2Underline("fromWhere"));
		}
	}


	public void injectEvent(ChangePasswordActivity e) {
	}

	public void unInjectEvent(ChangePasswordActivity e) {
	}

}
