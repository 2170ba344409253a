/*
 * Data bean for one news row, filled by fastjson.
 */
package net.duohuo.magappx.info.model;

/**
 * 资讯列表的一条(info_item)
 */
public class InfoItem {
    public String title;
    public String coverPicUrl;
    public String link;

    public String getTitle() {
        return title;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public String getLink() {
        return link;
    }
}
