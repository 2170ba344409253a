/*
 * Data model for one segment of a rich post: its text plus the media that follow it. Pic carries
 * the local file, upload state, server ids and a callback, and fastjson leaves the callback out
 * when serializing.
 */
package net.duohuo.magappx.common.view;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑的一段：文字和其后的图片/视频
 */
public class RichContent {

    public String content;

    public List<Pic> pics = new ArrayList<Pic>();

    /**
     * 一个待上传的图片或视频
     */
    public static class Pic {
        /**
         * 本地路径
         */
        public String url;
        /**
         * false 为视频
         */
        public boolean isPic = true;
        /**
         * Read by isUploaded and checkUploadVideoOk to tell whether this item has finished
         * uploading.
         */
        public boolean isUpload;
        public String uploadkey;
        public int width;
        public int height;
        public int size;
        public String aid;
        public String videoAid;
        public String thumbAid;
        public File videoFile;
        public File thumbFile;
        /**
         * Excluded from JSON, so the view listener never ends up in serialized content.
         */
        @JSONField(serialize = false)
        public MediaUploadCallback callback;

        public void setMediaUploadCallback(MediaUploadCallback callback) {
            this.callback = callback;
        }

        public interface MediaUploadCallback {
            void sucess(Pic pic);

            void failed(Pic pic);
        }
    }
}
