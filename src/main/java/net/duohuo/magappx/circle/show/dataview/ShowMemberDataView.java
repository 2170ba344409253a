/*
 * Shows one circle member row. bindView loads the member's avatar and passes the whole member to a
 * UserNameDataView, built on the same inflated view, which shows the name. A tap opens that user's
 * home page through UrlSchemeProxy.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.dataview.UserNameDataView;

public class ShowMemberDataView extends DataView<ShowMember> {

    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.item_member)
    @ClickAlpha
    View itemV;
    @BindView(R.id.user_name)
    TextView nameV;
    @BindView(R.id.sex)
    ImageView sexV;
    UserNameDataView nameDataView;

    public ShowMemberDataView(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.circle_member_item, null);
        // The name helper is created before setView and shares the row view, so both data views
        // draw into one layout.
        nameDataView = new UserNameDataView(context, view);
        setView(view);
    }

    @Override
    public void bindView(ShowMember member) {
        headV.asCircle(IUtil.dip2px(context, 5));
        headV.loadView(member.getHead(), R.color.grey_bg);
        nameDataView.setData(member);
    }

    @OnClick(R.id.item_member)
    public void memberClick(View view) {
        IUtil.touchAlpha(view);
        // Reads getData() at tap time rather than a captured member, so the tap follows whichever
        // member was bound last.
        UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
    }
}
