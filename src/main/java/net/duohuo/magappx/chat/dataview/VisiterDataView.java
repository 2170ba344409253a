/*
 * Shows one recent-visitor row: avatar, level badge, name and signature from a VisiterBean, and
 * opens that user's home page when the row is tapped. The constructor inflates the row layout and
 * hands it to the base DataView through setView. bindView fills the views from the current bean,
 * and toUserHome reads the bean back through getData.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.VisiterBean;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class VisiterDataView extends DataView<VisiterBean>{

    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.level)
    FrescoImageView levelV;
    @BindView(R.id.name)
    TextView nameV;
    @BindView(R.id.sign)
    TextView signV;
    @BindView(R.id.itemlayout)
    @ClickAlpha
    View itemlayout;


    public VisiterDataView(Context context) {
        super(context);
        // Inflating with a null parent means the layout_* attributes on the layout's root view are
        // not applied here.
        setView(LayoutInflater.from(context).inflate(R.layout.item_resent_visiter, null));
    }

    @Override
    public void bindView(VisiterBean data) {
        // The default avatar drawable is passed alongside the head URL for loadView to use.
        headV.loadView(data.getHead(), R.drawable.default_avatar);
        FrescoResizeUtil.loadPic(levelV, data.getLevel());
        nameV.setText(data.getName());
        signV.setText(data.getSign());
    }

    @OnClick(R.id.itemlayout)
    public void toUserHome(){
        // Uses the id of the bean returned by getData, so a tap routes to the user currently shown
        // in this row.
        UrlSchemeProxy.userHome(context).userId(getData().getId()).go();
    }
}
