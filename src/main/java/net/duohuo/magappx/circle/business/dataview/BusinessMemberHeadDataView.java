/*
 * Renders the header of a business circle's member list: the master's avatar and name, and below
 * them one BusinessMemberDataView row per manager placed in the tops container. Master and
 * managers each have a placeholder view that is shown when that part is missing, and a null bean
 * shows both. Every manager is flagged as a manager before its row is bound, so the row's admin
 * button reads as cancel.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.business.model.BusinessMemberHeadBean;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.dataview.UserNameDataView;

public class BusinessMemberHeadDataView extends DataView<BusinessMemberHeadBean> {

    @BindView(R.id.tops)
    LinearLayout topsV;

    @BindView(R.id.masterHead)
    FrescoImageView headV;
    @BindView(R.id.user_name)
    TextView nameV;
    @BindView(R.id.sex)
    ImageView sexV;
    private UserNameDataView nameDataView;

    /**
     * Looked up by index while building manager rows: a row is taken from here when one exists at
     * that index, and a new one is made otherwise.
     */
    List<BusinessMemberDataView> showMemberDataViews = new ArrayList<>();
    @BindView(R.id.withoutManager)
    View withoutManagerV;
    @BindView(R.id.withoutMaster)
    View withoutMasterV;


    public BusinessMemberHeadDataView(Context context) {
        super(context);
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.business_moderator_member_item, null);
        setView(itemView);

        nameDataView = new UserNameDataView(context, itemView.findViewById(R.id.name_box));
    }

    @Override
    public void bindView(BusinessMemberHeadBean businessMemberHeadBean) {
        // With no bean both placeholders show, and the master and manager views keep whatever they
        // held from the last bind.
        if (businessMemberHeadBean == null) {
            withoutManagerV.setVisibility(View.VISIBLE);
            withoutMasterV.setVisibility(View.VISIBLE);
            return;
        }
        // The placeholders are shown when their part is missing and hidden again when it is
        // present.
        if (businessMemberHeadBean.getMaster() != null) {
            withoutMasterV.setVisibility(View.GONE);
            // Same corner radius as the member rows.
            headV.asCircle(IUtil.dip2px(context, 5));
            headV.loadView(businessMemberHeadBean.getMaster().getHead(), R.color.grey_bg);
            nameDataView.setData(businessMemberHeadBean.getMaster());
        } else {
            withoutMasterV.setVisibility(View.VISIBLE);
        }

        // Cleared before every bind so rows from the last manager list do not pile up: two
        // managers before and one now leaves one row.
        topsV.removeAllViews();
        // A null list and an empty list both count as no managers.
        if (businessMemberHeadBean.getManager() != null && businessMemberHeadBean.getManager().size() > 0) {
            withoutManagerV.setVisibility(View.GONE);
            for (int i = 0; i < businessMemberHeadBean.getManager().size(); i++) {
                ShowMember showMember = businessMemberHeadBean.getManager().get(i);
                BusinessMemberDataView showMemberDataView;
                if (showMemberDataViews.size() > i) {
                    showMemberDataView = showMemberDataViews.get(i);
                } else {
                    showMemberDataView = new BusinessMemberDataView(context);
                }
                // Sets the flag on the bean itself before binding, so the row's bindView shows the
                // cancel-admin text.
                showMember.setManager(true);
                showMemberDataView.setData(showMember);
                topsV.addView(showMemberDataView.getRootView());
            }
        } else {
           withoutManagerV.setVisibility(View.VISIBLE);
        }
    }


}
