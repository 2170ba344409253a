/*
 * One blacklisted user parsed from JSON, with the user_id key mapped onto userId; getters expose
 * the public fields.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 黑名单中的一个用户
 */
public class BlackAlls {
    @JSONField(name = "user_id")
    public int userId;
    public String name;
    public String head;
    public int sex;

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public int getSex() {
        return sex;
    }
}
