/*
 * A nearby user carrying display strings for distance, age, group icon and signature, with sex as
 * the only numeric field. Fields are public and are also read through matching getters.
 */
package net.duohuo.magappx.chat.bean;

/**
 * 附近的人; sex 1 男 2 女
 */
public class NearByUserInfo {
    public String user_id;
    public String name;
    public String head;
    public String distance_info;
    public int sex;
    public String birth_age;
    public String group_ico_src;
    public String sign;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getDistance_info() {
        return distance_info;
    }

    public int getSex() {
        return sex;
    }

    public String getBirth_age() {
        return birth_age;
    }

    public String getGroup_ico_src() {
        return group_ico_src;
    }

    public String getSign() {
        return sign;
    }
}
