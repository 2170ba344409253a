/*
 * A loading indicator that spins its image while shown.
 */
package net.duohuo.core.net;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * 旋转的加载图标
 */
public class LoadingIcon extends Loading {

    public LoadingIcon(ImageView icon) {
        super(icon);
    }

    @Override
    public void loading() {
        super.loading();
        // Rotates a full turn around the view's center every 800 ms, repeating forever at an even
        // speed.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }

    @Override
    public void stopLoading() {
        // The animation is cleared before the view is hidden, so the infinite rotation does not
        // keep running.
        view.clearAnimation();
        super.stopLoading();
    }
}
