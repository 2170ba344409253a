/*
 * Shows an avatar inside a layout supplied by the caller: the image view is found or created once
 * in the constructor, and each bind only reloads the image.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.User;

/**
 * 绑定到已有的 head_box 上显示圆形头像：用其中的 R.id.head，没有时在 head_box 里加一个
 */
public class HeadDataView extends DataView<User> {

    FrescoImageView headV;

    public HeadDataView(Context context, View layout) {
        super(context, layout);
        headV = (FrescoImageView) layout.findViewById(R.id.head);
        if (headV == null) {
            // Without a head child, the layout must be a ViewGroup; a 40dp square image is
            // appended to it.
            int size = IUtil.dip2px(context, 40);
            headV = new FrescoImageView(context);
            ((ViewGroup) layout).addView(headV, new ViewGroup.LayoutParams(size, size));
        }
    }

    @Override
    public void bindView(User data) {
        // A null user passes a null path, leaving only the default avatar.
        headV.loadView(data == null ? null : data.getHead(), R.drawable.default_avatar, true);
    }
}
