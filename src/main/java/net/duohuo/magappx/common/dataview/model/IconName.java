/*
 * Holds the name, icon path and link for one row; IconNameItemLineDataView hides the icon when
 * iconPath is empty.
 */
package net.duohuo.magappx.common.dataview.model;

/**
 * 图标+名称+链接，话题也用它
 */
public class IconName {
	public String name;
	public String iconPath;
	public String link;
	/**
	 * "创建新话题"那一行
	 */
	public boolean createTopic;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setCreateTopic(boolean createTopic) {
		this.createTopic = createTopic;
	}
}
