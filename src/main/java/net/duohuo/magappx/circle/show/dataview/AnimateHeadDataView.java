/*
 * Shows a single user header from an InitiatorItem: avatar, group icon, name and a follow button
 * that is hidden for the logged-in user. bindView fills these views from the data. attentionClick
 * opens the user's home page for an existing fan, or follows the user after login. attentionToNet
 * changes the local fan flag before a GET request and calls notifyChange on success. A tap on
 * item_view opens the user's home page.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.show.model.InitiatorItem;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class AnimateHeadDataView extends DataView<InitiatorItem> {

    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.user_name)
    TextView usernameV;
    @BindView(R.id.level)
    SimpleDraweeView levelV;
    @BindView(R.id.attention)
    Button attentionV;

    /**
     * Inflates show_animate_head_two with no parent. AnimateHeadDataView_ViewBinding fills the
     * fields on this view.
     */
    public AnimateHeadDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.show_animate_head_two, null);
        setView(view);
    }

    /**
     * Null data leaves the views untouched. Unlike the ranked row, this view takes nothing from
     * its list position.
     */
    @Override
    public void bindView(InitiatorItem data) {
        if(data != null){
            headV.loadView(data.getHead(), R.color.image_def, true);
            FrescoResizeUtil.loadPic(levelV, data.getGroupIcoSrc());
            usernameV.setText(data.getName());
            // The button is hidden only when a user is logged in and that user's stored id matches
            // the item's user id.
            boolean isSelf = UserApi.checkLogin() && Ioc.get(UserPreference.class).getUserId() == data.getUserId();
            attentionV.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            attentionV.setBackgroundResource(data.isIsFans() ? R.drawable.shape_rectange_unattention : R.drawable.shape_rectange_attention);
            attentionV.setText(data.isIsFans() ? "已关注" : "关注");
        }
    }

    /**
     * context must be an Activity because of the casts below. A fan who taps is sent to the user's
     * home page. A non-fan follows once afterLogin confirms a login.
     */
    @OnClick(R.id.attention)
    public void attentionClick(View view) {
        if (getData() != null) {
            // The flag is captured at tap time for use inside the login callback.
            final boolean isFans = getData().isIsFans();
            if (isFans) {
                UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
            } else {
                UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        if (!isFans) {
                            attentionToNet("http://apps.sample.example/mag/user/v1/UserRelation/fansAdd", false, -1);
                        } else {
                            ActionSheet actionSheet = new ActionSheet(context);

                            View descriptionView = LayoutInflater.from(context).
                                    inflate(R.layout.action_sheet_item, null);
                            TextView descriptionV = (TextView) descriptionView.findViewById(R.id.name);
                            descriptionV.setTextColor(context.getResources().getColor(R.color.grey_light));
                            descriptionV.setText("确定要取消关注吗");

                            actionSheet.addItemView(descriptionView);

                            // The first entry maps to remove_his 0 and the second to remove_his 1.
                            // Both call removeRelation.
                            actionSheet.setItems(new String[]{"取消关注", "取消关注并将我从对方关注列表中删除"});
                            actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                                @Override
                                public void onAction(Integer item) {
                                    if (1 == item) {
                                        attentionToNet("http://apps.sample.example/mag/user/v1/UserRelation/removeRelation", true, 0);
                                    } else if (2 == item) {
                                        attentionToNet("http://apps.sample.example/mag/user/v1/UserRelation/removeRelation", true, 1);
                                    }
                                }
                            });

                            actionSheet.show((Activity) context);
                        }
                    }
                });
            }
        }
    }

    /**
     * The local fan flag is set to !remove before the request is sent. remove_his is sent only for
     * removals. notifyChange runs only if Result.success() is true.
     */
    public void attentionToNet(final String url, boolean remove, int removeHis) {
        Net net = Net.url(url);
        if (remove) {
            net.param("remove_his", removeHis);
        }
        getData().setIsFans(!remove);
        net.param("user_id", getData().getUserId());
        net.get(new Task<Result>() {

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    notifyChange();
                }
            }
        });
    }

    /**
     * Does nothing until data is bound. After that, it opens the bound user's home page.
     */
    @OnClick(R.id.item_view)
    public void headClick() {
        if (getData() != null) {
            UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
        }
    }
}
