/*
 * Item view for IconNavigatorItem; it shows the blank layout of BlankDataView and binds nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.IconNavigatorItem;

public class IconNavigatorDataView extends BlankDataView<IconNavigatorItem> {

    public IconNavigatorDataView(Context context) {
        super(context);
    }
}
