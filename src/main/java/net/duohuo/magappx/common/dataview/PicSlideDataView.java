/*
 * Item view for PicSlideItem; it shows the blank layout of BlankDataView and binds nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.PicSlideItem;

public class PicSlideDataView extends BlankDataView<PicSlideItem> {

    public PicSlideDataView(Context context) {
        super(context);
    }
}
