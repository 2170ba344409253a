/*
 * Shows clock-in pictures by delegating to a PicBoxDataView built on the same layout; width and
 * bind both pass straight through to it.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.circle.clockin.model.PicsInfo;
import net.duohuo.magappx.common.dataview.PicBoxDataView;
import net.duohuo.magappx.common.dataview.model.Pic;

/**
 * 打卡内容的图片九宫格，由通用图片九宫格显示
 */
public class ClockInPicsDataView extends DataView<List<PicsInfo>> {

    PicBoxDataView picBoxDataView;

    public ClockInPicsDataView(Context context, View layout) {
        super(context, layout);
        picBoxDataView = new PicBoxDataView(context, layout);
    }

    public void width(int px) {
        picBoxDataView.width(px);
    }

    @Override
    public void bindView(List<PicsInfo> pics) {
        // Copying into a List<Pic> compiles because PicsInfo is a Pic subtype. A null list is
        // passed on as null.
        picBoxDataView.setData(pics == null ? null : new ArrayList<Pic>(pics));
    }
}
