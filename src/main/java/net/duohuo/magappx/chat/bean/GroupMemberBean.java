/*
 * A group member with the same fields as FansData, all held as strings and exposed through
 * getters.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 群成员
 */
public class GroupMemberBean {
    public String user_id;
    public String name;
    public String head;
    public String level;

    public String getUser_id() {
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
