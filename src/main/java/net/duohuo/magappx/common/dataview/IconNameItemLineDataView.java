package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.IconName;

public class IconNameItemLineDataView extends BlankDataView<IconName> {

    public IconNameItemLineDataView(Context context) {
        super(context);
    }
}
