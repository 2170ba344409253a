// Stand-in for the Umeng push 3.x SDK (not served): result of registering the device.
package com.umeng.message;

public interface IUmengRegisterCallback {
	void onSuccess(String deviceToken);

	void onFailure(String code, String message);
}
