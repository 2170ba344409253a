/*
 * Loads a small remote image into a SimpleDraweeView and, once it arrives, resizes the view's
 * width to match the image's aspect ratio while keeping the view's height. A null or empty url
 * hides the view.
 */
package net.duohuo.magappx.common.util;

import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 加载小图标(等级、验证码等)，加载后按图片宽高比调整控件宽度(高度不变)
 */
public class FrescoResizeUtil {

    public static void loadPic(final SimpleDraweeView view, String url) {
        // GONE also frees the view's layout space.
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Passing the old controller lets Fresco reuse it for this view.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(view.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        // The height must come from the layout, because a wrap_content or
                        // match_parent height is negative. A zero image height would divide by
                        // zero.
                        if (imageInfo == null || params == null || imageInfo.getHeight() == 0 || params.height <= 0) {
                            return;
                        }
                        // The multiplication runs before the integer division. For example, a
                        // height of 40 and a 90x30 image give 40 * 90 / 30 = 120.
                        params.width = params.height * imageInfo.getWidth() / imageInfo.getHeight();
                        view.setLayoutParams(params);
                    }
                })
                .build());
    }
}
