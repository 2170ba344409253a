/*
 * Holds the heading text that PanelTitleDataView shows, plus an int counter with plain accessors.
 */
package net.duohuo.magappx.common.dataview.model;

public class Title {
	public String title;
	public int modCount;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getModCount() {
		return modCount;
	}

	public void setModCount(int modCount) {
		this.modCount = modCount;
	}
}
