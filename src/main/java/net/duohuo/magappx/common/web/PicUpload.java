/*
 * Lets a web page pick images and upload them. pick opens the album picker; onActivityResult turns
 * the returned path list into one Pic per path and uploads each through FileUploader. All uploads
 * share one callback that counts down. When the last upload reports, whether it succeeded or
 * failed, the callback collects every non-null aid and sends them to the page as the "picUpload"
 * event through the activity's webobj.
 */
package net.duohuo.magappx.common.web;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.view.RichContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页请求的选图上传：全部上传完后把 aid 数组交给网页(事件 picUpload)
 */
public class PicUpload {

    /**
     * Request code passed to the picker; onActivityResult ignores results that carry any other
     * code.
     */
    static final int code_pick = 4110;

    BaseWebActivity activity;

    public PicUpload(BaseWebActivity activity) {
        this.activity = activity;
    }

    void pick() {
        activity.startActivityForResult(new Intent(activity, PicPickAlbumActivity.class), code_pick);
    }

    /**
     * 只在选图成功时被调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A different request, a missing intent or a missing "result" extra returns here, so a
        // cancelled pick sends no event to the page.
        if (requestCode != code_pick || data == null || data.getStringExtra("result") == null) {
            return;
        }
        // The "result" extra is JSON text holding an array of local image paths.
        JSONArray paths = JSONArray.parseArray(data.getStringExtra("result"));
        final List<RichContent.Pic> pics = new ArrayList<RichContent.Pic>();
        for (int i = 0; i < paths.size(); i++) {
            RichContent.Pic pic = new RichContent.Pic();
            pic.url = paths.getString(i);
            pics.add(pic);
        }
        RichContent.Pic.MediaUploadCallback callback = new RichContent.Pic.MediaUploadCallback() {
            // Starts at the number of pictures, and each success or failure takes one off; with an
            // empty path array no upload starts, so no event is sent.
            int left = pics.size();

            @Override
            public void sucess(RichContent.Pic pic) {
                done();
            }

            @Override
            public void failed(RichContent.Pic pic) {
                done();
            }

            // Synchronized so that reports arriving together decrement left one at a time. With
            // three pictures, left goes 3→2→1→0 and only the third report builds the result;
            // pictures without an aid are left out.
            synchronized void done() {
                if (--left > 0) {
                    return;
                }
                JSONArray aids = new JSONArray();
                for (RichContent.Pic p : pics) {
                    if (p.aid != null) {
                        aids.add(p.aid);
                    }
                }
                activity.webobj.jsCallBack("picUpload", aids);
            }
        };
        // The callback is set before uploadPic is called, so a report that comes back at once
        // still reaches the counter.
        for (RichContent.Pic pic : pics) {
            pic.setMediaUploadCallback(callback);
            Ioc.get(FileUploader.class).uploadPic(pic);
        }
    }
}
