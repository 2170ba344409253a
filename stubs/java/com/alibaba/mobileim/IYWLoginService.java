// Stand-in for the OpenIM SDK (not served): login to the in-memory IM, which accepts any account.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWLoginService {

	public void login(YWLoginParam param, IWxCallback callback) {
		callback.onSuccess();
	}

	public void logout(IWxCallback callback) {
		callback.onSuccess();
	}
}
