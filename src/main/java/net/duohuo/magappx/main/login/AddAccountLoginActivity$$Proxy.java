/*
 * Fills the activity's @Inject fields from Ioc for the given context and applies touchAlpha to the
 * two clear buttons marked @ClickAlpha. The event hooks do nothing.
 */
package net.duohuo.magappx.main.login;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class AddAccountLoginActivity$$Proxy implements IProxy<AddAccountLoginActivity> {

    public void inject(Context context, AddAccountLoginActivity target) {
        target.preference = Ioc.get(context, UserPreference.class);
        target.bus = Ioc.get(context, EventBus.class);
        // Reads the clear-button fields at the moment inject is called, so the views must be bound
        // before this runs.
        IUtil.touchAlpha(target.passwordClearV);
        IUtil.touchAlpha(target.nameClearV);
    }


    public void injectEvent(AddAccountLoginActivity target) {

    }

    public void unInjectEvent(AddAccountLoginActivity target) {

    }

}
