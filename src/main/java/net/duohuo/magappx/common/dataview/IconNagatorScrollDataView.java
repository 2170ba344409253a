/*
 * Item view for IconNavigatorScrollItem; it shows the blank layout of BlankDataView and binds
 * nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.IconNavigatorScrollItem;

public class IconNagatorScrollDataView extends BlankDataView<IconNavigatorScrollItem> {

    public IconNagatorScrollDataView(Context context) {
        super(context);
    }
}
