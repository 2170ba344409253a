package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.View;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.User;

/**
 * 绑定到已有的 head_box：圆形头像(R.id.head)
 */
public class HeadDataView extends DataView<User> {

    public HeadDataView(Context context, View layout) {
        super(context, layout);
    }

    @Override
    public void bindView(User data) {
        ((FrescoImageView) layout.findViewById(R.id.head)).loadView(data == null ? null : data.getHead(), R.drawable.default_avatar, true);
    }
}
