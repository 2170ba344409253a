/*
 * Shows a panel heading: the constructor inflates the title layout, and each bind looks up the
 * core title TextView and sets the Title's text on it.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Title;

public class PanelTitleDataView extends DataView<Title> {

    public PanelTitleDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.data_view_panel_title, null));
    }

    @Override
    public void bindView(Title data) {
        ((TextView) layout.findViewById(net.duohuo.core.R.id.title)).setText(data.getTitle());
    }
}
