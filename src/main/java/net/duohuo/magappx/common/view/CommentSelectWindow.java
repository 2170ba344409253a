/*
 * Shows a single-choice dialog of page labels with the current page checked. The chosen page goes
 * to the callback as a 1-based number.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 评论分页选择，页码从 1 开始
 */
public class CommentSelectWindow {

    public interface OnSelectCallback {
        void select(int page);
    }

    AlertDialog dialog;

    public CommentSelectWindow(Activity activity, int currentPage, int totalPage, final OnSelectCallback callback) {
        // At least one entry is made even if totalPage is 0 or negative.
        String[] pages = new String[Math.max(totalPage, 1)];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = "第" + (i + 1) + "页";
        }
        // The checked index is 0-based. With currentPage 2 and totalPage 3, the second of three
        // entries is checked.
        dialog = new AlertDialog.Builder(activity).setSingleChoiceItems(pages, currentPage - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                // Closes the dialog first, then converts the index back to a 1-based page.
                callback.select(which + 1);
            }
        }).create();
    }

    public void show(Activity activity) {
        dialog.show();
    }
}
