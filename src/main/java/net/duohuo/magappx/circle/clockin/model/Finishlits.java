/*
 * A finisher row; every field stays a String, including punch_card_num.
 */
package net.duohuo.magappx.circle.clockin.model;

/**
 * 完成打卡任务的用户
 */
public class Finishlits {

    public String user_id;
    public String user_head;
    public String user_name;
    public String last_punch_card_time;
    public String punch_card_num;
}
