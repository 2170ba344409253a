/*
 * Item view for RollingNoticeItem; it shows the blank layout of BlankDataView and binds nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.RollingNoticeItem;

public class RolllingNoticeDataView extends BlankDataView<RollingNoticeItem> {

    public RolllingNoticeDataView(Context context) {
        super(context);
    }
}
