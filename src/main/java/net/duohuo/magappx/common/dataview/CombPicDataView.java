/*
 * Item view for CombPicItem; it shows the blank layout of BlankDataView and binds nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.CombPicItem;

public class CombPicDataView extends BlankDataView<CombPicItem> {

    public CombPicDataView(Context context) {
        super(context);
    }
}
