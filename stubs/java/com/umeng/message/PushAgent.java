// Stand-in for the Umeng push 3.x SDK (not served): makes a device token; receive(...) hands a message to the app's service.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.tag.TagManager;

import java.util.UUID;

public class PushAgent {
	private static PushAgent instance;
	private final Context context;
	/**
	 * A new token every process run; Umeng keeps one token per install.
	 */
	private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
	private final TagManager tagManager = new TagManager();
	private Class<? extends UmengMessageService> serviceClass;
	private boolean enabled = true;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	/**
	 * Hands a push message (its JSON text) to the registered service, as the push channel does: starts
	 * the service with the text in the "body" extra, and the service passes the intent to onMessage.
	 * A run or test calls this; under Robolectric the test runs the started service itself, e.g.
	 * Robolectric.buildIntentService(MyPushIntentService.class, shadowOf(app).getNextStartedService()).create().handleIntent().
	 * Nothing is handed while push is disabled.
	 */
	public static void receive(String body) {
		if (instance != null && instance.enabled && instance.serviceClass != null) {
			instance.context.startService(new Intent(instance.context, instance.serviceClass).putExtra("body", body));
		}
	}

	public void register(IUmengRegisterCallback callback) {
		// Answers at once, on the caller's thread; Umeng answers later on another.
		callback.onSuccess(deviceToken);
	}

	public void enable(IUmengCallback callback) {
		enabled = true;
		callback.onSuccess();
	}

	public void disable(IUmengCallback callback) {
		enabled = false;
		callback.onSuccess();
	}

	public <U extends UmengMessageService> void setPushIntentServiceClass(Class<U> serviceClass) {
		this.serviceClass = serviceClass;
	}

	/** Quiet hours only change how the system shows notifications; the app shows its own. */
	public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
	}

	public void addAlias(String alias, String type, UTrack.ICallBack callback) {
		callback.onMessage(true, alias);
	}

	public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
		callback.onMessage(true, alias);
	}

	public TagManager getTagManager() {
		return tagManager;
	}
}
