package net.duohuo.magappx.circle.circle;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 圈子分类首页（groupCateIndex）
 */
public class ClassifyAdditionActivity extends MagBaseActivity {
}
