package net.duohuo.magappx.circle.circle;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 圈子搜索（circleSearch）
 */
public class SearchActivity extends MagBaseActivity {
}
