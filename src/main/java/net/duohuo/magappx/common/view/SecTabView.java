/*
 * Lays out a horizontal row of TextView tabs from Tab data and keeps it in step with a ViewPager.
 * Tapping a tab switches the pager and highlights the tab, and paging fires onPageSelected, which
 * highlights the matching tab. select also scrolls the row so that the chosen tab is centred.
 * bindPage may come before or after addTabs; once a pager is bound, the initial highlight follows
 * its current page.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Tab;

import java.util.List;

/**
 * 可横向滚动的二级 tab，与 ViewPager 联动
 */
public class SecTabView extends HorizontalScrollView {

    LinearLayout tabsV;
    ViewPager pager;

    public SecTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsV = new LinearLayout(context);
        addView(tabsV);
    }

    public void bindPage(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    public void addTabs(List<Tab> tabs) {
        tabsV.removeAllViews();
        int padding = IUtil.dip2px(getContext(), 12);
        for (int i = 0; i < tabs.size(); i++) {
            TextView tabV = new TextView(getContext());
            tabV.setText(tabs.get(i).name);
            tabV.setGravity(Gravity.CENTER);
            tabV.setPadding(padding, padding / 2, padding, padding / 2);
            // dot == 1 adds a small marker drawable to the right of the text.
            if (tabs.get(i).dot == 1) {
                // 8dp 的小圆点(角标的底色), 在文字右侧偏上
                Drawable dot = getResources().getDrawable(R.drawable.bg_round_link);
                // The square is two thirds of the padding on each side, and the negative top
                // shifts it upward by its own height.
                dot.setBounds(0, -padding * 2 / 3, padding * 2 / 3, 0);
                tabV.setCompoundDrawables(null, null, dot, null);
            }
            final int index = i;
            tabV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pager != null) {
                        pager.setCurrentItem(index);
                    }
                    // Also called directly, so the row updates even when no pager is bound.
                    select(index);
                }
            });
            tabsV.addView(tabV);
        }
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    void select(int position) {
        for (int i = 0; i < tabsV.getChildCount(); i++) {
            TextView tabV = (TextView) tabsV.getChildAt(i);
            tabV.setTextColor(getResources().getColor(i == position ? R.color.link : R.color.grey_light));
            if (i == position) {
                // Puts the tab's centre at the view's centre: a tab with left 300 and width 100 in
                // a 400-wide view gives 300 - 150 = 150, and HorizontalScrollView clamps the
                // target to its scroll range.
                smoothScrollTo(tabV.getLeft() - (getWidth() - tabV.getWidth()) / 2, 0);
            }
        }
    }
}
