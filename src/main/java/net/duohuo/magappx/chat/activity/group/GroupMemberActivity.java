package net.duohuo.magappx.chat.activity.group;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.magappx.openimui.group.GroupListInfoActivity;

/**
 * 群成员(链接打开, extra groupId): 与群详情进入的成员列表是同一个界面
 */
@SchemeName("groupMember")
public class GroupMemberActivity extends GroupListInfoActivity {
}
