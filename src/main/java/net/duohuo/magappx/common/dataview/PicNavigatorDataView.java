/*
 * Item view for PicNavigatorItem; it shows the blank layout of BlankDataView and binds nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.PicNavigatorItem;

public class PicNavigatorDataView extends BlankDataView<PicNavigatorItem> {

    public PicNavigatorDataView(Context context) {
        super(context);
    }
}
