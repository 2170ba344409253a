/*
 * Holds an ad image, its link and a display window, read from the JSON keys begin_time and
 * end_time.
 */
package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 广告，beginTime/endTime 为秒
 */
public class PicAd {
	public String pic;
	public String link;
	@JSONField(name = "begin_time")
	public long beginTime;
	@JSONField(name = "end_time")
	public long endTime;
}
