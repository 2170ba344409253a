/*
 * A Fresco drawee view. Callers first set an optional decode size, a listener and rounding, then
 * call loadView. loadView builds a new request from that state each time and reuses the previous
 * controller. An empty URL shows only the placeholder. Local files are routed through the same
 * path as file URIs.
 */
package net.duohuo.core.fresco;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Fresco图片view: 占位图, 圆形/圆角, 按指定大小解码, gif自动播放
 */
public class FrescoImageView extends SimpleDraweeView {

    /**
     * Zero, the default, means images are decoded at full size. Both width and height must be
     * positive for resizing to apply.
     */
    private int width;

    private int height;

    /**
     * Read only when loadView builds a controller, so setting it after a load does not affect the
     * image already shown.
     */
    private ControllerListener controllerListener;

    public FrescoImageView(Context context) {
        super(context);
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 图片按这个大小解码
     */
    public void setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setControllerListener(ControllerListener controllerListener) {
        this.controllerListener = controllerListener;
    }

    public void asCircle() {
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    /**
     * 圆角, 半径px
     */
    public void asCircle(int px) {
        getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(px));
    }

    /**
     * Passing false does not undo rounding that was set earlier on this view.
     */
    public void loadView(String url, int placeholder, boolean circle) {
        if (circle) {
            asCircle();
        }
        loadView(url, placeholder);
    }

    public void loadLocalImage(String path, int placeholder) {
        // Turns a filesystem path into a file URI string, so local images use the same request
        // path as remote ones.
        loadView(Uri.fromFile(new File(path)).toString(), placeholder);
    }

    /**
     * url为空时只显示占位图
     */
    public void loadView(String url, int placeholder) {
        // The placeholder is set before the empty check, so an empty URL still shows it.
        getHierarchy().setPlaceholderImage(placeholder);
        if (TextUtils.isEmpty(url)) {
            // Dropping the controller clears any image from an earlier load.
            setController(null);
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            request.setResizeOptions(new ResizeOptions(width, height));
        }
        // Passing the old controller lets Fresco reuse it instead of creating a new one. Auto-play
        // starts animated images such as GIFs.
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(getController())
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .build());
    }
}
