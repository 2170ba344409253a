// Stand-in for the Umeng push 3.x SDK (not served): result of enabling or disabling push.
package com.umeng.message;

public interface IUmengCallback {
	void onSuccess();

	void onFailure(String code, String message);
}
