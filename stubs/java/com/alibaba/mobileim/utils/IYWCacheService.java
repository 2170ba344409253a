// Stand-in for the OpenIM SDK (not served): the in-memory IM keeps no files, so its cache is empty.
package com.alibaba.mobileim.utils;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWCacheService {

	/** Answers the cache size in bytes, as a Double. */
	public void getCacheSize(IWxCallback callback) {
		callback.onSuccess(0d);
	}

	public void clearCache(IWxCallback callback) {
		callback.onSuccess();
	}
}
