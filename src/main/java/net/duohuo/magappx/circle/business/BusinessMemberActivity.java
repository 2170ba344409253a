package net.duohuo.magappx.circle.business;

import net.duohuo.magappx.circle.show.ShowMemberActivity;

/**
 * 商家圈成员（businessMember，circle_id）：同圈子成员页，列表即商家圈粉丝
 */
public class BusinessMemberActivity extends ShowMemberActivity {
}
