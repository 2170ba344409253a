package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.Comment;

public class CommentDataView extends BlankDataView<Comment> {

    public CommentDataView(Context context) {
        super(context);
    }
}
