package net.duohuo.magappx.circle.business;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 商家分店（storeActivity，userId）
 */
public class StoreActivity extends MagBaseActivity {
}
