/*
 * Plain holder for an item to be collected. SharePopWindow sends key to check and toggle the
 * collected state, and sends the other fields only when adding.
 */
package net.duohuo.magappx.common.comp.share;

/**
 * 收藏的内容，key 如 "show_"+id
 */
public class Collect {
    String title;
    String link;
    String catName;
    String key;
    String pic;
    String userId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
