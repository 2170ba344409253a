/*
 * Shows one row of a two-column waterfall feed, where each row holds up to two forum posts taken
 * from the flow-item list of a ForumDataItem. The constructor inflates the layout and sizes both
 * cover images once. bindView fills each card slot from the list and stores the item in
 * threadContent. The click handlers read that stored item to open a post, open an author's home
 * page, or send a like. Index 0 of every bound view array is the left card and index 1 is the
 * right card, so card i always uses element i of the flow-item list.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.annotation.Inject;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class FroumDataView extends DataView<ForumDataItem> {

    View itemView = null;
    @BindView(R.id.big_pic_list_two)
    View bigPicListTwoV;

    /**
     * Each array pairs the left-card view with the right-card view, and the arrays are indexed in
     * parallel by card slot.
     */
    @BindViews({R.id.head,R.id.head_two})
    FrescoImageView headVs[];
    @BindViews({R.id.user_name,R.id.user_name_two})
    TextView userNameVs[];
    @BindViews({R.id.covermap,R.id.covermap_two})
    FrescoImageView picVs[];
    @BindViews({R.id.pic_number,R.id.pic_number_two})
    TextView picNumberVs[];
    @BindViews({R.id.applauds_count,R.id.applauds_count_two})
    TextView  applaudsCountVs[];
    @BindViews({R.id.video_play, R.id.video_play_two})
    View videoPlayVs[];

    @BindViews({R.id.applaudicon,R.id.applaudicon_two})
    ImageView applaudiconVs[];

    Context contextV;
    /**
     * The constructor casts the context to MagBaseActivity, so this view can only be created from
     * such an activity.
     */
    MagBaseActivity activity;
    /**
     * The logged-in user id from this preference is compared with the post author's id to stop
     * users liking their own posts.
     */
    @Inject
    UserPreference preference;

    private int width;

    /**
     * Holds the item from the last bindView call; the click and like handlers read their flow
     * items from it by slot index.
     */
    ForumDataItem threadContent;

    public FroumDataView(Context context) {
        super(context);
        this.contextV = context;
        this.activity = (MagBaseActivity) context;
        itemView = LayoutInflater.from(context).inflate(R.layout.waterfall_style_show, null);
        setView(itemView);
        // Each column gets half the screen width minus a 5dp gap. For example, a 1080px screen at
        // 3x density gives (1080 - 15) / 2 = 532px, and the height is 532 * 380 / 316 = 639px
        // after integer division.
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 5)) / 2;
        for (FrescoImageView picV : picVs){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picV.getLayoutParams();
            params.width = width;
            params.height = width * 380 / 316;
            picV.setWidthAndHeight(width, width * 380 / 316);
            picV.setLayoutParams(params);
            // Each cover image gets its own listener bound to that image view.
            picV.setControllerListener(new GifsControllerListener(picV, context));
        }
    }

    @Override
    public void bindView(ForumDataItem data) {
        threadContent = data;
        // On a null or empty item the method returns without touching the views, so they keep
        // whatever they showed before.
        if (data == null || data.getFlowItem() == null || data.getFlowItem().size() == 0)  return;
        List<ForumDataItem.FlowItemBean> array = data.getFlowItem();
        int count = 0;
        // Only two card slots exist, so any flow items after the second are ignored.
        if(array.size()>2){
            count = 2;
        } else {
            count = array.size();
        }
        if(array.size() == 1){
            // INVISIBLE rather than GONE keeps the empty right column's space, so a single post
            // still takes only half the row.
            bigPicListTwoV.setVisibility(View.INVISIBLE);
        } else {
            bigPicListTwoV.setVisibility(View.VISIBLE);
        }
        for (int i = 0;i<count;i++){
            ForumDataItem.FlowItemBean flowItemBean = array.get(i);

            headVs[i].loadView(flowItemBean.getUserHead(), R.drawable.default_avatar, true);
            userNameVs[i].setText(flowItemBean.getUserName());

            // A zero count shows the text label instead of a number; the like handlers check for
            // that label before writing a count.
            if(flowItemBean.getApplaudCount() == 0){
                applaudsCountVs[i].setText("赞");
            } else {
                applaudsCountVs[i].setText(flowItemBean.getApplaudCount() + "");
            }
            if(flowItemBean.isApplaud()){
                applaudiconVs[i].setImageResource(R.drawable.list_waterfall_icon_zan_f);
            } else {
                applaudiconVs[i].setImageResource(R.drawable.list_waterfall_icon_zan_n);
            }
            // When a post has exactly one picture the counter is hidden; otherwise it shows the
            // count plus a suffix, for example "3图".
            if (flowItemBean.getPics().size() == 1) {
                picNumberVs[i].setVisibility(View.GONE);
            } else {
                picNumberVs[i].setText(flowItemBean.getPics().size() + "图");
            }

            // flowImgCount is capped at 2. Only whether it is above 1 affects which branch runs
            // below.
            int flowImgCount = 0;
            if (array.get(i).getPics().size() > 1) {
                flowImgCount = 2;
            } else {
                flowImgCount = array.get(i).getPics().size();
            }

            if (flowImgCount > 1) {
                // With several pictures the first picture is used as the cover.
                picVs[i].loadView(
                        array.get(i).getPics().get(0).getTburl(), R.color.image_def);
                // The play overlay appears only when the first picture carries a non-empty video
                // URL.
                videoPlayVs[i].setVisibility(TextUtils.isEmpty(array.get(i).getPics().get(0).getVideoUrl()) ? View.GONE : View.VISIBLE);
            } else if (flowImgCount == 1) {
                picVs[i].loadView(
                        array.get(i).getPics().get(0).getTburl(), R.color.image_def);
                videoPlayVs[i].setVisibility(TextUtils.isEmpty(array.get(i).getPics().get(0).getVideoUrl()) ? View.GONE : View.VISIBLE);
            }

        }
    }


    @OnClick({ R.id.item_container })
    public void itemClick() {
        itemToDetail(0);
    }

    @OnClick({ R.id.item_container_two })
    public void itemTwoClick() {
        itemToDetail(1);
    }

    /**
     * i is the card slot (0 or 1), and the post's link is opened through UrlScheme.
     */
    private void itemToDetail(int i) {
        if (getData() == null) return;
        UrlScheme.toUrl(context, threadContent.getFlowItem().get(i).getLink());
    }

    @OnClick({R.id.head})
    public void headClick() {
        headToHome(0);
    }

    @OnClick({R.id.head_two})
    public void headTwoClick() {
        headToHome(1);
    }

    /**
     * Opens the home page of the post's author, looked up by the same slot index.
     */
    private void headToHome(int i) {
        if (getData() == null) return;
        UrlSchemeProxy
                .userHome(context)
                .userId(threadContent.getFlowItem().get(i).getUserId())
                .go();
    }

    @OnClick(R.id.applaud_box)
    public void applaudboxClick() {
        // The callback runs once the user is logged in. It refuses the like when the post is
        // already liked or was written by the current user, whose numeric id is turned into a
        // string so it can be compared with the post's user id.
        UserApi.afterLogin((Activity) contextV, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                if ((threadContent.getFlowItem().get(0).isApplaud())) {
                    showToast("您已经赞过");
                } else if (threadContent.getFlowItem().get(0).getUserId().equals(preference.getUserId() + "")){
                    showToast("不能给自己点赞");
                }
                else {
                    applaudiconVs[0].setImageResource(R.drawable.list_waterfall_icon_zan_f);
                    // If the label text was showing, it is replaced with "0" first. The next line
                    // then sets the count from the model, not from the text, so a model count of 4
                    // is shown as 5 at once.
                    if (applaudsCountVs[0].getText().toString().equals("赞")) {
                        applaudsCountVs[0].setText("0");
                    }
                    applaudsCountVs[0].setText(threadContent.getFlowItem().get(0).getApplaudCount() + 1 + "");
                    // Type 2 tells addApplaud to update flow item 0 when the server replies.
                    addApplaud("http://apps.example/mag/circle/v1/Forum/contentAddApplaud", threadContent.getFlowItem().get(0).getTid(),2);
                }
            }
        });
    }

    @OnClick(R.id.applaud_box_two)
    public void applaudboxTwoClick() {
        UserApi.afterLogin((Activity) contextV, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                if ((threadContent.getFlowItem().get(1).isApplaud())) {
                    showToast("您已经赞过");
                } else if (threadContent.getFlowItem().get(1).getUserId().equals(preference.getUserId() + "")){
                    showToast("不能给自己点赞");
                }
                else {
                    applaudiconVs[1].setImageResource(R.drawable.list_waterfall_icon_zan_f);
                    if (applaudsCountVs[1].getText().toString().equals("赞")) {
                        applaudsCountVs[1].setText("0");
                    }
                    applaudsCountVs[1].setText(threadContent.getFlowItem().get(1).getApplaudCount() + 1 + "");
                    // Type 3 selects flow item 1 in addApplaud's callback.
                    addApplaud("http://apps.example/mag/circle/v1/Forum/contentAddApplaud", threadContent.getFlowItem().get(1).getTid(),3);
                }
            }
        });
    }

    /**
     * Posts content_id to the like URL. Only a successful result changes the model: the item's
     * liked flag is flipped, and the count goes up by one when the flag is now true. The UI was
     * already updated before the request, so, for example, the display reads 5 at once while the
     * model moves from 4 to 5 only after success.
     */
    private void addApplaud(String increaseUrl, String content_id, final int type){
        Net request = Net.url(increaseUrl);
        request.param("content_id", content_id);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result rs) {
                if(rs.success()){
                     if (type == 2) {
                         threadContent.getFlowItem().get(0).setApplaud(!threadContent.getFlowItem().get(0).isApplaud());
                         if(threadContent.getFlowItem().get(0).isApplaud()){
                             threadContent.getFlowItem().get(0).setApplaudCount(threadContent.getFlowItem().get(0).getApplaudCount() + 1);
                         }
                     }
                     if (type == 3) {
                         // Same flip as for type 2, written as a ternary on the negated flag.
                         threadContent.getFlowItem().get(1).setApplaud(!threadContent.getFlowItem().get(1).isApplaud() ? true : false);
                         if(threadContent.getFlowItem().get(1).isApplaud()){
                             threadContent.getFlowItem().get(1).setApplaudCount(threadContent.getFlowItem().get(1).getApplaudCount() + 1);
                         }
                     }
                }
            }
        });
    }

    /**
     * Shows a short toast through the IDialog instance obtained from Ioc.
     */
    public void showToast(String message) {
        Ioc.get(IDialog.class).showToastShort(context, message);
    }
}
