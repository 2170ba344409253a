/*
 * Adds no behavior of its own: it passes context and attributes straight to PicUploadLine under
 * another class name usable in layouts.
 */
package net.duohuo.magappx.common.comp.picpick;

import android.content.Context;
import android.util.AttributeSet;

import net.duohuo.magappx.common.view.PicUploadLine;

/**
 * 发帖页的图片上传区，行为同 PicUploadLine
 */
public class PicUploadLayout extends PicUploadLine {

    public PicUploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
