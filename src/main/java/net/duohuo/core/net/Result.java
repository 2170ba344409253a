/*
 * Wraps one response body and parses it into JSON once in the constructor. Every accessor then
 * reads from that object, so none of them has to check for null.
 */
package net.duohuo.core.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Response;

/**
 * 一次请求的返回: 原文和解析出的信封 {success, code, msg, data, list}
 */
public class Result {

    /**
     * 网络返回的response, 来自缓存时为空
     */
    public Response response;

    /**
     * 解析后的json, 不是json对象时为空对象
     */
    public JSONObject jo;

    private final String plain;

    /**
     * Package-private, because only Net creates results.
     */
    Result(String plain, Response response) {
        this.plain = plain;
        this.response = response;
        try {
            jo = JSON.parseObject(plain);
        } catch (Exception e) {
            jo = null;
        }
        // A failed parse or a null result leaves an empty object. Then success() is false and
        // every lookup returns null.
        if (jo == null) {
            jo = new JSONObject();
        }
    }

    public boolean success() {
        // False when the field is missing.
        return jo.getBooleanValue("success");
    }

    public String code() {
        return jo.getString("code");
    }

    public String msg() {
        return jo.getString("msg");
    }

    public JSONObject json() {
        return jo;
    }

    public JSONObject getData() {
        Object data = jo.get("data");
        // Null when data is missing or is not a JSON object. getList follows the same rule for
        // arrays.
        return data instanceof JSONObject ? (JSONObject) data : null;
    }

    public JSONArray getList() {
        Object list = jo.get("list");
        return list instanceof JSONArray ? (JSONArray) list : null;
    }

    public Object get(String key) {
        return jo.get(key);
    }

    public String plain() {
        return plain;
    }
}
