/*
 * Item view for PicAdItem; it shows the blank layout of BlankDataView and binds nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.PicAdItem;

public class PicAdDataView extends BlankDataView<PicAdItem> {

    public PicAdDataView(Context context) {
        super(context);
    }
}
