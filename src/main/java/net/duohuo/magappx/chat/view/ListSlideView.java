/*
 * A ListView that adds only the two-argument constructor used when inflating from layout XML.
 */
package net.duohuo.magappx.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 会话列表
 */
public class ListSlideView extends ListView {

    public ListSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
