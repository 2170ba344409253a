/*
 * Copies the circleId intent extra into ShowListActivity.circleId; the two event hooks are empty.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ShowListActivity$$Proxy  implements IProxy<ShowListActivity> {

	public void inject(Context context, ShowListActivity host) {
		// The exact key is tried first, then the StrUtil.camel2Underline form; getStringExtra
		// gives null when that is absent too.
		if (host.getIntent().hasExtra("circleId")){
			host.circleId = host.getIntent().getStringExtra("circleId");
		} else {
			host.circleId = host.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
		}
	}

	public void injectEvent(ShowListActivity host) {
	}

	public void unInjectEvent(ShowListActivity host) {
	}
}
