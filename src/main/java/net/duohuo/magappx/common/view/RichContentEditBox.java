/*
 * Keeps three parallel sequences in step: texts, contents and this layout's child blocks, all
 * indexed by segment. Focusing an EditText records its index in current, which is where picked
 * media go. After media are added, a new empty segment is inserted right after it and focused.
 * Each media item is uploaded as soon as it is added, with no callback set here, and
 * getRichContents copies each EditText's current text into its RichContent before returning the
 * list.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.service.file.FileUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图文混排编辑：由若干段组成，每段是一个输入框和其后的图片/视频；
 * addContent 从相册选图或视频(请求码 4098)插在当前段后，选中即上传
 */
public class RichContentEditBox extends LinearLayout {

    public interface OnEditChange {
        void onEditChange(EditText content);
    }

    /**
     * Shared by addContent and onActivityResult, so only this view's picker result is handled.
     */
    static final int code_pick = 4098;

    List<EditText> texts = new ArrayList<EditText>();
    List<RichContent> contents = new ArrayList<RichContent>();
    /**
     * Index of the focused segment; starts at 0 for the block made in the constructor.
     */
    int current;
    OnEditChange onEditChange;

    public RichContentEditBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Starts with one segment so there is always a field to type in and current 0 is valid.
        addBlock(0);
    }

    /**
     * 在第 index 段插入一个空段
     */
    EditText addBlock(int index) {
        final EditText textV = new EditText(getContext());
        textV.setBackgroundDrawable(null);
        textV.setHint(index == 0 ? "请输入内容" : "");
        final RichContent content = new RichContent();
        // texts, contents and the child views must all be inserted at the same index to stay
        // aligned; each insert shifts later entries down by one.
        texts.add(index, textV);
        contents.add(index, content);
        LinearLayout block = new LinearLayout(getContext());
        block.setOrientation(VERTICAL);
        block.addView(textV);
        addView(block, index);
        textV.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Looked up at focus time rather than captured, because later inserts move
                    // segments: a block at 1 becomes 2 after another block is inserted at 1.
                    current = texts.indexOf(textV);
                    if (onEditChange != null) {
                        onEditChange.onEditChange(textV);
                    }
                }
            }
        });
        return textV;
    }

    public void setOnEditChange(OnEditChange onEditChange) {
        this.onEditChange = onEditChange;
    }

    public void addContent() {
        Intent it = new Intent(getContext(), PicPickAlbumActivity.class);
        it.putExtra("loaderVideo", "true");
        ((Activity) getContext()).startActivityForResult(it, code_pick);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != code_pick || resultCode != Activity.RESULT_OK || data == null || data.getStringExtra("result") == null) {
            return;
        }
        JSONArray paths = JSONArray.parseArray(data.getStringExtra("result"));
        // A mediatype of 2 marks the whole batch as video; a missing extra defaults to 1 and is
        // treated as images.
        boolean video = data.getIntExtra("mediatype", 1) == 2;
        // Child index equals segment index, so this is the block of the focused EditText.
        LinearLayout block = (LinearLayout) getChildAt(current);
        for (int i = 0; i < paths.size(); i++) {
            RichContent.Pic pic;
            if (video) {
                pic = videoPic(new File(paths.getString(i)));
            } else {
                pic = new RichContent.Pic();
                pic.url = paths.getString(i);
            }
            contents.get(current).pics.add(pic);
            SimpleDraweeView picV = new SimpleDraweeView(getContext());
            // Videos show their extracted first-frame file; images show the picked file itself.
            picV.setImageURI(Uri.fromFile(video ? pic.thumbFile : new File(pic.url)));
            picV.setAspectRatio(16f / 9);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = IUtil.dip2px(getContext(), 5);
            block.addView(picV, params);
            Ioc.get(FileUploader.class).uploadPic(pic);
        }
        // The new segment goes right after the current one and takes focus, which makes its focus
        // listener set current to it, so the next batch lands below.
        addBlock(current + 1).requestFocus();
    }

    public List<RichContent> getRichContents() {
        // Text is copied only here, so contents hold outdated text until this runs.
        for (int i = 0; i < texts.size(); i++) {
            contents.get(i).content = texts.get(i).getText().toString();
        }
        return contents;
    }

    /**
     * 视频的上传单元：封面取视频第一帧存到缓存目录
     */
    static RichContent.Pic videoPic(File video) {
        RichContent.Pic pic = new RichContent.Pic();
        pic.isPic = false;
        pic.url = video.getAbsolutePath();
        pic.videoFile = video;
        // The timestamped name keeps one thumbnail from overwriting another in the cache
        // directory.
        pic.thumbFile = new File(FileUtil.getCacheDir(), System.currentTimeMillis() + "_thumb.jpg");
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        // createVideoThumbnail can return null; then nothing is written and thumbFile names a file
        // that does not exist.
        if (thumb != null) {
            try {
                FileOutputStream out = new FileOutputStream(pic.thumbFile);
                thumb.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return pic;
    }
}
