/*
 * Adds nothing to BlankDataView; the constructor only passes the context up.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.BlankDataView;

/**
 * circle_classify 类型：圈子分类
 */
public class CircleClassifyView extends BlankDataView {

    public CircleClassifyView(Context context) {
        super(context);
    }
}
