/*
 * Clock-in circle header data read by fastjson. typeValue and remindTime carry defaults, so a
 * missing key still leaves values for ClockInDataView to pass to the task and remind pages. Under
 * the minutes-since-midnight rule, a remindTime of "510" means 08:30.
 */
package net.duohuo.magappx.circle.clockin.model;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.common.comp.share.Share;

/**
 * 打卡圈信息
 */
public class ClockInModel {

    public String name;
    public String icon;
    public String des;
    //今天是否已打卡
    @JSONField(name = "is_punch")
    public boolean isPunch;
    /**
     * shareInfo and cardShare are read from the share_info and card_share keys.
     */
    @JSONField(name = "share_info")
    public ThreadCircle.ShareInfo shareInfo;
    @JSONField(name = "card_share")
    public Share cardShare;
    //任务类型，取任务列表用
    @JSONField(name = "type_value")
    public String typeValue = "";
    //默认提醒时间，零点起的分钟数
    @JSONField(name = "remind_time")
    public String remindTime = "0";

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDes() {
        return des;
    }

    public boolean isPunch() {
        return isPunch;
    }

    public ThreadCircle.ShareInfo getShareInfo() {
        return shareInfo;
    }

    public Share getCardShare() {
        return cardShare;
    }
}
