/*
 * Fills ShareCardActivity's fields. preference comes from the Ioc container, and the seven string
 * fields come from the launching intent. Each string is read under its exact name when the intent
 * has that extra, and otherwise under the StrUtil.camel2Underline form of the name. Only linkUrl
 * has a fallback: a null or empty value becomes "hello", so the QR code built from it always has
 * text to encode. The other strings stay null when absent. The event hooks do nothing.
 */
package net.duohuo.magappx.circle.show;

import android.content.Context;

import net.duohuo.core.IProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShareCardActivity$$Proxy implements IProxy<ShareCardActivity> {

	@Override
	public void inject(Context context, ShareCardActivity target) {
		target.preference = Ioc.get(context, UserPreference.class);
		if (target.getIntent().hasExtra("topicHeadBgUrl")) {
			target.topicHeadBgUrl = target.getIntent().getStringExtra("topicHeadBgUrl");
		} else {
			target.topicHeadBgUrl = target.getIntent()
					.getStringExtra(StrUtil.camel2Underline("topicHeadBgUrl"));
		}
		if (target.getIntent().hasExtra("activityRules")) {
			target.activityRules = target.getIntent().getStringExtra("activityRules");
		} else {
			target.activityRules = target.getIntent()
					.getStringExtra(StrUtil.camel2Underline("activityRules"));
		}
		if (target.getIntent().hasExtra("topicTitle")) {
			target.topicTitle = target.getIntent().getStringExtra("topicTitle");
		} else {
			target.topicTitle = target.getIntent().getStringExtra(StrUtil.camel2Underline("topicTitle"));
		}
		if (target.getIntent().hasExtra("linkUrl")) {
			target.linkUrl = target.getIntent().getStringExtra("linkUrl");
		} else {
			target.linkUrl = target.getIntent().getStringExtra(StrUtil.camel2Underline("linkUrl"));
		}
		// Example: an intent with neither key, or with an empty string under the key it does have,
		// ends with linkUrl "hello".
		if ((target.linkUrl == null) || (target.linkUrl.length() == 0)) {
			target.linkUrl = "hello";
		}
		if (target.getIntent().hasExtra("des")) {
			target.des = target.getIntent().getStringExtra("des");
		} else {
			target.des = target.getIntent().getStringExtra(StrUtil.camel2Underline("des"));
		}
		if (target.getIntent().hasExtra("topicTag")) {
			target.topicTag = target.getIntent().getStringExtra("topicTag");
		} else {
			target.topicTag = target.getIntent().getStringExtra(StrUtil.camel2Underline("topicTag"));
		}
		if (target.getIntent().hasExtra("topicHeadUrl")) {
			target.topicHeadUrl = target.getIntent().getStringExtra("topicHeadUrl");
		} else {
			target.topicHeadUrl = target.getIntent().getStringExtra(StrUtil.camel2Underline("topicHeadUrl"));
		}
	}

	@Override
	public void injectEvent(ShareCardActivity target) {
	}

	@Override
	public void unInjectEvent(ShareCardActivity target) {
	}
}
