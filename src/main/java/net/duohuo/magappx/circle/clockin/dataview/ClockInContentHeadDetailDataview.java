/*
 * Reuses ShowDetailHeadDataView unchanged; the constructor only passes the context through.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.content.Context;

import net.duohuo.magappx.circle.show.dataview.ShowDetailHeadDataView;

/**
 * 打卡内容详情的头部，同秀详情的头部
 */
public class ClockInContentHeadDetailDataview extends ShowDetailHeadDataView {

    public ClockInContentHeadDetailDataview(Context context) {
        super(context);
    }
}
