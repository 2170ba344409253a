/*
 * Small popup offering 赞 (or 取消) and 评论 next to a list item. The constructor inflates the layout
 * and wires both buttons. Each button first dismisses the window, then forwards to the optional
 * OnClickCallback. show() measures the content and places it to the left of the anchor.
 */
package net.duohuo.magappx.circle.show.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.magapp.R;

/**
 * 列表项"更多"旁弹出的赞/评论
 */
public class CircleItemPopWin extends PopupWindow {

    public interface OnClickCallback {
        void praiseCallback(boolean isPraise);

        void commentCallback();
    }

    /**
     * May stay null; both click handlers check it before calling.
     */
    OnClickCallback onClickCallback;

    /**
     * @param canPraise true 显示"赞"，false 显示"取消"
     */
    public CircleItemPopWin(Context context, final boolean canPraise) {
        // The last argument makes the window focusable, so it takes touches and the back key while
        // shown.
        super(View.inflate(context, R.layout.circle_item_pop_win, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets the window dismiss on outside touches and back presses on
        // older Android versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView praiseV = (TextView) getContentView().findViewById(R.id.praise);
        praiseV.setText(canPraise ? "赞" : "取消");
        praiseV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the canPraise value captured at construction, so
                // the callback gets true when the label read 赞.
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.praiseCallback(canPraise);
                }
            }
        });
        getContentView().findViewById(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickCallback != null) {
                    onClickCallback.commentCallback();
                }
            }
        });
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }

    /**
     * 显示在 anchor 左侧
     */
    public void show(View anchor) {
        // Measures with UNSPECIFIED so the content's natural width is known before the window is
        // first shown.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Shifts x by minus the content width and y by minus the anchor height. The window's right
        // edge then meets the anchor's left edge, and its top lines up with the anchor's top. For
        // example, content 200px wide over a 48px anchor is shifted by (-200, -48).
        showAsDropDown(anchor, -getContentView().getMeasuredWidth(), -anchor.getHeight());
    }
}
