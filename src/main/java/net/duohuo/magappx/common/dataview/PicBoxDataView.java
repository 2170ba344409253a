/*
 * Lays out pictures as rows of three square cells inside a given container and opens a photo pager
 * on tap. width() stores the width that bindView divides into cells. Each bind clears the
 * container and rebuilds the grid, and hides the container when the list is null or empty.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.dataview.model.Pic;

import java.util.List;

/**
 * 九宫格图片，每行三张，宽度由 width 给出，点击看大图
 */
public class PicBoxDataView extends DataView<List<Pic>> {

    int width;

    public PicBoxDataView(Context context, View layout) {
        super(context, layout);
    }

    public void width(int px) {
        width = px;
    }

    @Override
    public void bindView(final List<Pic> pics) {
        ViewGroup box = (ViewGroup) layout;
        box.removeAllViews();
        if (pics == null || pics.isEmpty()) {
            box.setVisibility(View.GONE);
            return;
        }
        box.setVisibility(View.VISIBLE);
        int gap = IUtil.dip2px(context, 3);
        // Two 3dp gaps separate three cells; e.g. width 1080 with a gap of 9 gives (1080 - 18) / 3
        // = 354px cells.
        int size = (width - gap * 2) / 3;
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        // Only the first nine pictures are shown and passed to the pager; 7 pictures give rows
        // starting at indexes 0, 3 and 6.
        final String[] urls = new String[Math.min(pics.size(), 9)];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = pics.get(i).url;
            // A new row starts at every third index; rows after the first get a top gap, and cells
            // after the first in a row get a left gap.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
                ((LinearLayout.LayoutParams) row.getLayoutParams()).topMargin = i == 0 ? 0 : gap;
            }
            FrescoImageView picV = new FrescoImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = i % 3 == 0 ? 0 : gap;
            row.addView(picV, params);
            // The cell shows tburl when present, while the pager always gets the full url values.
            picV.loadView(pics.get(i).tburl != null ? pics.get(i).tburl : pics.get(i).url, R.color.image_def);
            // The index is copied into a final, so each listener opens the pager at its own
            // picture.
            final int index = i;
            picV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context, PhotoPagerActivity.class);
                    it.putExtra("pics", urls);
                    it.putExtra("index", index);
                    context.startActivity(it);
                }
            });
        }
        box.addView(grid);
    }
}
