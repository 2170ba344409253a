/*
 * Fills a UserInfoActivity's four injected dependencies from the Ioc container, looking each one
 * up by class with the given context. It then gives the ten views marked ClickAlpha a touch alpha
 * effect. The two event hooks do nothing for this activity.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.main.login.model.UserPreference;

public class UserInfoActivity$$Proxy implements IProxy<UserInfoActivity> {
    @Override
    public void inject(final Context context, final UserInfoActivity target) {
        target.bus = Ioc.get(context, EventBus.class);
        target.preference = Ioc.get(context, UserPreference.class);
        target.db = Ioc.get(context, DhDB.class);
        target.siteConfig = Ioc.get(context, SiteConfig.class);
        // These calls read the activity's view fields, so inject only works on views if it runs
        // after those views have been bound.
        IUtil.touchAlpha(target.taskLayoutV);
        IUtil.touchAlpha(target.signLayoutV);
        IUtil.touchAlpha(target.settingLayoutV);
        IUtil.touchAlpha(target.inviteLayoutV);
        IUtil.touchAlpha(target.topicLayoutV);
        IUtil.touchAlpha(target.scoreLayoutV);
        IUtil.touchAlpha(target.levelLayoutV);
        IUtil.touchAlpha(target.shopLayoutV);
        IUtil.touchAlpha(target.userLayoutV);
        IUtil.touchAlpha(target.coinLayoutV);
    }

    @Override
    public void injectEvent(final UserInfoActivity target) {
    }

    @Override
    public void unInjectEvent(final UserInfoActivity target) {
    }

}
