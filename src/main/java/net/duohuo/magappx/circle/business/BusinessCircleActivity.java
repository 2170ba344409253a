package net.duohuo.magappx.circle.business;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 商家的商家圈（business_circle，userId）
 */
public class BusinessCircleActivity extends MagBaseActivity {
}
