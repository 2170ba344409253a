/*
 * Copies the circleId and fid intent extras into a ThreadInfoActivity. For each one it reads the
 * camel-case key if the intent has it, and otherwise the key passed through
 * StrUtil.camel2Underline. The event hooks do nothing.
 */
package net.duohuo.magappx.circle.forum;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.util.StrUtil;

public class ThreadInfoActivity$$Proxy implements IProxy<ThreadInfoActivity> {

	@Override
	public void inject(Context context, ThreadInfoActivity inst) {
		if (inst.getIntent().hasExtra("circleId")) {
			inst.circleId = inst.getIntent().getStringExtra("circleId");
		}else {
			// If neither key is present, getStringExtra returns null and the field stays null.
			inst.circleId = inst.getIntent().getStringExtra(StrUtil.camel2Underline("circleId"));
		}

		if (inst.getIntent().hasExtra("fid")) {
			inst.fid = inst.getIntent().getStringExtra("fid");
		}else {
			inst.fid = inst.getIntent().getStringExtra(StrUtil.camel2Underline("fid"));
		}

	}

	@Override
	public void injectEvent(ThreadInfoActivity inst) {
	}

	@Override
	public void unInjectEvent(ThreadInfoActivity inst) {
	}
}
