package net.duohuo.magappx.circle.business;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 商家相册（photoActivity，title、userId）
 */
public class PhotoShopActivity extends MagBaseActivity {
}
