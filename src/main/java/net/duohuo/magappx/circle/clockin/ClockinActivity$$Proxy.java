/*
 * Fills a ClockinActivity's injected fields before it uses them. It takes the shared EventBus from
 * Ioc and reads circleId and taskId from the launching intent. For each id, when the camel-case
 * extra is absent it reads the underscore form of the same key instead. The event hooks do
 * nothing.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class ClockinActivity$$Proxy implements IProxy<ClockinActivity>{
  @Override
  public void inject(Context context,ClockinActivity target) {
    target.eventBus = Ioc.get(context, EventBus.class);
  // If neither key form is in the intent, getStringExtra returns null, so the field is left null.
  if(target.getIntent().hasExtra("circleId")){
        target.circleId = target.getIntent().getStringExtra("circleId");
      }else{
        target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
      }
  if(target.getIntent().hasExtra("taskId")){
        target.taskId = target.getIntent().getStringExtra("taskId");
      }else{
        target.taskId = target.getIntent().getStringExtra(StrUtil.camel2Underline("taskId"));
      }
  }
  @Override
  public void injectEvent(ClockinActivity target) {
  }
  @Override
  public void unInjectEvent(ClockinActivity target) {
  }
}
