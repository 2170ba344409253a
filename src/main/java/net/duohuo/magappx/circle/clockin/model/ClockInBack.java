/*
 * Holds the response's data field as one raw String.
 */
package net.duohuo.magappx.circle.clockin.model;

/**
 * 打卡返回，data 本身是一段 json
 */
public class ClockInBack {

    public String data;

    public String getData() {
        return data;
    }
}
