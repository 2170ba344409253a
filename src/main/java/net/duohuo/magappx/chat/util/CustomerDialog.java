/*
 * A loading dialog built in code: a horizontal row of a progress bar followed by the message,
 * padded 16dp on every side. Touching outside it does not close it.
 */
package net.duohuo.magappx.chat.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带文字的加载中对话框
 */
public class CustomerDialog extends Dialog {

    public CustomerDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16dp to pixels; for example, density 2.0 gives 32px, and density 1.5 gives 24px
        // because the cast drops fractions.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textV = new TextView(context);
        textV.setText(message);
        // Left padding only, to separate the text from the progress bar.
        textV.setPadding(padding, 0, 0, 0);
        layout.addView(textV);
        setContentView(layout);
        // Only outside touches are blocked; other ways of cancelling a dialog still work.
        setCanceledOnTouchOutside(false);
    }
}
