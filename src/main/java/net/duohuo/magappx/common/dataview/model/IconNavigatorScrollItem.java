/*
 * Holds the page shape and the full list of icon entries for a paged icon navigator, all filled
 * through setters.
 */
package net.duohuo.magappx.common.dataview.model;

import java.util.List;

/**
 * 分页的图标导航：每页 line 行，每行 lineItemCount 个
 */
public class IconNavigatorScrollItem {
	public int line;
	public int lineItemCount;
	public List<IconName> items;

	public void setLine(int line) {
		this.line = line;
	}

	public void setLineItemCount(int lineItemCount) {
		this.lineItemCount = lineItemCount;
	}

	public void setItems(List<IconName> items) {
		this.items = items;
	}
}
