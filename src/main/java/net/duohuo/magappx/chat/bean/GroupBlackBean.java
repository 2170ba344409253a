/*
 * A group-blacklisted user; unlike FansData and GroupMemberBean, user_id here is an int.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 群黑名单中的一个用户
 */
public class GroupBlackBean {
    public int user_id;
    public String name;
    public String head;
    public String level;

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getLevel() {
        return level;
    }
}
