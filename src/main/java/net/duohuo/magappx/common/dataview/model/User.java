/*
 * Holds an author's numeric id, name and avatar URL; HeadDataView reads the avatar.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * 内容的作者
 */
public class User {
	public int id;
	public String name;
	public String head;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getHead() {
		return head;
	}
}
