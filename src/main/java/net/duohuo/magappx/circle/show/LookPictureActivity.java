package net.duohuo.magappx.circle.show;

import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 看图（lookPicture）
 */
public class LookPictureActivity extends MagBaseActivity {
}
