// Stand-in for the Umeng share SDK (not served): sign-in answers that the platform is not available, unless setAuthResult gave a profile.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
	private static final UMShareAPI instance = new UMShareAPI();
	private static final Map<SHARE_MEDIA, Map<String, String>> authResults = new HashMap<>();

	/** Sets the signed-in profile (uid, access_token, openid, ...) a platform answers; a test or run calls this. */
	public static void setAuthResult(SHARE_MEDIA platform, Map<String, String> data) {
		authResults.put(platform, data);
	}

	public static UMShareAPI get(Context context) {
		return instance;
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		// Answers at once; Umeng first opens the platform's sign-in.
		listener.onStart(platform);
		if (authResults.containsKey(platform)) {
			listener.onComplete(platform, 0, authResults.get(platform));
		} else {
			listener.onError(platform, 0, new IllegalStateException(platform + " is not available"));
		}
	}
}
