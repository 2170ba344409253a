/*
 * Item view for PicNavigatorScrollItem; it shows the blank layout of BlankDataView and binds
 * nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.PicNavigatorScrollItem;

public class PicNavigatorScrollDataView extends BlankDataView<PicNavigatorScrollItem> {

    public PicNavigatorScrollDataView(Context context) {
        super(context);
    }
}
