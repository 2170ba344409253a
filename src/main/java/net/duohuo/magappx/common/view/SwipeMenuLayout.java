/*
 * Lays out the first child at full width and the remaining children side by side to its right, off
 * screen, then scrolls horizontally to reveal them. A horizontal drag beyond the touch slop is
 * intercepted and tracked relative to the scroll position at touch-down, clamped between 0 and the
 * menu width. On release the row snaps fully open when more than half the menu is showing,
 * otherwise it closes.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 列表行：第一个子视图是内容，其余子视图是右侧菜单，左滑露出菜单
 */
public class SwipeMenuLayout extends ViewGroup {

    float downX;
    int downScroll;
    int touchSlop;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content child gets the parent's width spec; menu children measure at their
            // natural width.
            measureChild(child, i == 0 ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Height is that of the tallest child, resolved against the parent's height spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content fills the row and each menu item starts where the previous one ended: in
            // a 300px row, menus 80 and 60 wide are placed at 300 and 380.
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(x, 0, x + width, b - t);
            x += width;
        }
    }

    int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downScroll = getScrollX();
        }
        // Only a horizontal move past the slop takes over the gesture, so taps still reach the
        // children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Stops the parent list from taking the gesture once a swipe has begun.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Drag distance is added to the scroll at touch-down: with downScroll 0, dragging
                // 50px left scrolls to 50, and the result is clamped to 0..menuWidth.
                scrollTo(Math.max(0, Math.min(menuWidth(), downScroll + (int) (downX - ev.getX()))), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a 140-wide menu, a scroll of 80 opens fully to 140, while 70 closes to 0.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                break;
        }
        return true;
    }

    /**
     * 无动画收起菜单
     */
    public void quickClose() {
        scrollTo(0, 0);
    }
}
