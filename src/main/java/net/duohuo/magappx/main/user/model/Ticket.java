/*
 * Plain data holder for one coupon, Serializable so it can travel in an Intent or Bundle;
 * TicketlistAcitivity opens its link on tap.
 */
package net.duohuo.magappx.main.user.model;

import java.io.Serializable;

/**
 * 优惠券
 */
public class Ticket implements Serializable {
    public String id;
    public String name;
    public String des;
    public int num;
    public String link;

    public String getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getLink() {
        return link;
    }
}
