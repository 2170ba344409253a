/*
 * Shows one post category as a single text row; the inflated text item is itself the root view,
 * and bindView only sets the name.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;

/**
 * 选择发布类别的一行，点击由列表页处理
 */
public class SortDataView extends DataView<ThreadCircle.SortsBean.TypesBeanXX> {

    TextView nameV;

    public SortDataView(Context context) {
        super(context);
        // Inflated with no parent and cast directly, so the layout's root must be a TextView.
        nameV = (TextView) View.inflate(context, R.layout.circle_text_item, null);
        setView(nameV);
    }

    @Override
    public void bindView(ThreadCircle.SortsBean.TypesBeanXX data) {
        nameV.setText(data.getName());
    }
}
