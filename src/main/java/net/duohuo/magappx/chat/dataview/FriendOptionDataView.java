/*
 * Options area on the contacts search header; bindView is empty, so the view shows what its layout
 * holds and ignores the bound data.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.View;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.chat.bean.OptionData;

/**
 * 通讯录搜索头部的选项区
 */
public class FriendOptionDataView extends DataView<OptionData> {

    public FriendOptionDataView(Context context, View layout) {
        super(context, layout);
    }

    @Override
    public void bindView(OptionData data) {
    }
}
