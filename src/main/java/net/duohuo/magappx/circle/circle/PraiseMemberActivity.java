package net.duohuo.magappx.circle.circle;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 点赞的人（praiseMember，circle_id、url、des）
 */
public class PraiseMemberActivity extends MagBaseActivity {
}
