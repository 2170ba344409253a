/*
 * Small UI helpers for screen width, dp/px conversion, a press-dim touch effect and the soft
 * keyboard. init stores the width from an Activity, and until a positive width has been stored,
 * getDisplayWidth reads the application context's metrics on each call.
 */
package net.duohuo.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.duohuo.core.ioc.Ioc;

/**
 * 界面相关的小工具
 */
public class IUtil {

    /**
     * Zero until init runs; shared by every caller of getDisplayWidth.
     */
    private static int displayWidth;

    /**
     * 记下屏幕宽度
     */
    public static void init(Activity activity) {
        displayWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayWidth() {
        return displayWidth > 0 ? displayWidth : Ioc.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel for positive values: 11dp at
        // density 1.5 is 16.5, plus 0.5 gives 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // Same rounding the other way: 25px at density 1.5 is 16.67, plus 0.5 truncates to 17.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按下时半透明
     */
    public static void touchAlpha(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.6f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                // Returning false leaves the event unconsumed, so the view's own click and press
                // handling still runs.
                return false;
            }
        });
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view) {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 界面布局完成后再弹出键盘
     */
    public static void delayShowSoftInput(final View view) {
        // The 200 ms delay is posted on the view's own message queue.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(view);
            }
        }, 200);
    }
}
