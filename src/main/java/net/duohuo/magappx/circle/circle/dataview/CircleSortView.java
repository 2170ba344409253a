/*
 * Shows one circle category with its icon, name and description. Tapping the item opens that
 * category's forum thread list, keyed by its fid.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleSortItem;

public class CircleSortView extends DataView<CircleSortItem> {

    public CircleSortView(Context context) {
        super(context);
        // The root is cast to ViewGroup, so inflation fails with ClassCastException if the root of
        // circle_sort_item is not a ViewGroup.
        ViewGroup view = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.circle_sort_item, null);
        setView(view);
    }

    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView iconV;

    @BindView(R.id.name)
    TextView nameV;

    @BindView(R.id.des)
    TextView desV;

    @BindView(R.id.item_view)
    @ClickAlpha
    View itemV;

    @Override
    public void bindView(CircleSortItem circleSortItem) {
        iconV.loadView(circleSortItem.getIcon(), R.color.image_def);
        nameV.setText(circleSortItem.getName());
        desV.setText(circleSortItem.getDes());
    }

    @OnClick(R.id.item_view)
    public void  onClick() {
        // Taps that arrive before any data is bound are ignored, so fid is never read from null.
        if(getData() != null)
            UrlSchemeProxy.forumThreadList(context).fid(getData().getFid()).go();
    }

}
