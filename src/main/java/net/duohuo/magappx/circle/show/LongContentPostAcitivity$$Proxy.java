/*
 * Fills the activity's title, circleId and topicTitle fields from its launching Intent. Each field
 * first reads the extra under its camelCase name. When that key is absent, it reads the key that
 * StrUtil.camel2Underline produces instead, so either naming style works. The event hooks do
 * nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class LongContentPostAcitivity$$Proxy implements IProxy<LongContentPostAcitivity> {
	public void inject(Context context, LongContentPostAcitivity target) {

		if (target.getIntent().hasExtra("title")) {
			target.title = target.getIntent().getStringExtra("title");
		} else {
			target.title = target.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
		}

		if (target.getIntent().hasExtra("circleId")) {
			target.circleId = target.getIntent().getStringExtra("circleId");
		} else {
			target.circleId = target.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
		}

		if (target.getIntent().hasExtra("topicTitle")) {
			target.topicTitle = target.getIntent().getStringExtra("topicTitle");
		} else {
			target.topicTitle = target.getIntent().getStringExtra(StrUtil.camel2Underline("topicTitle"));
		}

	}

	public void injectEvent(LongContentPostAcitivity target) {

	}

	public void unInjectEvent(LongContentPostAcitivity target) {

	}

}
