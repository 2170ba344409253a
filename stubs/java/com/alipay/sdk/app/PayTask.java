// Stand-in for Alipay's pay SDK (a plain stand-in, GUIDE): payment answers unpaid ("4000") unless a test's setResultStatus says otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static String resultStatus = "4000";

	/** Sets the resultStatus later payments answer ("9000" is paid); a test calls this. */
	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	public PayTask(Activity activity) {
	}

	/**
	 * Ignores orderInfo, unlike Alipay, which pays that order.
	 */
	public Map<String, String> payV2(String orderInfo, boolean showLoading) {
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", resultStatus);
		result.put("memo", "9000".equals(resultStatus) ? "" : "Alipay is not available");
		return result;
	}
}
