package net.duohuo.magappx.info.dataview;

import android.content.Context;
import android.view.LayoutInflater;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.info.model.InfoItem;

/**
 * 资讯列表的一条(info_item)
 */
public class InfoDataView extends DataView<InfoItem> {

    public InfoDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_info, null));
    }

    @Override
    public void bindView(InfoItem data) {
    }
}
