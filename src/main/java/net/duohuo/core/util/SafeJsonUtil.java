/*
 * Reads one value at a time from org.json or fastjson objects. It returns false, 0 or "" whenever
 * the object or key is null, the key is absent, or the value can't be converted, so callers get a
 * plain default instead of null or an exception.
 */
package net.duohuo.core.util;

import org.json.JSONObject;

public class SafeJsonUtil {
    public static boolean getBoolean(JSONObject jo, String key) {
        boolean value = false;
        if (jo != null && key != null && jo.has(key)) {
            try {
                // optBoolean falls back to the same false default when the stored value isn't a
                // boolean or a "true"/"false" string.
                value = jo.optBoolean(key, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String getString(JSONObject jo, String key) {
        String value = "";
        if(jo != null && key != null){
            // An absent key returns "" here, and isNull also covers a present key
            // whose value is null.
            return jo.isNull(key)? "" : jo.optString(key, "");
        }
        return value;
    }

    public static int getInteger(JSONObject jo, String key) {
        int value = 0;
        if (jo != null && key != null && jo.has(key)) {
            try {
                // optInt converts numbers and numeric strings, so 3.9 or "12" read as 3 and 12;
                // any other value gives the 0 default.
                value = jo.optInt(key, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static int getInteger(com.alibaba.fastjson.JSONObject jo, String key) {
        int value = 0;
        if (jo != null && key != null && jo.containsKey(key)) {
            try {
                // getIntValue maps JSON null to 0 but throws on text that isn't a number; the
                // catch leaves value at 0 in that case.
                value = jo.getIntValue(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static boolean getBoolean(com.alibaba.fastjson.JSONObject jo, String key) {
        boolean value = false;
        if (jo != null && key != null && jo.containsKey(key)) {
            try {
                value = jo.getBooleanValue(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String getString(com.alibaba.fastjson.JSONObject jo, String key) {
        String value = "";
        if(jo != null && key != null){
            if(jo.containsKey(key)){
                // fastjson returns null for a key mapped to JSON null, which falls through to the
                // "" reset below just like a missing key.
                value = jo.getString(key);
                if(value != null){
                    return value;
                }
            }
            value = "";
        }
        return value;
    }
}
