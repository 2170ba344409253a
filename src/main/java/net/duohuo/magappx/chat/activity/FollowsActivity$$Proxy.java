/*
 * Fills FollowsActivity's user_id, action_name and fansCount fields from the starting Intent. Each
 * value is taken from its literal key if that key exists, and otherwise from the
 * StrUtil.camel2Underline form of the key. injectEvent and unInjectEvent are empty.
 */
package net.duohuo.magappx.chat.activity;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class FollowsActivity$$Proxy implements IProxy<FollowsActivity>{
  @Override
  public void inject(Context context, FollowsActivity targetObj) {
    // If the Intent holds neither form of the key, the field becomes null, because that is what
    // getStringExtra returns for an absent key.
    if(targetObj.getIntent().hasExtra("user_id")){
      targetObj.user_id = targetObj.getIntent().getStringExtra("user_id");
    }else{
      targetObj.user_id = targetObj.getIntent().getStringExtra(StrUtil.camel2Underline("user_id"));
    }

    if(targetObj.getIntent().hasExtra("action_name")){
      targetObj.action_name = targetObj.getIntent().getStringExtra("action_name");
    }else{
      targetObj.action_name = targetObj.getIntent().getStringExtra(StrUtil.camel2Underline("action_name"));
    }

    if(targetObj.getIntent().hasExtra("fans_count")){
      targetObj.fansCount = targetObj.getIntent().getStringExtra("fans_count");
    }else{
      targetObj.fansCount = targetObj.getIntent().getStringExtra(StrUtil.camel2Underline("fans_count"));
    }

  }

  @Override
  public void injectEvent(FollowsActivity target) {
  }

  @Override
  public void unInjectEvent(FollowsActivity target) {
  }

}
