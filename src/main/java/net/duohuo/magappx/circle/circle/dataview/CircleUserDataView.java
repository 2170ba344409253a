/*
 * A BlankDataView with no behavior of its own; only the context is forwarded.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.BlankDataView;

/**
 * circle_item_user 类型：用户的圈子
 */
public class CircleUserDataView extends BlankDataView {

    public CircleUserDataView(Context context) {
        super(context);
    }
}
