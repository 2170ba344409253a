/*
 * One user who liked a clock-in post; cancelMyApplaud matches entries by userId.
 */
package net.duohuo.magappx.circle.clockin.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 给打卡内容点赞的用户
 */
public class Applauds {

    @JSONField(name = "user_id")
    public int userId;
    public String head;

    public String getHead() {
        return head;
    }
}
