/*
 * Fills a BusinessListActivity's injected members. The event bus comes from Ioc. Each of circleId
 * and fid is read from the launching intent under its plain key, or under the
 * StrUtil.camel2Underline form of that key when the plain key is absent.
 */
package net.duohuo.magappx.circle.business;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;

public class BusinessListActivity$$Proxy implements IProxy<BusinessListActivity> {
  @Override
  public void inject(Context context, BusinessListActivity target) {
    target.bus = Ioc.get(context,EventBus.class);
    if(target.getIntent().hasExtra("circleId")){
      target.circleId = target.getIntent().getStringExtra("circleId");
    } else{
      target.circleId =target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
    }
    if(target.getIntent().hasExtra("fid")){
      target.fid = target.getIntent().getStringExtra("fid");
    } else{
      target.fid =target.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
    }
  }

  /**
   * Nothing is bound or unbound for this activity, so both event hooks are empty.
   */
  @Override
  public void injectEvent(BusinessListActivity target) {
  }

  @Override
  public void unInjectEvent(BusinessListActivity target) {
  }
}
