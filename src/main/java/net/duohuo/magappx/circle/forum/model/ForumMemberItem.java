package net.duohuo.magappx.circle.forum.model;

/**
 * forum_member 类型的数据
 */
public class ForumMemberItem {
}
