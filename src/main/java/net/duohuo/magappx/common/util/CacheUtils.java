/*
 * Static helpers that read and write small values in one private SharedPreferences file named
 * "cache_utils", along with shared key names. Each getter returns a fixed default when the key is
 * absent.
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 小数据缓存(SharedPreferences)
 */
public class CacheUtils {

    public static String youzanConfigKey = "youzan_config";

    public static String commentKey = "comment_text";

    public static String commentAtUsers = "comment_at_users";

    public static String lastTime = "_last_time";

    /**
     * Every helper goes through this, so all keys share one file.
     */
    static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("cache_utils", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() writes to disk asynchronously, but the in-memory value can be read back at once.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string, not null.
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        // A missing key reads as 0.
        return sp(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
