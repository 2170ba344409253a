/*
 * Base for placeholder item views: the constructor inflates an empty layout and bindView ignores
 * its data, so each subclass shows a blank item for its type.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

/**
 * 空白项；只在注册表中出现的 DataView 也以它为基础(空白布局，不绑定内容)
 */
public class BlankDataView<T> extends DataView<T> {

    public BlankDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.data_view_blank, null));
    }

    @Override
    public void bindView(T data) {
    }
}
