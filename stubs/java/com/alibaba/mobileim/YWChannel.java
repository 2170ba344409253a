// Stand-in for the OpenIM SDK (not served): the application's resources, as given to YWAPI.init.
package com.alibaba.mobileim;

import android.app.Application;
import android.content.res.Resources;

public class YWChannel {
	static Application application;

	public static Resources getResources() {
		return application.getResources();
	}
}
