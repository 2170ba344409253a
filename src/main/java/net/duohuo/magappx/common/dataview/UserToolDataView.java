package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.UserToolItem;

/**
 * Item view for UserToolItem; it shows the blank layout of BlankDataView and binds nothing.
 */
public class UserToolDataView extends BlankDataView<UserToolItem> {

    public UserToolDataView(Context context) {
        super(context);
    }
}
