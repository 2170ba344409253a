/*
 * Binds one CircleGroupItem row into a two-column cell. The category title shows only when it is
 * present, and each of the two slots takes the circle at the same index of the item list. A click
 * on a slot opens that circle's link through UrlScheme, using the data bound last.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.circle.model.CircleGroupItem;
import net.duohuo.magappx.circle.circle.model.CircleItem;

/**
 * 圈子分类列表的一行：左右两个圈子（图标、名称、人数），分类的第一行带分类名
 */
public class CircleGroupDataView extends DataView<CircleGroupItem> {

    TextView title;
    View itemRight;
    View itemLeft;
    /**
     * The three arrays are indexed like items in bindView: 0 is the left circle and 1 is the
     * right.
     */
    TextView[] number;
    FrescoImageView[] icon;
    TextView[] name;

    public CircleGroupDataView(Context context) {
        super(context, R.layout.circle_group_item);
    }

    @Override
    public void bindView(CircleGroupItem data) {
        title.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
        title.setText(data.getTitle());
        View[] items = {itemLeft, itemRight};
        for (int i = 0; i < 2; i++) {
            CircleItem circle = data.getItem() != null && data.getItem().size() > i ? data.getItem().get(i) : null;
            // A missing circle makes its slot INVISIBLE rather than GONE, so the slot keeps its
            // space. With a one-item list the left cell shows and the right stays an empty half.
            items[i].setVisibility(circle == null ? View.INVISIBLE : View.VISIBLE);
            if (circle != null) {
                icon[i].loadView(circle.getIcon(), R.color.image_def);
                name[i].setText(circle.getName());
                number[i].setText(circle.getNumber());
            }
        }
    }

    void onClickLeft(View v) {
        open(0);
    }

    void OnclickRight(View v) {
        open(1);
    }

    /**
     * Does nothing if no data is bound or the list is too short for the index.
     */
    private void open(int index) {
        if (getData() != null && getData().getItem() != null && getData().getItem().size() > index) {
            UrlScheme.toUrl(context, getData().getItem().get(index).getLink());
        }
    }
}
