/*
 * Tells whether a click came too soon after the previous one, using a single static timestamp for
 * the whole app.
 */
package net.duohuo.magappx.chat.util;

/**
 * 防止连续点击
 */
public class OnClickUtil {

    private static long lastClickTime;

    /**
     * 距上次点击不足 800 毫秒时返回 true
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 800;
        // The timestamp updates even for rejected clicks, so taps at 0, 500 and 1000 ms are all
        // fast after the first; a gap of 800 ms is needed.
        lastClickTime = time;
        return fast;
    }
}
