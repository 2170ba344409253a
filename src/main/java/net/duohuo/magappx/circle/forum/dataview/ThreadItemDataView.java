/*
 * Renders thread_item rows in the normal forum style and adds nothing of its own.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

/**
 * thread_item 类型的帖子行，同普通样式的帖子
 */
public class ThreadItemDataView extends FroumDataViewStyleNormal {

    public ThreadItemDataView(Context context) {
        super(context);
    }
}
