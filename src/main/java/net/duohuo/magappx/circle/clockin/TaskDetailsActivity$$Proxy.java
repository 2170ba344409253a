/*
 * Fills TaskDetailsActivity's link, title, circleId and taskId from its launching intent. Each
 * field is read under its own name first and, if that key is absent, under the name converted by
 * StrUtil.camel2Underline. When neither key exists, getStringExtra yields null. The two event
 * hooks do nothing.
 */
package net.duohuo.magappx.circle.clockin;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class TaskDetailsActivity$$Proxy implements IProxy<TaskDetailsActivity> {

	@Override
	public void injectEvent(TaskDetailsActivity p) {
	}

	@Override
	public void inject(final Context context, TaskDetailsActivity p) {
		if (p.getIntent().hasExtra("link")) {
			p.link = p.getIntent().getStringExtra("link");
		} else {
			p.link = p.getIntent().getStringExtra(StrUtil.camel2Underline("link"));
		}
		if (p.getIntent().hasExtra("title")) {
			p.title = p.getIntent().getStringExtra("title");
		} else {
			p.title = p.getIntent().getStringExtra(StrUtil.camel2Underline("title"));
		}
		if (p.getIntent().hasExtra("circleId")) {
			p.circleId = p.getIntent().getStringExtra("circleId");
		} else {
			p.circleId = p.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
		}
		if (p.getIntent().hasExtra("taskId")) {
			p.taskId = p.getIntent().getStringExtra("taskId");
		} else {
			p.taskId = p.getIntent().getStringExtra(StrUtil.camel2Underline("taskId"));
		}
	}

	@Override
	public void unInjectEvent(TaskDetailsActivity p) {
	}
}
