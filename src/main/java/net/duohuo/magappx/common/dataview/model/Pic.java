package net.duohuo.magappx.common.dataview.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Describes one picture; PicBoxDataView shows tburl when it is non-null and falls back to url.
 */
public class Pic {
	public String url;
	public String tburl;
	public int width;
	public int height;
	/**
	 * 不为空时这张图是视频的封面
	 */
	@JSONField(name = "video_url")
	public String videoUrl;

	public void setVideoThumbnail(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
