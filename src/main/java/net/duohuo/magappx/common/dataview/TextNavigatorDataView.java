/*
 * Item view for NavigatorTextItem; it shows the blank layout of BlankDataView and binds nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.NavigatorTextItem;

public class TextNavigatorDataView extends BlankDataView<NavigatorTextItem> {

    public TextNavigatorDataView(Context context) {
        super(context);
    }
}
