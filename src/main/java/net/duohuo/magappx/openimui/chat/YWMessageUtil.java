/*
 * Builds CustomMessageBody values for the chat's message kinds. Each static method sets the
 * caller-given type string and puts kind-specific fields into a fastjson JSONObject set as data.
 * Most kinds also get a second JSONObject with user_id, user_name and face_url, set as user. The
 * methods share no state, can be called in any order, and each call returns a new body. The type
 * argument is stored unchanged, so nothing here checks that it matches the data layout. Parameter
 * values are stored as given, so fields such as height, width and duration stay strings.
 */
package net.duohuo.magappx.openimui.chat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class YWMessageUtil {
    /**
     * 文本消息
     * @param type
     * @param content
     * @param id
     * @param name
     * @param headView
     * @return
     */
    public static CustomMessageBody YWMessageText(String type, String content, String id, String name,String headView){
        // Example: YWMessageText(t, "hi", "7", "n", "f") yields data {"content":"hi"} and user
        // {"user_id":"7","user_name":"n","face_url":"f"}. No argument is checked here.
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);

        JSONObject textJo = new JSONObject();
        textJo.put("content",content);
        customMessageBody.setData(textJo);

        JSONObject userJo =new JSONObject();
        userJo.put("user_id",id);
        userJo.put("user_name",name);
        userJo.put("face_url",headView);
        customMessageBody.setUser(userJo);
        return customMessageBody;
    }

    /**
     * 图片消息
     * @param type
     * @param url
     * @param height
     * @param width
     * @param id
     * @param name
     * @param headView
     * @return
     */
    public static CustomMessageBody YWMessageImage(String type, String url, String height, String width, String id, String name, String headView) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);

        JSONObject textJo = new JSONObject();
        // height and width are put in as strings, so a reader that needs numbers must parse them.
        textJo.put("url",url);
        textJo.put("height",height);
        textJo.put("width",width);
        customMessageBody.setData(textJo);

        JSONObject userJo =new JSONObject();
        userJo.put("user_id",id);
        userJo.put("user_name",name);
        userJo.put("face_url",headView);
        customMessageBody.setUser(userJo);
        return customMessageBody;
    }

    /**
     * 语音消息
     * @param type
     * @param url
     * @param duration
     * @param id
     * @param name
     * @param headView
     * @return
     */
    public static CustomMessageBody YWMessageVoice(String type, String url, String duration, String id, String name, String headView) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);

        JSONObject textJo = new JSONObject();
        // duration is kept as the caller's string, in whatever unit the caller used.
        textJo.put("url",url);
        textJo.put("duration",duration);
        customMessageBody.setData(textJo);

        JSONObject userJo =new JSONObject();
        userJo.put("user_id",id);
        userJo.put("user_name",name);
        userJo.put("face_url",headView);
        customMessageBody.setUser(userJo);
        return customMessageBody;
    }


    /**
     *  位置信息
     * @param type
     * @param longtitude 经度
     * @param latitude 纬度
     * @param detailAddress 位置详情
     * @param locationName poi：位置名称
     * @param id
     * @param name
     * @param headView
     * @return
     */
    public static CustomMessageBody YWMessageLocation(String type, String longtitude, String latitude, String detailAddress, String locationName, String id, String name, String headView) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);

        JSONObject textJo = new JSONObject();
        // The data keys, including "longtitude" and the snake_case detail_address and
        // location_name, must match exactly what readers of this message look up.
        textJo.put("longtitude",longtitude);
        textJo.put("latitude",latitude);
        textJo.put("detail_address",detailAddress);
        textJo.put("location_name",locationName);
        customMessageBody.setData(textJo);

        JSONObject userJo =new JSONObject();
        userJo.put("user_id",id);
        userJo.put("user_name",name);
        userJo.put("face_url",headView);
        customMessageBody.setUser(userJo);
        return customMessageBody;
    }

    /**
     *  红包
     * @param type
     * @param fromUserId 开红包userid
     * @param fromUserName 开红包username
     * @param id 红包接受人
     * @param toUserName
     * @param headView
     * @param redpack
     * @return
     */
    public static CustomMessageBody YWMessageRedpacket(String type, String fromUserId, String fromUserName, String id, String toUserName, String headView,String redpack) {
        // redpack must be the text of a JSON object, and fastjson throws on malformed text. The
        // parsed object becomes the data, and user_id and user_name overwrite any keys of the same
        // name it already had. Data carries fromUserId and fromUserName while the user block
        // carries id and toUserName, so the two blocks can name different users.
        JSONObject redpackJs =JSON.parseObject(redpack);
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);
        redpackJs.put("user_id",fromUserId);
        redpackJs.put("user_name",fromUserName);
        customMessageBody.setData(redpackJs);
         JSONObject userJo =new JSONObject();
         userJo.put("user_id",id);
         userJo.put("user_name",toUserName);
         userJo.put("face_url",headView);
         customMessageBody.setUser(userJo);

        return customMessageBody;
    }

    /**
     * 名片
     * @param type
     * @param toUserId
     * @param toUserName
     * @param id
     * @param name
     * @param headView
     * @param cardinfo
     * @return
     */
    public static CustomMessageBody YWMessageCard(String type, String toUserId, String toUserName, String id, String name, String headView,String cardinfo) {
        // Same pattern as the red-packet builder. cardinfo is parsed as a JSON object and its
        // user_id and user_name are overwritten with toUserId and toUserName, while the user block
        // holds id, name and headView.
        JSONObject cardInfoJs =JSON.parseObject(cardinfo);
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);
        cardInfoJs.put("user_id",toUserId);
        cardInfoJs.put("user_name",toUserName);
        customMessageBody.setData(cardInfoJs);
        JSONObject userJo =new JSONObject();
        userJo.put("user_id",id);
        userJo.put("user_name",name);
        userJo.put("face_url",headView);
        customMessageBody.setUser(userJo);
        return customMessageBody;
    }

    /**
     * 红包提示
     * @param type
     * @param toUserId come_user
     * @param toUserName
     * @param link
     * @param id
     * @param toUser
     * @param headView
     * @return
     */
    public static CustomMessageBody YWMessageRedpacketTips(String type, String toUserId, String toUserName, String link, String id, String toUser, String headView) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);

        // id and toUser go into both the data, as touser_id and touser_name, and the user block,
        // so those two blocks always agree on that user.
        JSONObject textJo = new JSONObject();
        textJo.put("user_id",toUserId);
        textJo.put("user_name",toUserName);
        textJo.put("touser_id",id);
        textJo.put("touser_name",toUser);
        textJo.put("link",link);
        customMessageBody.setData(textJo);

        JSONObject userJo =new JSONObject();
        userJo.put("user_id",id);
        userJo.put("user_name",toUser);
        userJo.put("face_url",headView);
        customMessageBody.setUser(userJo);
        return customMessageBody;
    }

    /**
     * 名片提示
     * @param type
     * @param toUserId
     * @param toUserName
     * @param link
     * @param id
     * @param toUser
     * @param headView
     * @return
     */
    public static CustomMessageBody YWMessageCardTips(String type, String toUserId, String toUserName, String link, String id, String toUser, String headView) {
        // Builds exactly the same layout as YWMessageRedpacketTips, so only the caller's type
        // tells the two apart.
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);

        JSONObject textJo = new JSONObject();
        textJo.put("user_id",toUserId);
        textJo.put("user_name",toUserName);
        textJo.put("touser_id",id);
        textJo.put("touser_name",toUser);
        textJo.put("link",link);
        customMessageBody.setData(textJo);

        JSONObject userJo =new JSONObject();
        userJo.put("user_id",id);
        userJo.put("user_name",toUser);
        userJo.put("face_url",headView);
        customMessageBody.setUser(userJo);
        return customMessageBody;
    }

    /**
     * This message has no user block. content is stored under the key "content".
     */
    public static CustomMessageBody YWMessageNotice(String type, String content) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);

        JSONObject textJo = new JSONObject();
        textJo.put("content",content);
        customMessageBody.setData(textJo);
        return customMessageBody;
    }

    /**
     * Same shape as YWMessageNotice: data holds only content, and setUser is never called.
     */
    public static CustomMessageBody YWMessageGag(String type, String content) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);

        JSONObject textJo = new JSONObject();
        textJo.put("content",content);
        customMessageBody.setData(textJo);
        return customMessageBody;
    }

    public static CustomMessageBody YWMessageWelcome(String type, String content, String userid, String name,String faceUrl) {
        CustomMessageBody customMessageBody = new CustomMessageBody();
        customMessageBody.setType(type);

        // Unlike the other builders, the sender goes inside data under userid, name and faceUrl
        // rather than into a user block with user_id, user_name and face_url keys.
        JSONObject textJo = new JSONObject();
        textJo.put("content",content);
        textJo.put("userid",userid);
        textJo.put("name",name);
        textJo.put("faceUrl",faceUrl);
        // time is the moment this body was built, in epoch milliseconds, and is stored as a long
        // rather than a string.
        textJo.put("time",System.currentTimeMillis());
        customMessageBody.setData(textJo);
        return customMessageBody;
    }

}
