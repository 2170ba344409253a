/*
 * A MagListView that inflates the search-bar layout into headV and adds it as the list header when
 * constructed.
 */
package net.duohuo.magappx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import net.duohuo.magapp.R;

/**
 * 头部是搜索栏的列表，点击头部由调用方处理
 */
public class MagSearchListView extends MagListView {

    public MagSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addHeader(LayoutInflater.from(context).inflate(R.layout.list_search_head, headV, false));
    }

    /**
     * Public entry point to the inherited setAutoLoad.
     */
    public void autoLoad() {
        setAutoLoad();
    }
}
