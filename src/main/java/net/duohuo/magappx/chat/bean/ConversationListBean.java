package net.duohuo.magappx.chat.bean;

/**
 * 会话列表的一项: 行上显示的和点开要用的
 */
public class ConversationListBean {
    /** 单聊为对方的 user id, 群聊为群(tribe)id, 社区助手为 assistant_id */
    public String id;
    public String name;
    public String head;
    /** 最后一条消息的预览 */
    public String content;
    /** 最后一条消息的时间(毫秒) */
    public long time;
    /**
     * The badge shows only when this is above zero.
     */
    public int unreadCount;
    /**
     * group and assistant decide how id is read.
     */
    public boolean group;
    public boolean assistant;
}
