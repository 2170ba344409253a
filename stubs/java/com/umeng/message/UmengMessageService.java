// Stand-in for the Umeng push 3.x SDK (not served): the service a push message is handed to (see PushAgent.receive).
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

	public UmengMessageService() {
		super("UmengMessageService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		onMessage(this, intent);
	}

	public abstract void onMessage(Context context, Intent intent);
}
