/*
 * Holds the current user's clock-in summary as strings: avatar, name, last clock-in time, clock-in
 * count and task count, with getters for all but the name.
 */
package net.duohuo.magappx.circle.clockin.model;

/**
 * 我的打卡完成情况
 */
public class MyFinishList {

    public String user_head;
    public String user_name;
    public String last_punch_card_time;
    public String punch_card_num;
    public String task_num;

    public String getUser_head() {
        return user_head;
    }

    public String getLast_punch_card_time() {
        return last_punch_card_time;
    }

    public String getPunch_card_num() {
        return punch_card_num;
    }

    public String getTask_num() {
        return task_num;
    }
}
