package net.duohuo.magappx.common.dataview;

import android.content.Context;

import net.duohuo.magappx.common.dataview.model.WeatherItem;

/**
 * Item view for WeatherItem; it shows the blank layout of BlankDataView and binds nothing.
 */
public class WeatherDataView extends BlankDataView<WeatherItem> {

    public WeatherDataView(Context context) {
        super(context);
    }
}
