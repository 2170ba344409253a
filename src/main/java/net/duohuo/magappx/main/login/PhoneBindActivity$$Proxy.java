/*
 * Prepares a PhoneBindActivity: it applies a touch alpha effect to its four click targets and
 * fills the type, key and value fields from the launching intent's string extras.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

public class PhoneBindActivity$$Proxy implements IProxy<PhoneBindActivity>{
	public void inject(Context context ,PhoneBindActivity target){
	IUtil.touchAlpha(target.phoneClearV);
	IUtil.touchAlpha(target.codeClearV);
	IUtil.touchAlpha(target.codeGetV);
	IUtil.touchAlpha(target.loginV);
    // Each extra is read by its plain name when present; otherwise the name converted by
    // camel2Underline is used, and a field ends up null if neither key is present.
    if(target.getIntent().hasExtra("type"))
    {
		target.type = target.getIntent().getStringExtra("type");
	}
	else{
		target.type = target.getIntent().getStringExtra(StrUtil.camel2Underline("type"));
	}
    if(target.getIntent().hasExtra("key")){
		target.key = target.getIntent().getStringExtra("key");
	}
	else{
		target.key = target.getIntent().getStringExtra(StrUtil.camel2Underline("key"));
	}
    if(target.getIntent().hasExtra("value"))
    {
		target.value = target.getIntent().getStringExtra("value");
	}
	else{
		target.value = target.getIntent().getStringExtra(StrUtil.camel2Underline("value"));
	}
}
    
   	public void injectEvent(PhoneBindActivity target){
	}
	
	public void unInjectEvent(PhoneBindActivity target){
	}
}
