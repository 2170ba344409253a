// Stand-in for the Umeng share SDK (not served): a share answers that the platform is not available, unless setShareResult made it succeed.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashSet;
import java.util.Set;

public class ShareAction {
	private static final Set<SHARE_MEDIA> succeeding = new HashSet<>();
	private SHARE_MEDIA platform;
	private UMShareListener listener;

	/** Makes later shares on this platform answer success; a test or run calls this. */
	public static void setShareResult(SHARE_MEDIA platform) {
		succeeding.add(platform);
	}

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction withMedia(UMImage image) {
		return this;
	}

	public ShareAction withMedia(UMWeb web) {
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	public void share() {
		// Answers at once on the caller's thread; no platform app is opened.
		listener.onStart(platform);
		if (succeeding.contains(platform)) {
			listener.onResult(platform);
		} else {
			listener.onError(platform, new IllegalStateException(platform + " is not available"));
		}
	}
}
