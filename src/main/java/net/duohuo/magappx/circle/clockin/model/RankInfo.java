/*
 * One row of a clock-in ranking list with rank, user fields and counts; showbg and position are
 * the only fields with setters, so a list can set them after the row is built.
 */
package net.duohuo.magappx.circle.clockin.model;

/**
 * 排行榜的一行，前三名 showbg 为 true
 */
public class RankInfo {

    public int ranking;
    public String user_id;
    public String user_head;
    public String user_name;
    public String punch_card_num;
    public String gold_coins_num;
    public boolean showbg;
    public int position;

    public int getRanking() {
        return ranking;
    }

    public void setShowbg(boolean showbg) {
        this.showbg = showbg;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
