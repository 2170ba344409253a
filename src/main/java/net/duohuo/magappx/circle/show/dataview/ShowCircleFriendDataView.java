/*
 * Fills one list row for a user: avatar, name, level icon, a badge for the first three positions,
 * a follow button and up to four picture thumbnails. The constructor inflates the row, attaches an
 * image listener to each thumbnail and sizes the thumbnail cells from the screen width. bindView
 * then fills every view from a ShowCircleFriendInfo and first resets whatever an earlier item left
 * behind, because the same row object can be bound again to other data. Tapping the follow button
 * either sends a follow request or opens login, and tapping the row opens the user's home page.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import net.duohuo.core.annotation.ClickAlpha;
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
import net.duohuo.magappx.circle.show.model.NewsContentPics;
import net.duohuo.magappx.circle.show.model.ShowCircleFriendInfo;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.UserApi;

public class ShowCircleFriendDataView extends DataView<ShowCircleFriendInfo> implements View.OnClickListener {

    @BindView(R.id.iv_avatar) FrescoImageView ivAvatar;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.content) TextView content;
    @BindView(R.id.level) SimpleDraweeView level;
    @BindView(R.id.btn_focus) TextView btnFocus;
    @BindView(R.id.btn_chat) TextView btnChat;
    @BindView(R.id.item_view) @ClickAlpha LinearLayout itemView;
    @BindView(R.id.pic_layout) LinearLayout picLayout;
    @BindView(R.id.circle_friends) ImageView circleFriends;
    /**
     * Four thumbnail slots. Index i in iconFriends, picLayoutSinglePlays, tags and layouts always
     * refers to the same cell, so all four arrays must stay the same length.
     */
    @BindViews({R.id.icon_friend1, R.id.icon_friend2, R.id.icon_friend3, R.id.icon_friend4})
    FrescoImageView[] iconFriends;
    @BindViews({R.id.pic_layout_single_play1, R.id.pic_layout_single_play2, R.id.pic_layout_single_play3,R.id.pic_layout_single_play4})
    ImageView[] picLayoutSinglePlays;
    /**
     * Working references that bindView reassigns on each loop pass; after the loop they point at
     * the last slot.
     */
    private FrescoImageView iconFriend;
    private ImageView picLayoutSinglePlay;
    @BindViews({R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4})
    TextView[] tags;
    @BindViews({R.id.layout1,R.id.layout2,R.id.layout3,R.id.layout4})
    RelativeLayout[] layouts;
    private TextView tag;
    /**
     * Copied from the model on each bind; a successful follow click updates the model and hides
     * the button but does not change this field.
     */
    private boolean isJoined = false;

    public ShowCircleFriendDataView(Context context){
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.showcirclefriend_view,null);
        // setView has to run before the listeners below, which already read iconFriends.
        setView(rootView);
        // Fresco passes a non-null animatable to onFinalImageSet only for animated images, so each
        // slot's tag appears only when that slot's picture is animated. The other callbacks are
        // left empty on purpose.
        iconFriends[0].setControllerListener(new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (animatable!=null){
                    tags[0].setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });
        iconFriends[1].setControllerListener(new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (animatable!=null){
                    tags[1].setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });
        iconFriends[2].setControllerListener(new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (animatable!=null){
                    tags[2].setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });
        iconFriends[3].setControllerListener(new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (animatable!=null){
                    tags[3].setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, Object imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });
        // Four cells share the screen width minus 35dp. Example: a 1080px screen at density 3
        // gives 35dp = 105px, so each cell is (1080 - 105) / 4 = 243px after integer division.
        int width = (IUtil.getDisplayWidth()-IUtil.dip2px(context,35))/4;
        setWidth(width);

    }
    @Override
    public void bindView(ShowCircleFriendInfo userPics) {
        // The tags are hidden before any image loads, so a reused row never shows a tag from its
        // old pictures; the listeners above turn them back on once each image has loaded.
        tags[0].setVisibility(View.GONE);
        tags[1].setVisibility(View.GONE);
        tags[2].setVisibility(View.GONE);
        tags[3].setVisibility(View.GONE);
        ivAvatar.loadView(userPics.getUser_head(), R.color.image_def,true);
        // Only positions 0, 1 and 2 get a badge, each with its own drawable. Every other position
        // hides the view so a recycled row drops its old badge.
        if (getPosition()==0){
            circleFriends.setImageResource(R.drawable.circle_friends_first);
            circleFriends.setVisibility(View.VISIBLE);
        }else if (getPosition()==1){
            circleFriends.setImageResource(R.drawable.circle_friends_second);
            circleFriends.setVisibility(View.VISIBLE);
        }else if (getPosition()==2){
            circleFriends.setImageResource(R.drawable.circle_friends_third);
            circleFriends.setVisibility(View.VISIBLE);
        }else {
            circleFriends.setVisibility(View.GONE);
        }
        name.setText(userPics.getUser_name());
        FrescoResizeUtil.loadPic(level,userPics.getGroup_ico_src());
        isJoined = userPics.isjoined();
        if (isJoined){
            btnFocus.setVisibility(View.GONE);
        }else {
            btnFocus.setVisibility(View.VISIBLE);
        }
        content.setText(userPics.getInfo());
        List<NewsContentPics> pics = userPics.getNew_content_pics();
        // Example: with two pictures, slots 0 and 1 are loaded and shown, and slots 2 and 3 become
        // INVISIBLE. A null list hides all four slots.
        for (int i=0;i<iconFriends.length;i++){
            iconFriend = iconFriends[i];
            picLayoutSinglePlay = picLayoutSinglePlays[i];
            if (pics!=null&&pics.size()>i){
                String video_url=pics.get(i).getVideo_url();
                String pic=pics.get(i).getPic();
                iconFriend.loadView(pic, R.color.image_def);
                // The play overlay shows only for entries that have a non-empty video url.
                if (TextUtils.isEmpty(video_url)){
                    picLayoutSinglePlay.setVisibility(View.GONE);
                }else {
                    picLayoutSinglePlay.setVisibility(View.VISIBLE);
                }
                iconFriend.setVisibility(View.VISIBLE);
                // Stores the picture entry on the view, so other code can read it from the view
                // later.
                iconFriend.setTag(pics.get(i));
            }else {
                // INVISIBLE rather than GONE keeps the cell's space, so the visible thumbnails
                // keep their fixed positions.
                iconFriend.setVisibility(View.INVISIBLE);
            }

        }
        // Each bind installs a new listener that captures this bind's userPics, so a click always
        // updates the model that is currently shown.
        btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users get the follow request; the return stops them from also being
                // sent to the login screen below.
                if (UserApi.checkLogin()) {
                    Net net = Net.url("http://apps.example/mag/user/v1/UserRelation/fansAdd");
                    // The user id comes from getData() at click time, not from the value captured
                    // at bind time.
                    net.param("user_id",getData().getUser_id());
                    net.get(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            // A failed result leaves the button visible and the model unchanged,
                            // so the user can tap again.
                            if (result.success()){
                                // Marking the model joined keeps the button hidden if this item is
                                // bound again later.
                                userPics.setIsjoined(true);
                                btnFocus.setVisibility(View.GONE);
                                Ioc.get(IDialog.class).showToastShort(ShowCircleFriendDataView.this.context,"关注成功");
                            }
                        }
                    });
                    return;
                }
                UrlSchemeProxy.login(ShowCircleFriendDataView.this.context).go();
            }
        });
    }
    /**
     * Bound to the whole row; it opens the home page of whichever user the row holds at click
     * time.
     */
    @OnClick(R.id.item_view)
    public void toUserHome() {
        UrlSchemeProxy.userHome(context).userId(getData().getUser_id())
                .go();
    }

    /**
     * Does nothing; clicks go through the btnFocus listener and the item_view binding instead.
     */
    @Override
    public void onClick(View v) {
    }
    /**
     * Makes every cell a width by width square by setting both the image's own size and its
     * container's layout params. It reads iconFriends[i] for each layout, so both arrays need the
     * same length.
     */
    public void setWidth(int width){
        for (int i=0;i<layouts.length;i++){
            RelativeLayout relativeLayout = layouts[i];
            ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
            FrescoImageView frescoImageView = iconFriends[i];
            frescoImageView.setWidthAndHeight(width,width);
            layoutParams.height = width;
            layoutParams.width = width;
            relativeLayout.setLayoutParams(layoutParams);
        }
    }
}
