/*
 * Copies the circle_id intent extra into ShowInfoActivity.circle_id; the two event hooks do
 * nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ShowInfoActivity$$Proxy  implements IProxy<ShowInfoActivity> {

	public void inject(Context context, ShowInfoActivity host) {
		// The exact key is read first. Otherwise the StrUtil.camel2Underline form is read, which
		// gives null if absent.
		if (host.getIntent().hasExtra("circle_id")){
			host.circle_id = host.getIntent().getStringExtra("circle_id");
		} else {
			host.circle_id = host.getIntent().getStringExtra(StrUtil.camel2Underline("circle_id"));
		}
	}

	public void injectEvent(ShowInfoActivity host) {
	}

	public void unInjectEvent(ShowInfoActivity host) {
	}
}
