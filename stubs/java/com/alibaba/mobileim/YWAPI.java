// Stand-in for the OpenIM SDK (not served): entry point of the in-memory IM.
package com.alibaba.mobileim;

import android.app.Application;

public class YWAPI {

	public static void init(Application application, String appKey) {
		YWChannel.application = application;
	}

	public static YWIMCore createIMCore(String userId, String appKey) {
		return new YWIMCore(userId, appKey);
	}
}
