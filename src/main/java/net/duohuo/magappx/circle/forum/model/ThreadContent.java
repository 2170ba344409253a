package net.duohuo.magappx.circle.forum.model;

/**
 * thread_item 类型的帖子，置顶帖列表也用它；字段同版块帖子
 */
public class ThreadContent extends ForumDataItem {
}
