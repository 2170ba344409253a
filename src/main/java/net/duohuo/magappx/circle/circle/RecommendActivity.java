package net.duohuo.magappx.circle.circle;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 推荐圈子（recommend）
 */
public class RecommendActivity extends MagBaseActivity {
}
