/*
 * Groups the three parts of a show-circle list header: the circle itself, recommended topics as
 * IconName entries, and recommended shows.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.magappx.common.dataview.model.IconName;

/**
 * 秀圈子列表头部：圈子信息、推荐话题、推荐的秀
 */
public class ShowListHeadModel {

    public ShowCircleInfo circle;
    @JSONField(name = "topic_recommend")
    public List<IconName> topicRecommend;
    /**
     * Field name recomments is also the JSON key, so it must not be renamed without a JSONField
     * annotation.
     */
    public List<ShowRecomment> recomments;

    public ShowCircleInfo getCircle() {
        return circle;
    }

    public List<IconName> getTopicRecommend() {
        return topicRecommend;
    }

    public List<ShowRecomment> getRecomments() {
        return recomments;
    }
}
