/*
 * Shows one nearby place as a row, with getName() as the title and the vicinity field as the
 * address.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.GooglePositionItem;

/**
 * 附近地点（Google）的一行：名称和地址，点击由选择位置页处理
 */
public class ShowPositionDataView extends DataView<GooglePositionItem> {

    TextView nameV;
    TextView addressV;

    public ShowPositionDataView(Context context) {
        super(context, R.layout.show_position_item);
        nameV = (TextView) getRootView().findViewById(R.id.name);
        addressV = (TextView) getRootView().findViewById(R.id.address);
    }

    @Override
    public void bindView(GooglePositionItem data) {
        nameV.setText(data.getName());
        // A place with no vicinity shows an empty address, because TextView treats null text as
        // empty.
        addressV.setText(data.vicinity);
    }
}
