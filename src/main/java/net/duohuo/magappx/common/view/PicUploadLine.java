/*
 * A horizontal strip of up to nine thumbnails, followed by a "+" cell that opens the album picker.
 * Each picked or photographed path becomes a RichContent.Pic that is added to pics, shown at half
 * opacity and handed to FileUploader at once. Success makes the thumbnail opaque, failure removes
 * it, and tapping a thumbnail also removes it from both the list and the strip. The host activity
 * must forward onActivityResult, and should check isUploaded before reading getPicAids.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一行图片缩略图加"+"按钮：从相册选图(请求码 4098)，选中后立即上传，最多 9 张
 */
public class PicUploadLine extends HorizontalScrollView {

    /**
     * Cap on pics; addPic drops paths beyond it, and the "+" cell hides once the cap is reached.
     */
    static final int max = 9;

    LinearLayout box;
    TextView addV;
    List<RichContent.Pic> pics = new ArrayList<RichContent.Pic>();
    /**
     * Path of a photo set by the caller and consumed once by addPicFile.
     */
    String picFilePath;

    public PicUploadLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER_VERTICAL);
        addView(box);
        addV = new TextView(context);
        addV.setText("+");
        addV.setTextSize(30);
        addV.setGravity(Gravity.CENTER);
        addV.setBackgroundResource(R.color.grey_bg);
        addV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result goes to the host activity, which must pass it to onActivityResult;
                // the cast requires that this view was created with an Activity context.
                Intent it = new Intent(getContext(), PicPickAlbumActivity.class);
                ((Activity) getContext()).startActivityForResult(it, 4098);
            }
        });
        box.addView(addV, itemParams());
    }

    LinearLayout.LayoutParams itemParams() {
        int size = IUtil.dip2px(getContext(), 70);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = IUtil.dip2px(getContext(), 5);
        return params;
    }

    public List<RichContent.Pic> getPics() {
        return pics;
    }

    /**
     * True when every pic has isUpload set; an empty list counts as uploaded.
     */
    public boolean isUploaded() {
        for (RichContent.Pic pic : pics) {
            if (!pic.isUpload) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已上传图片的 aid，逗号分隔
     */
    public String getPicAids() {
        List<String> aids = new ArrayList<String>();
        for (RichContent.Pic pic : pics) {
            if (!TextUtils.isEmpty(pic.aid)) {
                aids.add(pic.aid);
            }
        }
        // Pics without an aid are skipped: aids a1 and a2 plus one still uploading give "a1,a2",
        // and no aids give an empty string.
        return TextUtils.join(",", aids);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Expects "result" to hold a JSON array of file paths; any request code is accepted.
        if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("result") == null) {
            return;
        }
        JSONArray paths = JSONArray.parseArray(data.getStringExtra("result"));
        for (int i = 0; i < paths.size(); i++) {
            addPic(paths.getString(i));
        }
    }

    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    /**
     * 添加 setPicFilePath 设置的图片(拍照所得)
     */
    public void addPicFile() {
        if (!TextUtils.isEmpty(picFilePath)) {
            addPic(picFilePath);
            // Cleared so that a second call does not add the same photo twice.
            picFilePath = null;
        }
    }

    void addPic(String path) {
        // Paths past the cap are dropped without notice, so picking 5 with 7 already present adds
        // only 2.
        if (pics.size() >= max) {
            return;
        }
        final RichContent.Pic pic = new RichContent.Pic();
        pic.url = path;
        pics.add(pic);
        final SimpleDraweeView picV = new SimpleDraweeView(getContext());
        picV.setImageURI(Uri.fromFile(new File(path)));
        picV.setAlpha(0.5f);
        picV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pics.remove(pic);
                box.removeView(picV);
                // Removing one drops the count below the cap, so there is room again and "+" is
                // shown.
                addV.setVisibility(VISIBLE);
            }
        });
        // Inserted before the last child, so the "+" cell stays at the end.
        box.addView(picV, box.getChildCount() - 1, itemParams());
        addV.setVisibility(pics.size() >= max ? GONE : VISIBLE);
        pic.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
            @Override
            public void sucess(RichContent.Pic p) {
                // 上传回调可能不在主线程
                post(new Runnable() {
                    @Override
                    public void run() {
                        picV.setAlpha(1f);
                    }
                });
            }

            @Override
            public void failed(RichContent.Pic p) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed upload frees its slot, so it is dropped like a manual removal.
                        pics.remove(pic);
                        box.removeView(picV);
                        addV.setVisibility(VISIBLE);
                    }
                });
            }
        });
        // The upload starts only after the callback is attached, so even a quick result reaches
        // it.
        Ioc.get(FileUploader.class).uploadPic(pic);
    }
}
