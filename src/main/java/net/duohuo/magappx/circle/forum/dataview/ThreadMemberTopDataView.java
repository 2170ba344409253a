/*
 * Shows moderators in a vertical box with one ShowMemberDataView row each; the rows are rebuilt on
 * every bind.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.circle.show.dataview.ShowMemberDataView;
import net.duohuo.magappx.circle.show.model.ShowMember;

/**
 * 版块成员页上方的版主，每人一行同成员行
 */
public class ThreadMemberTopDataView extends DataView<List<ShowMember>> {

    LinearLayout boxV;

    public ThreadMemberTopDataView(Context context) {
        super(context, new LinearLayout(context));
        boxV = (LinearLayout) getRootView();
        boxV.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void bindView(List<ShowMember> moderators) {
        boxV.removeAllViews();
        // The list must not be null; an empty list leaves the box empty but still visible.
        for (ShowMember member : moderators) {
            ShowMemberDataView memberView = new ShowMemberDataView(context);
            memberView.setData(member);
            boxV.addView(memberView.getRootView());
        }
    }
}
