/*
 * Read-only record of one saved item: title, optional picture, author name and avatar, category,
 * time and link.
 */
package net.duohuo.magappx.main.user.model;

/**
 * 收藏; pic 为空时是纯文字样式
 */
public class UserCollectItem {
    /**
     * Every field is a string with only a getter.
     */
    public String title;
    public String pic;
    public String name;
    public String head;
    public String catName;
    public String createTimeStr;
    public String link;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getCatName() {
        return catName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getLink() {
        return link;
    }
}
