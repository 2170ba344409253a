/*
 * A picture URL and a video URL from a circle friend's recent posts; the field names match the
 * JSON keys directly.
 */
package net.duohuo.magappx.circle.show.model;

/**
 * 圈友最近发的图片
 */
public class NewsContentPics {

    public String pic;
    public String video_url;

    public String getPic() {
        return pic;
    }

    public String getVideo_url() {
        return video_url;
    }
}
