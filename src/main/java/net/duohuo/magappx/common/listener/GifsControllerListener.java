/*
 * Fresco controller listener that starts playback as soon as the final image is set, so animated
 * images play without a tap.
 */
package net.duohuo.magappx.common.listener;

import android.content.Context;
import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import net.duohuo.core.fresco.FrescoImageView;

/**
 * 图片加载完成后，动图(gif)自动播放
 */
public class GifsControllerListener extends BaseControllerListener<ImageInfo> {

    public GifsControllerListener(FrescoImageView view, Context context) {
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
        // Fresco passes a non-null Animatable only for animated images, so still images are left
        // as they are.
        if (animatable != null) {
            animatable.start();
        }
    }
}
