/*
 * A data view for forum member items that only passes the context to BlankDataView and adds no
 * binding.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.BlankDataView;

/**
 * forum_member 类型：版块成员
 */
public class ForumMemeberDataView extends BlankDataView {

    public ForumMemeberDataView(Context context) {
        super(context);
    }
}
