// Stand-in for the Youzan shop SDK (not served): set-up and token sync do nothing.
package com.youzan.sdk;

import android.content.Context;

public class YouzanSDK {

	public static void init(Context context, String clientId) {
	}

	public static void sync(Context context, YouzanToken token) {
	}
}
