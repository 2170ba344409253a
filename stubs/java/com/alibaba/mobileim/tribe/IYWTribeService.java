// Stand-in for the OpenIM SDK (not served): tribes (groups) come from what a test or run set with putTribe.
package com.alibaba.mobileim.tribe;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.util.HashMap;
import java.util.Map;

public class IYWTribeService {
	private static final Map<Long, YWTribe> tribes = new HashMap<>();

	/** Sets a tribe, as the IM server holds it. */
	public static void putTribe(YWTribe tribe) {
		tribes.put(tribe.getTribeId(), tribe);
	}

	/** The tribe set for tribeId, or null. */
	public YWTribe getTribe(long tribeId) {
		return tribes.get(tribeId);
	}

	public void getTribeFromServer(IWxCallback callback, long tribeId) {
		answer(callback, tribeId);
	}

	public void getMembersFromServer(IWxCallback callback, long tribeId) {
		answer(callback, tribeId);
	}

	private void answer(IWxCallback callback, long tribeId) {
		if (tribes.containsKey(tribeId)) {
			callback.onSuccess(tribes.get(tribeId));
		} else {
			callback.onError(-1, "no tribe " + tribeId);
		}
	}
}
