/*
 * Holds one tab's name, link and an int dot value, with no behaviour of its own.
 */
package net.duohuo.magappx.common.dataview.model;

public class Tab{
	public String name;
	public String link;
	public int dot;

}
