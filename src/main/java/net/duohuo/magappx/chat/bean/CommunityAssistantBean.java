/*
 * One community assistant message as the server returns it. JSONField maps the snake_case JSON
 * keys onto camelCase fields, and pic is a nested object holding size and url. Every field is
 * public and is also read through a matching getter.
 */
package net.duohuo.magappx.chat.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 社区小助手的一条消息(服务器)
 */
public class CommunityAssistantBean {
    public int id;
    public String content;
    @JSONField(name = "create_time")
    public long createTime;
    @JSONField(name = "is_json")
    public int isJson;
    @JSONField(name = "is_pic")
    public int isPic;
    @JSONField(name = "assistant_id")
    public int assistantId;
    @JSONField(name = "assistant_head")
    public String assistantHead;
    /**
     * The picture arrives here as a nested object, whereas the local CommunityDbBean stores pic as
     * a JSON string with a url key.
     */
    public Pic pic;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIsJson() {
        return isJson;
    }

    public int getIsPic() {
        return isPic;
    }

    public int getAssistantId() {
        return assistantId;
    }

    public String getAssistantHead() {
        return assistantHead;
    }

    public Pic getPic() {
        return pic;
    }

    /**
     * Width, height and address of the attached picture.
     */
    public static class Pic {
        public int width;
        public int height;
        public String url;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }
    }
}
