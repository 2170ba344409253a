/*
 * Copies three string extras from the launching Intent into FansActivity's fields. Each extra is
 * read under its given key when present; otherwise it is read under the key passed through
 * StrUtil.camel2Underline. The event hooks do nothing.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class FansActivity$$Proxy implements IProxy<FansActivity>{
  @Override
  public void inject(Context context, FansActivity targetObj) {
    // When neither key is in the Intent, getStringExtra returns null, so the field is left null.
    if(targetObj.getIntent().hasExtra("action_name")){
      targetObj.action_name = targetObj.getIntent().getStringExtra("action_name");
    }else{
      targetObj.action_name = targetObj.getIntent().getStringExtra(StrUtil.camel2Underline("action_name"));
    }

    if(targetObj.getIntent().hasExtra("user_id")){
      targetObj.user_id = targetObj.getIntent().getStringExtra("user_id");
    }else{
      targetObj.user_id = targetObj.getIntent().getStringExtra(StrUtil.camel2Underline("user_id"));
    }

    if(targetObj.getIntent().hasExtra("fans_count")){
      targetObj.fansCount = targetObj.getIntent().getStringExtra("fans_count");
    }else{
      targetObj.fansCount = targetObj.getIntent().getStringExtra(StrUtil.camel2Underline("fans_count"));
    }

  }

  @Override
  public void injectEvent(FansActivity target) {
  }

  @Override
  public void unInjectEvent(FansActivity target) {
  }

}
