/*
 * One local reminder row, which RemindComp turns into a daily alarm at hour:minute for circleId.
 */
package net.duohuo.magappx.circle.clockin.model;

/**
 * 圈子的打卡提醒设置，存在本地库
 */
public class ClockRemindBean {

    public int id;
    public String circleId;
    //1 提醒 0 不提醒
    public int remind;
    public int hour;
    public int minute;

    /**
     * Any non-zero remind counts as on here, while RemindComp.addAlarms reschedules only rows
     * equal to 1.
     */
    public boolean isRemind() {
        return remind != 0;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }
}
