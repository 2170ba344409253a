/*
 * Carries a custom chat message as a JSON object with type, data and user fields. pack writes the
 * three fields into a content string, and unpack rebuilds a body from such a string and keeps the
 * raw string as its content. A sender packs before sending, and a reader unpacks the received
 * content.
 */
package net.duohuo.magappx.openimui.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;

/**
 * 自定义消息: 内容为 {"type":..,"data":{..},"user":{..}} 的 JSON 串;
 * type 为 location、redpacket、card、redpacket_tips、card_tips、announcement、welcome、blocks 等
 */
public class CustomMessageBody extends YWCustomMessageBody {

    private String type;
    private JSONObject data;
    private JSONObject user;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public JSONObject getUser() {
        return user;
    }

    public void setUser(JSONObject user) {
        this.user = user;
    }

    public static String pack(CustomMessageBody body) {
        // The three fields are written as they are, so unpack(pack(b)) gives back the same type,
        // data and user.
        JSONObject jo = new JSONObject();
        jo.put("type", body.type);
        jo.put("data", body.data);
        jo.put("user", body.user);
        return jo.toJSONString();
    }

    /**
     * 内容不是 JSON 时抛出异常, 由调用处处理
     */
    public static CustomMessageBody unpack(String content) {
        JSONObject jo = JSON.parseObject(content);
        CustomMessageBody body = new CustomMessageBody();
        body.type = jo.getString("type");
        body.data = jo.getJSONObject("data");
        body.user = jo.getJSONObject("user");
        // Keeping the raw string as the content lets the rebuilt body be passed on without packing
        // it again.
        body.setContent(content);
        return body;
    }
}
