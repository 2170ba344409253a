/*
 * Copies the activity's string extras from its launching Intent into its fields, and gives two
 * clickable views touch-alpha feedback. Each extra is looked up first under its exact key. If that
 * key is absent, the key passed through StrUtil.camel2Underline is used instead. Only accountType
 * and type get fallbacks when the value is missing or empty; the other fields stay null when
 * neither key is present. The two event hooks do nothing.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class RegisterActivity$$Proxy implements IProxy<RegisterActivity> {
	@Override
	public void inject(final Context context , final RegisterActivity activity ){
		// These are the same two views the activity marks with @ClickAlpha.
		IUtil.touchAlpha(activity.nameClearV);
		IUtil.touchAlpha(activity.registerV);

if(activity.getIntent().hasExtra("accountType")){
	activity.accountType = activity.getIntent().getStringExtra("accountType");
}else{
	activity.accountType = activity.getIntent().getStringExtra(StrUtil.camel2Underline("accountType"));
}
// Null and empty are treated alike, so an extra set to "" still becomes "loginAccount".
if(activity.accountType==null || activity.accountType.length() == 0){
	activity.accountType = "loginAccount";
}

if(activity.getIntent().hasExtra("accessToken")){
	activity.accessToken = activity.getIntent().getStringExtra("accessToken");
}else{
	activity.accessToken = activity.getIntent().getStringExtra(StrUtil.camel2Underline("accessToken"));
}

if(activity.getIntent().hasExtra("type")){
	activity.type = activity.getIntent().getStringExtra("type");
}else{
	activity.type = activity.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
}
// As with accountType, an absent or empty type falls back to "register", which onRegister then
// sends to the server.
if(activity.type==null || activity.type.length() == 0){
	activity.type = "register";
}

if(activity.getIntent().hasExtra("openid")){
	activity.openid = activity.getIntent().getStringExtra("openid");
}else{
	activity.openid = activity.getIntent().getStringExtra(StrUtil.camel2Underline("openid"));
}

if(activity.getIntent().hasExtra("code")){
	activity.code = activity.getIntent().getStringExtra("code");
}else{
	activity.code = activity.getIntent().getStringExtra(StrUtil.camel2Underline("code"));
}

if(activity.getIntent().hasExtra("security_code")){
	activity.security_code = activity.getIntent().getStringExtra("security_code");
}else{
	activity.security_code = activity.getIntent().getStringExtra(StrUtil.camel2Underline("security_code"));
}

if(activity.getIntent().hasExtra("phone")){
	activity.phone = activity.getIntent().getStringExtra("phone");
}else{
	activity.phone = activity.getIntent().getStringExtra(StrUtil.camel2Underline("phone"));
}

	}
	@Override
	public void injectEvent(RegisterActivity t) {
	}
	@Override
	public void unInjectEvent(RegisterActivity t) {
	}
}
