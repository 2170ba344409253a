/*
 * Holds the current user's own ranking entry: avatar, name, group icon, clock-in count and coin
 * count as strings, plus rank_num as an int that stays 0 until a value is set.
 */
package net.duohuo.magappx.circle.clockin.model;

/**
 * 我的排名
 */
public class MyRankList {

    public String user_head;
    public String user_name;
    public String group_ico_src;
    public String punch_card_num;
    public String gold_coins_num;
    //0 表示未上榜
    public int rank_num;

    public String getUser_head() {
        return user_head;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getGroup_ico_src() {
        return group_ico_src;
    }

    public String getPunch_card_num() {
        return punch_card_num;
    }

    public String getGold_coins_num() {
        return gold_coins_num;
    }

    public int getRank_num() {
        return rank_num;
    }
}
