/*
 * Fills SearchTopicActivity's intent-backed fields. Each of mark, circle_id, user_id and isInput
 * is read from the intent extra of that exact name, or, when the intent has no such extra, from
 * the key given by StrUtil.camel2Underline. When the value read is null or empty, mark becomes
 * "allTopic" and isInput becomes "no". circle_id and user_id stay null when absent. The event
 * hooks do nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class SearchTopicActivity$$Proxy implements IProxy<SearchTopicActivity> {

	@Override
	public void inject(Context context, SearchTopicActivity target) {
		if (target.getIntent().hasExtra("mark")) {
			target.mark = target.getIntent().getStringExtra("mark");
		} else {
			target.mark = target.getIntent().getStringExtra(StrUtil.camel2Underline("mark"));
		}
		if ((target.mark == null) || (target.mark.length() == 0)) {
			target.mark = "allTopic";
		}
		if (target.getIntent().hasExtra("circle_id")) {
			target.circle_id = target.getIntent().getStringExtra("circle_id");
		} else {
			target.circle_id = target.getIntent()
					.getStringExtra(StrUtil.camel2Underline("circle_id"));
		}
		if (target.getIntent().hasExtra("user_id")) {
			target.user_id = target.getIntent().getStringExtra("user_id");
		} else {
			target.user_id = target.getIntent().getStringExtra(StrUtil.camel2Underline("user_id"));
		}
		if (target.getIntent().hasExtra("isInput")) {
			target.isInput = target.getIntent().getStringExtra("isInput");
		} else {
			target.isInput = target.getIntent().getStringExtra(StrUtil.camel2Underline("isInput"));
		}
		if ((target.isInput == null) || (target.isInput.length() == 0)) {
			target.isInput = "no";
		}
	}

	@Override
	public void injectEvent(SearchTopicActivity target) {
	}

	@Override
	public void unInjectEvent(SearchTopicActivity target) {
	}
}
