/*
 * Lays out navigation icons as a grid inside the root LinearLayout. The root is made vertical and
 * emptied, then icons are added row by row: lineItemCount per row and at most line rows, each cell
 * inflated from business_icon_item and opening its link through UrlScheme on tap. Cells share each
 * row's width equally by weight, and a short last row is padded with empty views.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.dataview.model.IconName;
import net.duohuo.magappx.common.dataview.model.IconNavigatorScrollItem;

/**
 * 商家圈头部的分类图标：每行 lineItemCount 个，最多 line 行，点击打开图标链接
 */
public class GridIconDataView extends DataView<IconNavigatorScrollItem> {

    public GridIconDataView(Context context, View layout) {
        super(context, layout);
    }

    @Override
    public void bindView(IconNavigatorScrollItem data) {
        LinearLayout box = (LinearLayout) getRootView();
        box.setOrientation(LinearLayout.VERTICAL);
        box.removeAllViews();
        List<IconName> items = data.items;
        // Clamped to at least 1 so the modulo and the cap never divide by or multiply with zero;
        // lineItemCount 0 gives one icon per row.
        int count = Math.max(data.lineItemCount, 1);
        LinearLayout row = null;
        for (int i = 0; items != null && i < items.size() && i < count * data.line; i++) {
            // A new row starts at indexes 0, count, 2 × count and so on.
            if (i % count == 0) {
                row = new LinearLayout(context);
                box.addView(row);
            }
            final IconName item = items.get(i);
            View cell = View.inflate(context, R.layout.business_icon_item, null);
            ((FrescoImageView) cell.findViewById(R.id.icon)).loadView(item.getIconPath(), R.color.image_def);
            ((TextView) cell.findViewById(R.id.name)).setText(item.getName());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlScheme.toUrl(context, item.getLink());
                }
            });
            // Width 0 with weight 1 gives each cell an equal share of the row.
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // 最后一行不满时补空位，保持各列等宽
        while (row != null && row.getChildCount() < count) {
            // Example: 4 per row and 6 items leave 2 cells in the second row, so 2 spacers are
            // added. When no icon was added, row stays null and nothing is padded.
            row.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        }
    }
}
