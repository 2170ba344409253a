/*
 * Handles incoming push messages. It reads the JSON payload from the intent's "body" extra and
 * drops messages whose required version is newer than this build. Otherwise it either broadcasts
 * the message or posts a system notification, depending on AppUtil.isAppRunningBackground, and can
 * also store a PushRecordBean history entry. getBuildVersion turns a dotted version string into a
 * comparable integer.
 */
package net.duohuo.magappx;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.umeng.message.UmengMessageService;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.AppUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.PushRecordBean;
import net.duohuo.magappx.main.WelcomeActivity;

public class MyPushIntentService extends UmengMessageService {

	@Override
	public void onMessage(Context context, Intent intent) {
		String message = intent.getStringExtra("body");

		// Parsing happens outside the try block, so a missing or malformed body or extra object
		// throws out of onMessage rather than being swallowed below.
		JSONObject msgJo = JSON.parseObject(message).getJSONObject("body");
		JSONObject extraJo = msgJo.getJSONObject("extra");
		try {
			String supportversion = extraJo.getString("supportversion");
			// A message is skipped only when supportversion is present and its build number is
			// strictly greater than this app's build_version resource; equal versions go through.
			if (!TextUtils.isEmpty(supportversion) && getBuildVersion(supportversion) > getBuildVersion(getResources().getString(R.string.build_version))) {
				return;
			}

			Bundle bundle = UrlScheme.getParamMap(extraJo.getString("link"));
			String url = extraJo.getString("link");
			// When isAppRunningBackground returns false, the message is sent as a broadcast whose
			// action is the package name plus "push"; otherwise a notification that opens
			// WelcomeActivity is posted.
			if (!AppUtil.isAppRunningBackground(context)) {
				Intent it = new Intent();
				it.putExtra("link", url);
				it.putExtra("msg", msgJo.toJSONString());
				it.putExtra("ummessage", message);
				it.setAction(getPackageName() + "push");
				sendBroadcast(it);

			} else {
				bundle.putString("ummessage", message);
				bundle.putString("link", url);
				Notification notification = AppUtil.notify(context, R.drawable.ic_launcher,
						msgJo.getString("title"), msgJo.getString("text"),
						WelcomeActivity.class, bundle);

				NotificationManager nm = Ioc.get(NotificationManager.class);
				// The fixed id 10086 makes each new push notification replace the previous one
				// instead of stacking.
				nm.notify(10086, notification);
			}
			if (extraJo.getIntValue("addToHistory") == 1) {
				DhDB db = Ioc.get(DhDB.class);
				PushRecordBean pushRecordBean = new PushRecordBean();
				pushRecordBean.setTitle(msgJo.getString("title"));
				pushRecordBean.setLink(url);
				pushRecordBean.setText(msgJo.getString("text"));
				pushRecordBean.setTimestamp(System.currentTimeMillis());

				db.save(pushRecordBean);
			}
		} catch (Exception e) {

		}


	}


	/**
	 * Takes the first five characters and removes the dots, so "1.2.3" becomes 123. A null input,
	 * an input shorter than five characters or a non-numeric result gives 0.
	 */
	public static int getBuildVersion(String version) {
		int build = 0;
		try {
			build = Integer.parseInt(version.substring(0, 5).replace(".", ""));

		} catch (Exception e) {

		}
		return build;
	}


}
