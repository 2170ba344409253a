/*
 * A full-screen PopupWindow whose ShadeView paints a translucent black layer with circular holes
 * at the registered anchor points. Points take views' window positions, so the anchors need to be
 * laid out when they are created. Extra views can be placed over the shade. Tapping the content
 * dismisses the popup, and setOnDismissListener adapts the class's own listener type to
 * PopupWindow's.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏引导层：变暗的背景上挖出一个圆圈标出锚点，点击任意处关闭
 */
public class TipTopPopWin extends PopupWindow {

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * 锚点视图在窗口中的位置和大小
     */
    public static class Point {
        public int x;
        public int y;
        public int w;
        public int h;

        /**
         * Window coordinates match the popup, which fills the window, so each circle lines up with
         * its anchor.
         */
        public Point(View anchor) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            x = location[0];
            y = location[1];
            w = anchor.getWidth();
            h = anchor.getHeight();
        }
    }

    RelativeLayout contentV;
    ShadeView shadeV;

    public TipTopPopWin(Activity activity) {
        super(activity);
        contentV = new RelativeLayout(activity);
        shadeV = new ShadeView(activity);
        contentV.addView(shadeV, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentV);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        // Turns off clipping to the screen bounds so the shade is not cropped.
        setClippingEnabled(false);
    }

    public void addViewCirclePoint(Point point) {
        // Add points before show so that the first draw includes them.
        shadeV.points.add(point);
    }

    public void addView(View view, RelativeLayout.LayoutParams params) {
        contentV.addView(view, params);
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        super.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // listener is not null-checked, so a null listener makes dismissal throw.
                listener.onDismiss();
            }
        });
    }

    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    static class ShadeView extends View {
        List<Point> points = new ArrayList<Point>();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ShadeView(Context context) {
            super(context);
            // Alpha 0xaa darkens the screen without hiding it.
            paint.setColor(Color.argb(0xaa, 0, 0, 0));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            Path path = new Path();
            // With EVEN_ODD, areas inside both the rectangle and a circle are left unfilled, which
            // cuts out the holes; where two circles overlap, that area is filled again.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (Point p : points) {
                // Radius is half the larger side plus 10px: a 40x30 anchor at (100,200) gets a
                // circle centred at (120,215) with radius 30.
                path.addCircle(p.x + p.w / 2f, p.y + p.h / 2f, Math.max(p.w, p.h) / 2f + 10, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }
    }
}
