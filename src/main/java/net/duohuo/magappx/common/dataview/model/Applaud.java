/*
 * Holds one liking user's display name, user id and avatar URL as public fields with a few
 * accessors.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * 点赞的用户
 */
public class Applaud {
	public String name;
	public String userId;
	public String head;

	public String getName() {
		return name;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setHead(String head) {
		this.head = head;
	}
}
