// Stand-in for the OpenIM SDK (not served): result of an IM call.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {
	void onSuccess(Object... result);

	void onError(int code, String info);

	void onProgress(int progress);
}
