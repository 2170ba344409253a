// Stand-in for the Umeng push 3.x SDK (not served): alias callback.
package com.umeng.message;

public class UTrack {

	public interface ICallBack {
		void onMessage(boolean isSuccess, String message);
	}
}
