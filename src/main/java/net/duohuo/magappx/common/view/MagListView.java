/*
 * setAdapter hooks a DataPageAdapter's change events to updateMore, which sets the footer's
 * visibility and text. The internal scroll listener forwards to the caller's listener, then
 * requests the next page when autoLoad is on and the end is visible. Touch dispatch turns a
 * downward drag at the top into extra top padding and calls autoRefresh past 60dp. The page
 * adapter, autoLoad and moreHidden are shared by all these paths. updateMore reads autoLoad at the
 * time of each change, so calling setAutoLoad early gives the right footer text from the first
 * page.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.util.IUtil;

/**
 * 配合 DataPageAdapter 的列表：下拉刷新、滑到底部自动加载下一页(setAutoLoad)或点"更多"底部加载；
 * 自带的头部容器(addHeader/getHeadView)用到时才加入，所以 getHeaderViewsCount 只数调用方加的头部
 */
public class MagListView extends ListView {

    /**
     * Header container, added to the list only when first requested.
     */
    LinearLayout headV;
    /**
     * Guards against adding headV twice.
     */
    boolean headAdded;
    TextView moreV;
    DataPageAdapter pageAdapter;
    boolean autoLoad;
    boolean moreHidden;
    float downY;
    /**
     * Top padding at touch-down, the base that setPull adds to.
     */
    int paddingTop;
    /**
     * Current pull offset in pixels, which is half the drag distance.
     */
    int pull;
    /**
     * Caller's listener. The real one is kept internal so paging keeps working.
     */
    OnScrollListener onScrollListener;

    public MagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headV = new LinearLayout(context);
        headV.setOrientation(LinearLayout.VERTICAL);
        LinearLayout footV = new LinearLayout(context);
        moreV = new TextView(context);
        moreV.setGravity(Gravity.CENTER);
        int padding = IUtil.dip2px(context, 12);
        moreV.setPadding(0, padding, 0, padding);
        moreV.setVisibility(View.GONE);
        // 不自动加载的列表: 点底部加载下一页
        moreV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!autoLoad && pageAdapter != null && Boolean.TRUE.equals(pageAdapter.hasMore())) {
                    pageAdapter.next();
                }
            }
        });
        footV.addView(moreV, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added in the constructor, before any adapter, and not selectable.
        addFooterView(footV, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // 只加载下一页，第一页由调用方请求；加载中时 DataPage 不会重复请求
                if (autoLoad && pageAdapter != null && pageAdapter.getCount() > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount && Boolean.TRUE.equals(pageAdapter.hasMore())) {
                    pageAdapter.next();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Other adapter types get no paging or footer updates.
        super.setAdapter(adapter);
        if (adapter instanceof DataPageAdapter) {
            pageAdapter = (DataPageAdapter) adapter;
            pageAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    updateMore();
                }
            });
        }
    }

    void updateMore() {
        // Hidden when the caller hid it or the list is empty. hasMore may be null, and
        // Boolean.TRUE.equals treats that as no more.
        boolean show = !moreHidden && pageAdapter != null && pageAdapter.getCount() > 0;
        moreV.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            moreV.setText(Boolean.TRUE.equals(pageAdapter.hasMore()) ? (autoLoad ? "加载中..." : "点击加载更多") : "没有更多了");
        }
    }

    public void setAutoLoad() {
        autoLoad = true;
    }

    public void hideMoreView() {
        moreHidden = true;
        updateMore();
    }

    /**
     * 不显示列表上下边缘的拉动效果
     */
    public void hideTopBottom() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 回到顶部并刷新第一页
     */
    public void autoRefresh() {
        setSelection(0);
        if (pageAdapter != null) {
            pageAdapter.refresh();
        }
    }

    /**
     * 加到列表自己的头部容器里(用到时才作为第一个头部加入列表)
     */
    public void addHeader(View view) {
        // Makes sure the container is in the list before adding to it.
        getHeadView();
        headV.addView(view);
    }

    public View getHeadView() {
        if (!headAdded) {
            headAdded = true;
            addHeaderView(headV);
        }
        return headV;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                paddingTop = getPaddingTop();
                break;
            case MotionEvent.ACTION_MOVE:
                // 在顶部下拉时列表内容随手指下移
                View first = getChildAt(0);
                // Pulls only when the list is at position 0 with its first row not scrolled up
                // past the start padding, the finger is below its starting point, and a page
                // adapter exists.
                if (getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= paddingTop) && ev.getY() > downY && pageAdapter != null) {
                    // Half the drag, so 200px of finger movement gives 100px of padding.
                    pull = (int) (ev.getY() - downY) / 2;
                    setPull(pull);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Refreshes only if the pull passed 60dp, then always resets the padding.
                if (pull > IUtil.dip2px(getContext(), 60)) {
                    autoRefresh();
                }
                if (pull > 0) {
                    pull = 0;
                    setPull(0);
                }
                break;
        }
        // The event still reaches ListView, so normal scrolling and clicks work.
        return super.dispatchTouchEvent(ev);
    }

    void setPull(int height) {
        // Shifts the content down by the pull, relative to the padding captured at touch-down.
        setPadding(getPaddingLeft(), paddingTop + height, getPaddingRight(), getPaddingBottom());
    }
}
