/*
 * Holds only a topic's name, with a getter and a setter.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * #话题#
 */
public class Topic {
	public String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
