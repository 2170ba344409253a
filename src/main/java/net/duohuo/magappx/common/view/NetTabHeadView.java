/*
 * Builds a 44dp row of text tabs from CircleListItem data inside a FrameLayout that serves as a
 * list header. Tapping a tab recolours the row through select and reports the tab's position and
 * getCatId to the listener. The scroll strip tabsV can be moved out of rootView into another
 * ViewGroup by tabsAddTo and returned by resetTabs, both going through moveTo. rootView keeps its
 * minimum height while the strip is away, so the header slot does not collapse, and isOutParent
 * lets the caller decide when to move it.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleListItem;

import java.util.List;

/**
 * 网络数据生成的分类 tab 条，作为列表头；滚出列表时可移到固定容器里悬停(tabsAddTo)，回来时放回(resetTabs)
 */
public class NetTabHeadView {

    public interface OnStringTabChangeListener {
        void onTabStringChange(int tab, String id);
    }

    /**
     * Header container; its minimum height (44dp in pixels) is also the height moveTo gives the
     * strip wherever it goes.
     */
    FrameLayout rootView;
    HorizontalScrollView tabsV;
    LinearLayout tabsBox;
    OnStringTabChangeListener onStringTabChangeListener;

    public NetTabHeadView(Context context) {
        int height = IUtil.dip2px(context, 44);
        rootView = new FrameLayout(context);
        rootView.setMinimumHeight(height);
        tabsV = new HorizontalScrollView(context);
        tabsV.setHorizontalScrollBarEnabled(false);
        tabsV.setBackgroundColor(context.getResources().getColor(R.color.white));
        tabsBox = new LinearLayout(context);
        tabsV.addView(tabsBox, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height));
        rootView.addView(tabsV, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public View getRootView() {
        return rootView;
    }

    public void setOnStringTabChangeListener(OnStringTabChangeListener listener) {
        onStringTabChangeListener = listener;
    }

    /**
     * Rebuilds every tab, so a second call replaces the old row. The click listeners capture
     * items, so later changes to that list change which id a tap reports. An empty list leaves no
     * tabs, and select(0) then does nothing.
     */
    public void setTabs(final List<CircleListItem> items) {
        tabsBox.removeAllViews();
        int padding = IUtil.dip2px(rootView.getContext(), 15);
        for (int i = 0; i < items.size(); i++) {
            TextView tabV = new TextView(rootView.getContext());
            tabV.setText(items.get(i).getName());
            tabV.setGravity(Gravity.CENTER);
            tabV.setPadding(padding, 0, padding, 0);
            final int index = i;
            tabV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (onStringTabChangeListener != null) {
                        onStringTabChangeListener.onTabStringChange(index, items.get(index).getCatId());
                    }
                }
            });
            tabsBox.addView(tabV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The first tab starts highlighted, but the listener is not told; only taps notify it.
        select(0);
    }

    /**
     * Colours the tab at index with link and every other tab grey; an index outside the range
     * greys all of them.
     */
    void select(int index) {
        for (int i = 0; i < tabsBox.getChildCount(); i++) {
            ((TextView) tabsBox.getChildAt(i)).setTextColor(rootView.getResources().getColor(i == index ? R.color.link : R.color.grey_light));
        }
    }

    /**
     * 头部已离开列表或其顶端高于 offset
     */
    public boolean isOutParent(int offset) {
        // True when the header has no parent, or when its top edge is above offset; for example, a
        // top of -20 with offset 0 counts as out.
        return rootView.getParent() == null || rootView.getTop() < offset;
    }

    /**
     * 放回列表头
     */
    public void resetTabs() {
        // The move is skipped when the strip is already home, so repeated calls do not remove and
        // re-add it.
        if (tabsV.getParent() != rootView) {
            moveTo(rootView);
        }
    }

    /**
     * 移到固定容器里悬停
     */
    public void tabsAddTo(ViewGroup group) {
        if (tabsV.getParent() != group) {
            moveTo(group);
        }
    }

    /**
     * Detaches tabsV from its current parent first, because a view can have only one parent and
     * addView throws otherwise.
     */
    void moveTo(ViewGroup group) {
        if (tabsV.getParent() != null) {
            ((ViewGroup) tabsV.getParent()).removeView(tabsV);
        }
        group.addView(tabsV, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rootView.getMinimumHeight()));
    }
}
