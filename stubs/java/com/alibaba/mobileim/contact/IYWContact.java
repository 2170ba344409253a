// Stand-in for the OpenIM SDK (not served): an IM user's profile; tests and runs make them for IYWContactService.putContact.
package com.alibaba.mobileim.contact;

public class IYWContact {
	private final String userId;
	private final String showName;
	private final String avatarPath;

	public IYWContact(String userId, String showName, String avatarPath) {
		this.userId = userId;
		this.showName = showName;
		this.avatarPath = avatarPath;
	}

	public String getUserId() {
		return userId;
	}

	public String getShowName() {
		return showName;
	}

	public String getAvatarPath() {
		return avatarPath;
	}
}
