// Stand-in for the OpenIM SDK (not served): process helper; the app runs in one process.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {

	public static void setApplication(Application application) {
	}

	public static boolean isTCMSServiceProcess(Context context) {
		return false;
	}
}
