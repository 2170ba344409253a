/*
 * Keeps the push device token in a static, process-wide field.
 */
package net.duohuo.magappx.common.util;

public class StatisticsReport {

    /**
     * 推送的设备号
     */
    public static String deviceToken;
}
