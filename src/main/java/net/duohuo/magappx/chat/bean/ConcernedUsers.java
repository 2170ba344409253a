/*
 * A followed user in the contacts list, with every identity field kept as text. The class has
 * getters only; the two flags come from the JSON keys official_top and user_top.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 关注的用户; officialTop/userTop 标记分组的第一行, id 为 -1 表示互相关注为空
 */
public class ConcernedUsers {
    public int id;
    public String user_id;
    public String user_name;
    public String user_head;
    public String level;
    @JSONField(name = "official_top")
    public boolean officialTop;
    @JSONField(name = "user_top")
    public boolean userTop;

    public int getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_head() {
        return user_head;
    }

    public String getLevel() {
        return level;
    }

    public boolean isOfficialTop() {
        return officialTop;
    }

    public boolean isUserTop() {
        return userTop;
    }
}
