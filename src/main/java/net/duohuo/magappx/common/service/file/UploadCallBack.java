/*
 * Callback for the end of a picture upload batch, with separate calls for failed pictures and for
 * completion.
 */
package net.duohuo.magappx.common.service.file;

import net.duohuo.magappx.common.view.RichContent;

import java.util.List;

/**
 * 一批图片上传结束的回调
 */
public interface UploadCallBack {

    /**
     * Receives the pictures from the batch that failed to upload.
     */
    void onPicFail(List<RichContent.Pic> failPics);

    void onUploaded();
}
