// Stand-in for the old WeChat SDK (not served): the WeChat app is not installed, so no request is sent and nothing is paid.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class IWXAPI {

	IWXAPI() {
	}

	public boolean registerApp(String appId) {
		return false;
	}

	public boolean sendReq(BaseReq req) {
		return false;
	}

	/**
	 * Answers the result screen's intent: errCode is the intent's int extra "errCode" (-1, unpaid, when
	 * absent; a test that starts the screen itself may set 0), errStr its extra "errStr".
	 */
	public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
		BaseResp resp = new BaseResp();
		// WeChat's SDK reads other extras and checks senders.
		resp.errCode = intent.getIntExtra("errCode", -1);
		resp.errStr = intent.getStringExtra("errStr");
		handler.onResp(resp);
		return true;
	}
}
