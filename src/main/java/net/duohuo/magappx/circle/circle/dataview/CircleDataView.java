/*
 * Adds nothing to BlankDataView; the constructor only forwards the context to it.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.BlankDataView;

/**
 * circle_item 类型：圈子
 */
public class CircleDataView extends BlankDataView {

    public CircleDataView(Context context) {
        super(context);
    }
}
