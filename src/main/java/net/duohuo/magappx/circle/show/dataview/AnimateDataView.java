/*
 * Renders one row of a ranked user list from an AnimateItem: the rank number, a badge and colour
 * for the top three, avatar, name, group icon, like and reply counts, and a follow button.
 * bindView fills the row from the bound data and the row's list position. attentionClick and
 * headClick handle taps that AnimateDataView_ViewBinding wires to the views. Following goes
 * through attentionToNet, which changes the item's fan flag before sending the request and calls
 * notifyChange only when the server reports success. The follow button is hidden on the row that
 * belongs to the logged-in user.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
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
import net.duohuo.magappx.circle.show.model.AnimateItem;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class AnimateDataView extends DataView<AnimateItem> {

    /**
     * These are the text colours for ranks one to three. The binding class resolves them against
     * the context theme while it binds the views.
     */
    @BindColor(R.color.rank_first)
    int rankFirst;
    @BindColor(R.color.rank_second)
    int rankSecond;
    @BindColor(R.color.rank_third)
    int rankThird;

    @BindView(R.id.ranking)
    TextView randkingV;

    @BindView(R.id.head)
    FrescoImageView headV;
    @BindView(R.id.head_tag)
    ImageView headTagV;
    @BindView(R.id.user_name)
    TextView usernameV;
    @BindView(R.id.level)
    SimpleDraweeView levelV;

    @BindView(R.id.des)
    TextView desV;

    @BindView(R.id.attention)
    Button attentionV;

    public AnimateDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.animate_item, null);
        setView(view);
    }

    /**
     * Null data returns without touching any view, so the row keeps whatever it showed from its
     * last bind.
     */
    @Override
    public void bindView(AnimateItem data) {
        if(data != null){
            // The shown rank is the zero-based position plus one. For example, position 0 shows
            // "1" with the first-place badge and the rankFirst colour.
            randkingV.setText("" + (getPosition() + 1));
            switch (getPosition() + 1){
                case 1:
                    headTagV.setVisibility(View.VISIBLE);
                    headTagV.setImageResource(R.drawable.topic_activelist_first);
                    randkingV.setTextColor(rankFirst);
                    break;
                case 2:
                    headTagV.setVisibility(View.VISIBLE);
                    headTagV.setImageResource(R.drawable.topic_activelist_second);
                    randkingV.setTextColor(rankSecond);
                    break;
                case 3:
                    headTagV.setVisibility(View.VISIBLE);
                    headTagV.setImageResource(R.drawable.topic_activelist_third);
                    randkingV.setTextColor(rankThird);
                    break;
                // Rank 4 and above hide the badge image.
                default:
                    headTagV.setVisibility(View.GONE);
            }
            headV.loadView(data.getHead(), R.color.image_def, true);
            usernameV.setText(data.getName());
            FrescoResizeUtil.loadPic(levelV, data.getGroupIcoSrc());
            StringBuilder desStr = new StringBuilder();
            // For example, an applaud count of 12 and a reply count of 3 produce 收到12个赞 · 3条回复.
            desStr.append("收到").append(data.getApplaudCount()).append("个赞").append(" · ")
                     .append(data.getReplyCount()).append("条回复");
            desV.setText(desStr);
            // The row counts as the viewer's own only when someone is logged in and the stored
            // user id equals the item's user id. A logged-out viewer always sees the button.
            boolean isSelf = UserApi.checkLogin() && Ioc.get(UserPreference.class).getUserId() == data.getUserId();
            attentionV.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            // The background and the label both follow isIsFans, so the button shows the local
            // flag that attentionToNet changes.
            attentionV.setBackgroundResource(data.isIsFans() ? R.drawable.shape_rectange_unattention : R.drawable.shape_rectange_attention);
            attentionV.setText(data.isIsFans() ? "已关注" : "关注");
        }
    }

    /**
     * context must be an Activity, because it is cast for afterLogin and for the action sheet. If
     * the user is already a fan, the tap opens that user's home page. Otherwise the follow request
     * is sent once UserApi.afterLogin reports a login.
     */
    @OnClick(R.id.attention)
    public void attentionClick(View view) {
        if (getData() != null) {
            // The value is captured as final at tap time, so the login callback uses it rather
            // than the item's current flag.
            final boolean isFans = getData().isIsFans();
            if (isFans) {
                UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
            } else {
                UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        if (!isFans) {
                            // A follow calls fansAdd with remove=false, so no remove_his parameter
                            // is sent.
                            attentionToNet("http://apps.sample.example/mag/user/v1/UserRelation/fansAdd", false, -1);
                        } else {
                            ActionSheet actionSheet = new ActionSheet(context);

                            View descriptionView = LayoutInflater.from(context).
                                    inflate(R.layout.action_sheet_item, null);
                            TextView descriptionV = (TextView) descriptionView.findViewById(R.id.name);
                            descriptionV.setTextColor(context.getResources().getColor(R.color.grey_light));
                            descriptionV.setText("确定要取消关注吗");

                            actionSheet.addItemView(descriptionView);

                            // Item 1 sends remove_his 0 and item 2 sends remove_his 1. Any other
                            // index does nothing.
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
     * remove_his is added only for removals. The local fan flag is set to !remove before the
     * request is sent, so a follow marks the item as a fan at once. The GET request carries
     * user_id. notifyChange runs only when Result.success() is true; a failed result leaves the
     * flag as it was changed and skips notifyChange.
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
     * A tap anywhere on item_view opens the user's home page. The attention button has its own
     * handler.
     */
    @OnClick(R.id.item_view)
    public void headClick() {
        if (getData() != null) {
            UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
        }
    }
}
