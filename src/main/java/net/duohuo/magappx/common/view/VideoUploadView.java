/*
 * Shows a video's first-frame cover behind a status label, and uploads the video through
 * FileUploader as soon as displayVideo is called. The label reads "uploading" at first, then
 * clears on success or shows a failure text. setState posts each change, so callbacks on any
 * thread update the label on the UI thread.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.service.file.FileUploader;

import java.io.File;

/**
 * 显示视频封面，并上传视频和封面(完成后 getPic 有 videoAid / thumbAid)
 */
public class VideoUploadView extends FrameLayout {

    ImageView thumbV;
    TextView stateV;
    RichContent.Pic pic;

    public VideoUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbV = new ImageView(context);
        thumbV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateV = new TextView(context);
        stateV.setGravity(Gravity.CENTER);
        addView(stateV, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 没有视频或视频已上传
     */
    public boolean checkUploadVideoOk() {
        // A null pic means no video was chosen, which counts as ready.
        return pic == null || pic.isUpload;
    }

    public RichContent.Pic getPic() {
        return pic;
    }

    public void displayVideo(File video) {
        // Reuses the edit box's builder, so the cover is written to the cache directory first; if
        // no frame could be read, the image stays empty.
        pic = RichContentEditBox.videoPic(video);
        thumbV.setImageURI(Uri.fromFile(pic.thumbFile));
        stateV.setText("上传中");
        pic.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
            @Override
            public void sucess(RichContent.Pic p) {
                setState("");
            }

            @Override
            public void failed(RichContent.Pic p) {
                setState("上传失败");
            }
        });
        Ioc.get(FileUploader.class).uploadPic(pic);
    }

    void setState(final String state) {
        post(new Runnable() {
            @Override
            public void run() {
                stateV.setText(state);
            }
        });
    }
}
