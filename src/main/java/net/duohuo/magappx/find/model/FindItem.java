/*
 * Data bean for one activity row; fastjson fills the public fields and the list row reads them
 * through the getters.
 */
package net.duohuo.magappx.find.model;

/**
 * 活动; isDated 1 已结束 2 未开始 3 进行中
 */
public class FindItem {
    public String title;
    public String clickShow;
    public int isDated;
    public String createTimeCp;
    public String coverPicUrl;
    public String link;

    public String getTitle() {
        return title;
    }

    public String getClickShow() {
        return clickShow;
    }

    public int getIsDated() {
        return isDated;
    }

    public String getCreateTimeCp() {
        return createTimeCp;
    }

    public String getCoverPicUrl() {
        return coverPicUrl;
    }

    public String getLink() {
        return link;
    }
}
