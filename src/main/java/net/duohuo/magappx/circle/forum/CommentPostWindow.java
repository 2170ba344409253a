/*
 * A comment input window whose callback comes in through a static field: set callBack before
 * launching, and onCreate copies it into the parent's commentCallBack.
 */
package net.duohuo.magappx.circle.forum;

import android.os.Bundle;

import net.duohuo.magappx.common.activity.CommentPopWindow;

/**
 * 快速评论（quickcomment）：同评论输入框，发送后回调 callBack
 */
public class CommentPostWindow extends CommentPopWindow {

    public static CommentCallBack callBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The copy happens before super.onCreate, so the callback is set before any parent setup
        // runs.
        commentCallBack = callBack;
        super.onCreate(savedInstanceState);
    }
}
