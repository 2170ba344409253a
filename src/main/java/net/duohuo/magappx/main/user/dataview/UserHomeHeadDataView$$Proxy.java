/*
 * Applies IUtil.touchAlpha to the four UserHomeHeadDataView fields marked @ClickAlpha by reading
 * them in inject; the event hooks are empty.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.IUtil;

public class UserHomeHeadDataView$$Proxy implements IProxy<UserHomeHeadDataView>{
	public void inject(Context context, UserHomeHeadDataView object) {
		IUtil.touchAlpha(object.headV);
		IUtil.touchAlpha(object.picBgV);
		IUtil.touchAlpha(object.circleNumberV);
		IUtil.touchAlpha(object.topicNumberV);

	}

	public void injectEvent(UserHomeHeadDataView object) {
	}

	public void unInjectEvent(UserHomeHeadDataView object) {
	}
}
