/*
 * One reward record, holding a user id string and an avatar URL.
 */
package net.duohuo.magappx.circle.show.model;

/**
 * 打赏记录
 */
public class RewardInfo {

    public String user_id;
    public String head;
}
