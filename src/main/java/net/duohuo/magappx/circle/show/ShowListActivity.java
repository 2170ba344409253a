/*
 * Activity holding a circleId intent extra, filled by ShowListActivity$$Proxy.
 */
package net.duohuo.magappx.circle.show;

import net.duohuo.core.annotation.Extra;
import net.duohuo.magappx.common.base.MagBaseActivity;

public class ShowListActivity extends MagBaseActivity {
    @Extra(def = "")
    String circleId;


}
