/*
 * Describes what SharePopWindow shares. For type 1 only mBitmap is sent; any other type builds a
 * web card from url, title, description and pic.
 */
package net.duohuo.magappx.common.comp.share;

import android.graphics.Bitmap;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 分享的内容。type 0 为链接，1 为图片(mBitmap)
 */
public class Share {
    /**
     * 可分享的平台，"ALL" 为全部
     */
    public String platforms;
    public String pic;
    public String title;
    public String description;
    public String url;
    public int type;
    /**
     * 分享卡片的封面
     */
    public String coverPicUrl;
    /**
     * Left out of fastjson serialization and parsing in both directions, so JSON carries only the
     * text fields.
     */
    @JSONField(serialize = false, deserialize = false)
    public Bitmap mBitmap;
}
