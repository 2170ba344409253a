/*
 * Renders one member row of a business circle's member list: avatar, name, and a swipe menu whose
 * set/cancel-admin and delete buttons are shown or hidden by flags on the member. Tapping the row
 * opens that member's home page. Each menu button waits for login, then posts the row's circle id
 * and user id to the server, closes the swipe menu and fires businessManagerChange on the shared
 * EventBus. The member is read through getData() at tap time, so the buttons always act on the
 * member bound last.
 */
package net.duohuo.magappx.circle.business.dataview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.show.model.ShowMember;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.view.SwipeMenuLayout;
import net.duohuo.magappx.main.login.UserApi;

public class BusinessMemberDataView extends DataView<ShowMember> {

    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.user_name)
    TextView nameV;
    @BindView(R.id.sex)
    ImageView sexV;
    @BindView(R.id.btnDelete)
    View btnDeleteV;
    @BindView(R.id.swipe_menu_layout)
    SwipeMenuLayout swipeMenuLayoutV;

    /**
     * Fills the name part of this row; built once in the constructor and refreshed in every
     * bindView.
     */
    UserNameDataView nameDataView;

    @BindView(R.id.setAdmin)
    TextView setAdminV;

    @BindView(R.id.item_member)
    @ClickAlpha
    View itemV;

    public BusinessMemberDataView(Context context) {
        super(context);
        View itemView = View.inflate(context, R.layout.business_member_item, null);

        // Built on this row's own inflated view, so it writes into this row's name widgets and no
        // other.
        nameDataView = new UserNameDataView(context, itemView);

        setView(itemView);
    }

    @Override
    public void bindView(ShowMember showMember) {
        headV.asCircle( IUtil.dip2px(context, 5));
        headV.loadView(showMember.getHead(), R.color.grey_bg);
        nameDataView.setData(showMember);

        // Managers get the cancel text and everyone else the layout's set text, so a recycled row
        // never keeps the label left by a previous bind.
        if (showMember.isManager()) {
            setAdminV.setText(showMember.isManager() ? "取消管理员" : "设置管理员");
        } else {
            setAdminV.setText(R.string.w_setAdmin);
        }

        // Admin editing brings delete with it: isEditAdmin shows both buttons, isEditDelete only
        // delete, and neither hides both, so a reused row never keeps the buttons of its last
        // member.
        if (showMember.isEditAdmin()) {
            setSwipeOpen(true, true);
        } else if (showMember.isEditDelete()) {
            setSwipeOpen(false, true);
        } else {
            setSwipeOpen(false, false);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no room in the swipe menu.
     */
    public void setSwipeOpen(boolean adminOpen, boolean deleteOpen) {
        setAdminV.setVisibility(adminOpen ? View.VISIBLE : View.GONE);

        btnDeleteV.setVisibility(deleteOpen ? View.VISIBLE : View.GONE);
    }


    @OnClick(R.id.item_member)
    public void memberClick(View view) {
        IUtil.touchAlpha(view);
        // The user id comes from the member bound at tap time, not at bind time.
        UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
    }

    @OnClick(R.id.btnDelete)
    public void deleteClick() {
        // The cast needs the row to be built with an Activity context, or the tap throws
        // ClassCastException; the request is built inside onLogin, so nothing is posted unless
        // afterLogin calls it.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                Net delreq = Net.url(API.Business.delBusinessFans);
                delreq.param("circle_id", getData().getCircleId());
                delreq.param("user_id", getData().getUserId());
                delreq.post(new Task<Result>() {
                    @Override
                    public void onResult(Result re) {
                        // 关闭菜单
                        swipeMenuLayoutV.quickClose();

                        // The row does not remove itself from any list; any change on screen is
                        // left to whatever handles businessManagerChange.
                        Ioc.get(EventBus.class).fireEvent("businessManagerChange");
                    }
                });
            }
        });
    }


    @OnClick(R.id.setAdmin)
    public void setAdminClick() {
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // isManager picks the endpoint: a manager row posts to delManager and any other
                // row to addManager, so the one button toggles the role.
                Net setAdminReq = Net.url(getData().isManager() ? API.Business.delManager : API.Business.addManager);
                setAdminReq.param("circle_id", getData().getCircleId());
                // 设置/取消的是这一行的成员
                setAdminReq.param("manager_id", getData().getUserId());

                setAdminReq.post(new Task<Result>() {
                    @Override
                    public void onResult(Result re) {
                        // 关闭菜单
                        swipeMenuLayoutV.quickClose();

                        Ioc.get(EventBus.class).fireEvent("businessManagerChange");
                    }
                });
            }
        });
    }

}
