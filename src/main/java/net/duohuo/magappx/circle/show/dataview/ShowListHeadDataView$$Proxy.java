/*
 * Applies IUtil.touchAlpha to the two ShowListHeadDataView views marked @ClickAlpha, topicMoreV
 * and showBoxV, when inject runs. injectEvent and unInjectEvent have empty bodies and change
 * nothing.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class ShowListHeadDataView$$Proxy implements IProxy<net.duohuo.magappx.circle.show.dataview.ShowListHeadDataView> {

    @Override
    public void injectEvent(net.duohuo.magappx.circle.show.dataview.ShowListHeadDataView target) {

    }

    @Override
    public void unInjectEvent(net.duohuo.magappx.circle.show.dataview.ShowListHeadDataView target) {

    }

    @Override
    public void inject(final Context context, final net.duohuo.magappx.circle.show.dataview.ShowListHeadDataView target) {
        IUtil.touchAlpha(target.topicMoreV);
        IUtil.touchAlpha(target.showBoxV);

    }

}
