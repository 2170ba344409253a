/*
 * A MagListView that adds nothing of its own beyond the two-argument constructor.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 黑名单页用的列表
 */
public class SlideMagListView extends MagListView {

    public SlideMagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
