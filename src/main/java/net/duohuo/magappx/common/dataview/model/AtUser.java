/*
 * Holds a mentioned user's name and id; equals and hashCode use only the id.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * @的用户，按 userId 去重
 */
public class AtUser {
	public String name;
	public String userId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	public boolean equals(Object o) {
		// String.valueOf turns a null id into "null", so two users without ids also compare equal
		// and hash alike.
		return o instanceof AtUser && String.valueOf(userId).equals(String.valueOf(((AtUser) o).userId));
	}

	@Override
	public int hashCode() {
		return String.valueOf(userId).hashCode();
	}
}
