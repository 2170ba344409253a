/*
 * The outcome of a punch: punch_card_num out of task_num, so 3 and 7 mean three of seven done. The
 * coin count and finisher count stay strings.
 */
package net.duohuo.magappx.circle.clockin.model;

/**
 * 打卡结果：已打卡次数/任务次数、获得金币、完成人数
 */
public class ClockInTaskData {

    public int punch_card_num;
    public int task_num;
    public String gold_coins_num;
    public String end_user_num;

    public int getPunch_card_num() {
        return punch_card_num;
    }

    public int getTask_num() {
        return task_num;
    }

    public String getGold_coins_num() {
        return gold_coins_num;
    }

    public String getEnd_user_num() {
        return end_user_num;
    }
}
