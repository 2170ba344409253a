/*
 * Shows a full-screen popup with a dimmed background and a message; the rank button closes it and
 * opens the circle's rank list, and the close button only closes it.
 */
package net.duohuo.magappx.circle.clockin.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magapp.R;

/**
 * 打卡成功的弹窗：打卡进度或奖励，可去看排行榜
 */
public class PopuWinClockView extends PopupWindow {

    public PopuWinClockView(final Context context, String text, final String circleId) {
        // The layout is inflated with no parent and fills the screen; the final true makes the
        // popup focusable, so it takes touches and the back key.
        super(View.inflate(context, R.layout.clockin_pop_win, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // An alpha of 0x80 gives a half-opaque black layer behind the layout.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        ((TextView) getContentView().findViewById(R.id.text)).setText(text);
        getContentView().findViewById(R.id.rank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the rank page opens, so it does not stay over it.
                dismiss();
                UrlSchemeProxy.rankList(context).circleId(circleId).go();
            }
        });
        getContentView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
