/*
 * Stores strings in a private SharedPreferences file, keyed by a base key plus its sorted
 * parameters.
 */
package net.duohuo.core.net.cache;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

import net.duohuo.core.ioc.Ioc;

/**
 * 以(key, 参数)为键保存字符串, 网络缓存和简单的数据都存这里
 */
public class CacheManager {

    private SharedPreferences preferences() {
        return Ioc.getApplicationContext().getSharedPreferences("net_cache", Context.MODE_PRIVATE);
    }

    /**
     * The TreeMap sorts parameter names, so insertion order does not matter. For example, key "u"
     * with {b=2, a=1} becomes "u?{a=1, b=2}". Null values become "null". With no parameters, the
     * key is the base key alone.
     */
    private static String key(String key, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return key;
        }
        Map<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            sorted.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return key + "?" + sorted;
    }

    public String get(String key, Map<String, Object> params) {
        // Null when nothing is stored under the key.
        return preferences().getString(key(key, params), null);
    }

    public void create(String key, Map<String, Object> params, String value) {
        preferences().edit().putString(key(key, params), value).apply();
    }
}
