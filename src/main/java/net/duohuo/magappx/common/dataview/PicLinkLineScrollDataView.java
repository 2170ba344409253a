/*
 * Item view for PicLinkLine; it shows the blank layout of BlankDataView and binds nothing.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.PicLinkLine;

public class PicLinkLineScrollDataView extends BlankDataView<PicLinkLine> {

    public PicLinkLineScrollDataView(Context context) {
        super(context);
    }
}
