/*
 * One waterfall row parsed from the flow_item key.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 话题"最赞"瀑布流的一行，flow_item 最多两个秀
 */
public class TopicApplaudItem {

    @JSONField(name = "flow_item")
    public List<FlowItemBean> flowItem;

    public List<FlowItemBean> getFlowItem() {
        return flowItem;
    }

    /**
     * FlowItemBean adds nothing to ShowItem; it gives the flow_item elements a named type.
     */
    public static class FlowItemBean extends ShowItem {
    }
}
