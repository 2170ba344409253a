/*
 * Shows a short toast at the screen centre that uses a caller-supplied view in place of the
 * standard text layout.
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * 自定义视图的全局提示
 */
public class GlobalToastUtil {

    public static void showToast(Context context, View view) {
        // A toast built this way has no view until setView, so show() needs it first.
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
