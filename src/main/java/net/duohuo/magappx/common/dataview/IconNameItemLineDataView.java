/*
 * Shows one icon-and-name row: the constructor inflates the row and finds both views once, and
 * each bind sets the icon and the name from an IconName.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.IconName;

/**
 * 图标+名称的一行(话题列表等)，点击由列表的 OnItemClickListener 处理
 */
public class IconNameItemLineDataView extends DataView<IconName> {

    FrescoImageView iconV;
    TextView nameV;

    public IconNameItemLineDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.icon_name_line_item, null));
        iconV = (FrescoImageView) layout.findViewById(R.id.icon_name_icon);
        nameV = (TextView) layout.findViewById(R.id.name);
    }

    @Override
    public void bindView(IconName data) {
        // An empty or null icon path hides the icon so the name stands alone; loadView is still
        // called with that path.
        iconV.setVisibility(TextUtils.isEmpty(data.getIconPath()) ? View.GONE : View.VISIBLE);
        iconV.loadView(data.getIconPath(), R.color.image_def);
        nameV.setText(data.getName());
    }
}
