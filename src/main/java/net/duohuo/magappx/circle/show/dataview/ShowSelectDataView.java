/*
 * Binds one Baidu nearby-place result to a list row and shows only its name; the constructor looks
 * up the name view once, so each bindView call just sets the text.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;

/**
 * 附近地点（百度）的一行：名称，点击由选择位置页处理
 */
public class ShowSelectDataView extends DataView<PoiInfo> {

    TextView nameV;

    public ShowSelectDataView(Context context) {
        super(context, R.layout.show_position_item);
        nameV = (TextView) getRootView().findViewById(R.id.name);
    }

    @Override
    public void bindView(PoiInfo data) {
        // Only the name is shown; the place's other PoiInfo fields are not read here.
        nameV.setText(data.name);
    }
}
