// Stand-in for the OpenIM SDK (not served): profiles come from what a test or run set with putContact.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IYWContactService {
	private static final Map<String, IYWContact> contacts = new HashMap<>();

	/** Sets a user's profile, as the IM server holds it. */
	public static void putContact(IYWContact contact) {
		contacts.put(contact.getUserId(), contact);
	}

	public static void enableBlackList() {
	}

	/** The profile set for userId, or null. */
	public IYWContact getContactProfileInfo(String userId, String appKey) {
		return contacts.get(userId);
	}

	/** Answers an ArrayList of the profiles set for these ids. */
	public void fetchUserProfiles(List<String> userIds, IWxCallback callback) {
		ArrayList<IYWContact> found = new ArrayList<>();
		for (String userId : userIds) {
			if (contacts.containsKey(userId)) {
				found.add(contacts.get(userId));
			}
		}
		callback.onSuccess(found);
	}

	public void addBlackContact(String userId, String appKey, IWxCallback callback) {
		// Stores nothing and succeeds; OpenIM adds userId to the blacklist.
		callback.onSuccess();
	}

	public void removeBlackContact(String userId, String appKey, IWxCallback callback) {
		callback.onSuccess();
	}
}
