/*
 * Fills SettingActivity's @Inject fields from the Ioc container using the given context, then
 * applies IUtil.touchAlpha to its three @ClickAlpha views; the event hooks do nothing.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class SettingActivity$$Proxy implements IProxy<SettingActivity> {

  public void inject(final Context context, final SettingActivity target) {
    target.preference = Ioc.get(context, UserPreference.class);
  	target.bus = Ioc.get(context, EventBus.class);
  	target.db = Ioc.get(context, DhDB.class);
    
    // Reads target.view, headV and clearCacheV, so this has to run after those views are bound;
    // otherwise the fields are still null.
    IUtil.touchAlpha(target.view);
    IUtil.touchAlpha(target.headV);
    IUtil.touchAlpha(target.clearCacheV);
  }

  public void injectEvent(final SettingActivity target) {
  }

  public void unInjectEvent(final SettingActivity target) {
  }

}
