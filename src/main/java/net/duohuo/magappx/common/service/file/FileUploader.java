package net.duohuo.magappx.common.service.file;

import net.duohuo.magappx.common.view.RichContent;

/**
 * 图片/视频上传(七牛或阿里云OSS)，上传完成后设置 pic 的 aid 并回调 pic.callback
 */
public interface FileUploader {

    /**
     * Completion is reported through pic.callback, not through a return value.
     */
    void uploadPic(RichContent.Pic pic);
}
