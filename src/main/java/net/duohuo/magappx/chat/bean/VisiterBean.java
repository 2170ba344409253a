/*
 * A recent visitor in which every field, including id, is text and read through getters.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 最近访客
 */
public class VisiterBean {
    public String id;
    public String name;
    public String head;
    public String level;
    public String sign;

    public String getId() {
        return id;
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

    public String getSign() {
        return sign;
    }
}
