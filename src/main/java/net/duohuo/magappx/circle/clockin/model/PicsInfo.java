package net.duohuo.magappx.circle.clockin.model;

import net.duohuo.magappx.common.dataview.model.Pic;

/**
 * 打卡内容的图片，同通用图片
 */
public class PicsInfo extends Pic {
}
