/*
 * Holds one mutable global flag, false by default, for retrying once on network errors.
 */
package net.duohuo.core;

public class Const {
    /**
     * 网络错误时是否重试一次
     */
    public static boolean net_error_try = false;
}
