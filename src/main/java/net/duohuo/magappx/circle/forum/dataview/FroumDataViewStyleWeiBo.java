/*
 * Renders one forum post as a microblog-style card (avatar, name, group icon, time, title, up to
 * three thumbnails or one large picture, reply count and applaud state) and handles taps on it.
 * The constructor inflates the layout, sizes the three thumbnails to a third of the screen width
 * and gathers them into arrays. bindView stores the item and fills the views, tagging each picture
 * view with its position, plus 4 when that entry has a video. click reads those tags back to
 * choose between the video player and the photo pager. The applaud path calls addApplaud, which
 * changes the stored item only after the server reports success.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.YWChannel;
import com.facebook.drawee.view.SimpleDraweeView;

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
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.common.web.BaseWebActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

/**
 * Keeps the last bound item in threadContent, so every click handler acts on whatever bindView
 * received most recently.
 */
public class FroumDataViewStyleWeiBo extends DataView<ForumDataItem>{

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.user_name)
    TextView userNameV;

    @BindView(R.id.sex)
    SimpleDraweeView sexV;

    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;

    @BindView(R.id.pic_box)
    LinearLayout layoutPicBoxV;

    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;

    @BindView(R.id.pic_layout_single_pic)
    FrescoImageView bigPicV;

    @BindView(R.id.pic_layout_picboxs)
    LinearLayout picBoxV;

    @BindView((R.id.video_play))
    ImageView imageViewV;

    @BindView(R.id.pic_layout_single_play_1)
    ImageView imageView1V;

    @BindView(R.id.pic_layout_single_play_2)
    ImageView imageView2V;

    @BindView(R.id.pic_layout_single_play_3)
    ImageView imageView3V;

    @BindView(R.id.pic1)
    FrescoImageView pic1V;

    @BindView(R.id.pic2)
    FrescoImageView pic2V;

    @BindView(R.id.pic3)
    FrescoImageView pic3V;

    @BindView(R.id.click_number)
    TextView clickNumberV;

    @BindView(R.id.share)
    LinearLayout shareV;


    @BindView(R.id.comment)
    LinearLayout comment ;

    @BindView(R.id.thumbs_up)
    LinearLayout thumbsUp ;

    MagBaseActivity activity;

    @BindView(R.id.applaudicon)
    ImageView zanV;

    @BindView(R.id.pic_zan)
    TextView numnberZan;

    /**
     * Side length in pixels of each square thumbnail, computed in setPic; height is set equal to
     * it.
     */
    int width;

    int height;

    /**
     * The three thumbnail views in display order, so slot i shows pics.get(i).
     */
    FrescoImageView[] picVs ;

    /**
     * Play-icon overlays parallel to picVs: overlay i sits on thumbnail i.
     */
    ImageView[] videoPlay;

    /**
     * Injected user preference, used only to compare the logged-in user id with the post author
     * before applauding.
     */
    @Inject
    UserPreference preference;

    Share share;

    ForumDataItem threadContent;

    SharePopWindow window;

    /**
     * Context kept separately for the Activity cast that the login check needs.
     */
    Context contextV;

    public FroumDataViewStyleWeiBo(Context context) {
        super(context);
        this.contextV = context;
        // The context must be a MagBaseActivity or this cast throws; the activity is later used to
        // show the share window.
        activity = (MagBaseActivity)context;
        View view = LayoutInflater.from(context).inflate(R.layout.weibo_style_show, null);
        setView(view);
        // setPic and the two arrays below read the annotated view fields, so they come after
        // setView.
        setPic();

        picVs = new FrescoImageView[]{
                pic1V,pic2V,pic3V
        };
        videoPlay = new ImageView[]{
                imageView1V,imageView2V,imageView3V
        };
    }

    public void setPic(){
        // Example: a 1080 px wide display with 30dp equal to 90 px gives (1080 - 90) / 3 = 330 px
        // per thumbnail.
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 3;
        height = width;
        layoutPic(pic1V, width, height);
        layoutPic(pic2V, width, height);
        layoutPic(pic3V, width, height);
        bigPicV.setControllerListener(new GifsControllerListener(bigPicV,context));
        pic1V.setControllerListener(new GifsControllerListener(pic1V,context));
        pic2V.setControllerListener(new GifsControllerListener(pic2V,context));
        pic3V.setControllerListener(new GifsControllerListener(pic3V,context));
    }

    /**
     * Applies one size both to the existing layout params and through setWidthAndHeight; the view
     * must already have layout params, since they are read and changed in place.
     */
    public void layoutPic(FrescoImageView imageView,int width, int height){
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setWidthAndHeight(width, height);
        imageView.setLayoutParams(params);
    }


    @Override
    public void bindView(ForumDataItem threadContent) {
        this.threadContent = threadContent;
        headV.loadView(threadContent.getUserHead(), R.drawable.default_avatar, true);
        userNameV.setText(threadContent.getUserName());
        FrescoResizeUtil.loadPic(sexV, API.fixUrl(threadContent.getGroup_ico_src()));
        timeV.setText(threadContent.getLastpost());
        titleV.setText(threadContent.getTitleSpannable());

        List<ForumDataItem.PicsData> pics = threadContent.getPics();
        //隐藏视频图片
        for(int j = 0; j < 3; j++){
            // Every slot is reset first so a later bindView with fewer pictures does not leave
            // earlier thumbnails showing; INVISIBLE keeps the row's spacing while GONE removes the
            // play icons.
            picVs[j].setVisibility(View.INVISIBLE);
            videoPlay[j].setVisibility(View.GONE);
        }

        if(pics == null ||  pics.size() == 0){
            layoutPicBoxV.setVisibility(View.GONE);
            picBoxV.setVisibility(View.GONE);
        } else {
            layoutPicBoxV.setVisibility(View.VISIBLE);
            picBoxV.setVisibility(View.VISIBLE);
            // Caps the loop at three slots: five pictures show the first three, two pictures show
            // two.
            int len = 3;
            if(pics.size() <= 3){
                len= pics.size();
            }
            for(int i = 0; i < len; i++){
                if(pics.size() == 1){//只显示大图
                    bigPicV.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(pics.get(i).getVideoUrl())){//判断是否为视频
                        imageViewV.setVisibility(View.GONE);
                        // Tag 0 marks an image at position 0 and tag 4 a video at position 0;
                        // click treats any tag of 4 or more as a video.
                        bigPicV.setTag(0);
                    }else {
                        imageViewV.setVisibility(View.VISIBLE);
                        bigPicV.setTag(4);
                    }
                    bigPicV.loadView(pics.get(i).getTburl(),R.color.image_def);
                    picBoxV.setVisibility(View.GONE);
                }else{
                    bigPicV.setVisibility(View.GONE);
                    imageViewV.setVisibility(View.GONE);
                    picBoxV.setVisibility(View.VISIBLE);
                    picVs[i].setVisibility(View.VISIBLE);

                    //显示图片
                    picVs[i].loadView(pics.get(i).getTburl(),R.color.image_def);
                    if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        videoPlay[i].setVisibility(View.GONE);
                        // Image tags are the position (0 to 2) and video tags are the position
                        // plus 4, so a video in the second slot is tagged 5 and click maps it back
                        // to pics.get(1).
                        picVs[i].setTag(i);
                    }else {
                        videoPlay[i].setVisibility(View.VISIBLE);
                        picVs[i].setTag(i+4);
                    }
                }
            }
        }

        // The reply count is a string; "0" shows the label text instead of a number.
        if(threadContent.getReplyCount().equals("0")){
            clickNumberV.setText("评论");
        }else{
            clickNumberV.setText(threadContent.getReplyCount());
        }

        // The applaud flag chooses both the icon and the text color of the count.
        if(threadContent.isApplaud()){
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_f);
            numnberZan.setTextColor(YWChannel.getResources().getColor(R.color.link));
        } else{
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_n);
            numnberZan.setTextColor(YWChannel.getResources().getColor(R.color.grey_light));
        }

        // A count of 0 shows the label; 12 shows "12".
        if(threadContent.getApplaudCount() == 0){
            numnberZan.setText("赞");
        }else{
            numnberZan.setText(threadContent.getApplaudCount()+"");
        }
    }

    /**
     * Fills the three thumbnails from the first three video entries and tags them 4 to 6 as
     * videos; it reads indices 0 to 2, so the video list needs at least three entries. The local
     * arrays put bigPicV and its icon at index 0, which is why i + 1 addresses the thumbnails.
     */
    public void setPicView(){
        FrescoImageView [] picVs = {
                bigPicV,pic1V,pic2V,pic3V
        };
        ImageView[] videoPlay = {
                imageViewV,imageView1V, imageView2V, imageView3V
        };
        List<ForumDataItem.VideoData> videoDatas =threadContent.getVideoDatas();
        for(int i = 0; i < 3; i++){
            picVs[i+1].loadView(videoDatas.get(i).getPic(),R.color.image_def);
            picVs[0].setVisibility(View.GONE);
            videoPlay[i+1].setVisibility(View.VISIBLE);
            picVs[i+1].setTag(i+4);
        }
    }

    /**
     * One handler for every wired view, dispatched on the view id.
     */
    @OnClick({net.duohuo.core.R.id.top,R.id.head, R.id.pic_box, R.id.pic_layout_single_pic,R.id.pic2,R.id.pic3,R.id.pic1,R.id.share,R.id.comment,R.id.thumbs_up})
    public void click(View view) {
        List<ForumDataItem.PicsData>  pics = threadContent.getPics();
        switch (view.getId()) {
            case net.duohuo.core.R.id.top:
            case R.id.pic_box:
                // Both the top row and the picture box open the post's link.
                UrlScheme.toUrl(context, getData().getLink());
                break;
            case R.id.head:
                UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
                break;
            case R.id.pic_layout_single_pic:
            case R.id.pic1:
            case R.id.pic2:
            case R.id.pic3:
                // The tag was set by bindView; it is cast straight to int, so it must hold an
                // Integer.
                int index = (int) view.getTag();
                if(index >= 4){//调用视频播放页面进行播放
                    String url = "";
                    String urlPic = "";
                    // Tags 4, 5 and 6 map to video entries 0, 1 and 2; any other tag leaves both
                    // strings empty.
                    if(index ==4 ){
                        url =pics.get(0).getVideoUrl()  ;
                        urlPic = pics.get(0).getTburl();
                    }
                    if(index ==5 ){
                        url =pics.get(1).getVideoUrl()  ;
                        urlPic = pics.get(1).getTburl();
                    }
                    if(index ==6){
                        url =pics.get(2).getVideoUrl()  ;
                        urlPic = pics.get(2).getTburl();
                    }
                    Intent it = new Intent(context, VideoPicActivity.class);
                    it.putExtra("url", url);
                    it.putExtra("urlPic", urlPic);
                    context.startActivity(it);
                    // The transition animation is only applied when the context is an Activity.
                    if(context instanceof Activity){
                        ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                    }
                }else{//查看图片
                    // count is the total number of videos, which sets the size of the image array;
                    // videosBefore counts videos before the tapped slot to shift the pager index.
                    int count = 0;
                    //点击位置之前的视频数，图片浏览中的下标需减去
                    int videosBefore = 0;
                    for(int i = 0; i< pics.size(); i++){
                        if(!TextUtils.isEmpty(pics.get(i).getVideoUrl())){//是否为视频
                            count++;
                            if (i < index) {
                                videosBefore++;
                            }
                        }
                    }
                    // Example: pics = [image, video, image] and a tap on the third thumbnail (tag
                    // 2) gives count 1, videosBefore 1, an array of two images [0, 2], and pager
                    // index 2 - 1 = 1, which is the tapped image.
                    Intent it = new Intent(context, PhotoPagerActivity.class);
                    int j = 0;
                    String[] pic = new String[pics.size() - count];
                    for(int i = 0; i< pics.size(); i++){
                        if(TextUtils.isEmpty(pics.get(i).getVideoUrl())){
                            // Prefers the full-size url and falls back to the thumbnail url when
                            // it is empty.
                            if (TextUtils.isEmpty(pics.get(i).getUrl())){
                                pic[j] = pics.get(i).getTburl();
                            }else {
                                pic[j] = pics.get(i).getUrl();
                            }
                            j++;
                        }

                    }
                    it.putExtra("pics",pic);
                    it.putExtra("index",index-videosBefore);
                    context.startActivity(it);
                    if(context instanceof Activity){
                        ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                    }
                }
                break;

            case R.id.thumbs_up:
                // The applaud logic runs inside the UserApi.afterLogin callback, which needs
                // contextV as an Activity.
                UserApi.afterLogin((Activity) contextV, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        if (threadContent.isApplaud()) {
                            showToast("您已经赞过");
                        } else if (threadContent.getUserId().equals(preference.getUserId() + "")) {
                            showToast("不能给自己点赞");
                        } else {
                            // The icon and count change at once, before the request; the stored
                            // item changes only when addApplaud gets a success result.
                            zanV.setImageResource(R.drawable.list_weibo_icon_zan_f);
                            if (numnberZan.getText().toString().equals("赞")) {
                                numnberZan.setText(0 + "");
                            }
                            numnberZan.setText((threadContent.getApplaudCount() + 1) + "");
                            addApplaud("http://apps.portal.example/mag/circle/v1/Forum/contentAddApplaud",threadContent.getTid());
                        }
                    }
                });
                break;
            case R.id.comment://回复评论
                // Opens the post's link with go_reply=1 appended as a query parameter.
                UrlScheme.toUrl(context, BaseWebActivity.addGetUrlParameter(getData().getLink(),"go_reply=1"));
                break;
            case R.id.share:
                // Only the first share entry is used; a null list means nothing happens.
                List<ForumDataItem.ShareInfo> shareInfos = threadContent.getShareInfo();
                if(shareInfos!= null){
                    share = new Share();
                    share.platforms = "ALL";
                    share.pic = shareInfos.get(0).getSharePic();
                    share.type = 0;
                    share.url = shareInfos.get(0).getShareUrl();
                    share.description = shareInfos.get(0).getDes();
                    share.title = shareInfos.get(0).getTitle();
                    setShare();
                }
                break;
        }
    }

    /**
     * Builds a fresh share pop-up on the activity each time, using the share filled in by click.
     */
    private void setShare(){
        if (share == null) {
            showToast("数据加载中，请稍后再试...");
        }
        window = new SharePopWindow(activity, true);
        window.setShare(share);
        window.show(activity);
    }

    /**
     * Captures the current item in a final local, so the result updates the item that was tapped
     * even if bindView has since bound another. On success it flips the applaud flag and adds one
     * to the count only when the flag became true.
     */
    private void addApplaud(String url,String id){
        final ForumDataItem item = threadContent;
        Net request = Net.url(url);
        request.param("content_id", id);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    item.setApplaud(!item.isApplaud());
                    if (item.isApplaud()) {
                        item.setApplaudCount(item.getApplaudCount() + 1);
                    }
                }
            }
        });
    }

    /**
     * Shows a short toast through the IDialog instance obtained from Ioc.
     */
    public void showToast(String msg){
        Ioc.get(IDialog.class).showToastShort(context, msg);
    }
}
