/*
 * Renders one forum post as a friend-circle style list card and routes taps on it to the topic
 * page, the author's home page, a video player, a photo pager, or a like request. The constructor
 * inflates the layout, and the generated binder fills the view fields and click listeners through
 * setView, before setPic sizes the thumbnails and the constructor groups them into arrays.
 * bindView stores the item in threadContent and encodes each visible thumbnail's meaning in its
 * view tag. click and the like callback later read both threadContent and those tags, so bindView
 * must run before any tap is handled.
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
import net.duohuo.magappx.common.listener.GifsControllerListener;
import net.duohuo.magappx.common.util.FrescoResizeUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

/**
 * List item view for ForumDataItem; one instance is rebound to different items, so bindView resets
 * every visibility it relies on.
 */
public class FroumDataViewStyleFriend extends DataView<ForumDataItem> {

    @BindView(net.duohuo.core.R.id.top)
    LinearLayout topV;

    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.user_name)
    TextView userNameV;

    @BindView(R.id.sex)
    SimpleDraweeView sexV;

    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;

    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;

    @BindView(R.id.pic_box)
    LinearLayout layoutPicBoxV;

    @BindView(R.id.pic_layout_single_pic)
    FrescoImageView bigPicV;

    @BindView(R.id.pic_layout_picboxs)
    LinearLayout picBoxV;

    @BindView(R.id.video_play)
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

    @BindView(R.id.thumbs_up)
    LinearLayout thumbsUp;

    @BindView(R.id.applaudicon)
    ImageView zanV;

    @BindView(R.id.pic_zan)
    TextView numnberZan;


    /**
     * Item from the latest bindView; click, the like callback and addApplaud all read it, and
     * addApplaud writes the like state back into it.
     */
    ForumDataItem threadContent;

    Context contextV;
    MagBaseActivity activity;
    /**
     * Three-slot thumbnail and play-icon arrays, indexed the same as the first three entries of
     * the item's pics list; built after setView so the bound fields are non-null.
     */
    FrescoImageView[] picVs;
    ImageView[] videoPlay;

    /**
     * Thumbnail size in pixels, computed once in setPic and shared by all three small pictures.
     */
    int width;
    int height;

    @Inject
    UserPreference preference;

    /**
     * The context is cast to MagBaseActivity, so this view can only be created from such an
     * activity; a different context throws ClassCastException here.
     */
    public FroumDataViewStyleFriend(Context context) {
        super(context);
        this.contextV = context;
        activity = (MagBaseActivity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.friend_circle_style_show, null);
        setView(view);
        setPic();
        picVs = new FrescoImageView[]{pic1V, pic2V, pic3V};
        videoPlay = new ImageView[]{imageView1V, imageView2V, imageView3V};
    }

    /**
     * Splits the display width, less 30dp, into three equal thumbnails at a 95:68 aspect ratio;
     * e.g. 1080px at density 3 gives (1080 - 90) / 3 = 330 wide and 330 / 95 * 68 = 236 high after
     * truncation.
     */
    public void setPic() {
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 3;
        height = (int) ((width / 95f) * 68);
        layoutPic(pic1V, width, height);
        layoutPic(pic2V, width, height);
        layoutPic(pic3V, width, height);
        // Each image view gets its own GifsControllerListener, so each one receives its own load
        // callbacks.
        bigPicV.setControllerListener(new GifsControllerListener(bigPicV,context));
        pic1V.setControllerListener(new GifsControllerListener(pic1V,context));
        pic2V.setControllerListener(new GifsControllerListener(pic2V,context));
        pic3V.setControllerListener(new GifsControllerListener(pic3V,context));
    }

    /**
     * Applies the size both to the layout params and to the FrescoImageView itself, so the loader
     * and the layout use the same dimensions.
     */
    public void layoutPic(FrescoImageView imageView, int width, int height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setWidthAndHeight(width, height);
        imageView.setLayoutParams(params);
    }

    /**
     * Fills header, title, pictures and counters from the item and stores it for later clicks;
     * view tags set here are 0–2 for a picture slot and 4–6 for a video slot (slot + 4), which
     * click decodes.
     */
    @Override
    public void bindView(ForumDataItem forumDataItem) {
        threadContent = forumDataItem;
        headV.loadView(forumDataItem.getUserHead(), R.drawable.default_avatar, true);
        userNameV.setText(forumDataItem.getUserName());
        FrescoResizeUtil.loadPic(sexV, API.fixUrl(forumDataItem.getGroup_ico_src()));
        timeV.setText(forumDataItem.getLastpost());
        titleV.setText(forumDataItem.getTitleSpannable());
        // Reset all three slots first because a recycled view may still show the previous item's
        // pictures; INVISIBLE rather than GONE keeps the three-column spacing when fewer are
        // shown.
        for (int j = 0; j < 3; j++) {
            picVs[j].setVisibility(View.INVISIBLE);
            videoPlay[j].setVisibility(View.GONE);
        }
        int size = 0;
        List<ForumDataItem.PicsData> pics = forumDataItem.getPics();
        if (pics != null && pics.size() != 0) {
            layoutPicBoxV.setVisibility(View.VISIBLE);
            picBoxV.setVisibility(View.VISIBLE);
            // At most three thumbnails are shown; extra pictures are ignored here but are still
            // passed to the photo pager on click.
            if (pics.size() <= 3) {
                size = pics.size();
            } else {
                size = 3;
            }
            for (int i = 0; i < size; i++) {
                // A list of exactly one picture uses the large single view instead of the grid;
                // its tag is 0 for a picture or 4 for a video, matching slot 0 in click.
                if (pics.size() == 1) {
                    bigPicV.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        imageViewV.setVisibility(View.GONE);
                        bigPicV.setTag(0);
                    } else {
                        imageViewV.setVisibility(View.VISIBLE);
                        bigPicV.setTag(4);
                    }
                    bigPicV.loadView(pics.get(i).getTburl(),R.color.image_def);
                    picBoxV.setVisibility(View.GONE);
                } else {
                    bigPicV.setVisibility(View.GONE);
                    imageViewV.setVisibility(View.GONE);
                    picBoxV.setVisibility(View.VISIBLE);
                    picVs[i].setVisibility(View.VISIBLE);
                    picVs[i].loadView(pics.get(i).getTburl(),R.color.image_def);
                    if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        videoPlay[i].setVisibility(View.GONE);
                        picVs[i].setTag(i);
                    } else {
                        videoPlay[i].setVisibility(View.VISIBLE);
                        picVs[i].setTag(i + 4);
                    }
                }

            }
        } else {
            layoutPicBoxV.setVisibility(View.GONE);
            picBoxV.setVisibility(View.GONE);
        }
        // Counter line reads clicks, a middle dot, then the reply count and the word for comments,
        // e.g. "120·8评论".
        clickNumberV.setText(threadContent.getClick() + "·" + threadContent.getReplyCount() + "评论");
        if (forumDataItem.isApplaud()) {
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_f);
            numnberZan.setTextColor(YWChannel.getResources().getColor(R.color.link));
        } else {
            zanV.setImageResource(R.drawable.list_weibo_icon_zan_n);
            numnberZan.setTextColor(YWChannel.getResources().getColor(R.color.grey_light));
        }
        // With zero likes the label shows the word "like" instead of the number 0; the thumbs-up
        // handler checks for that word.
        if (forumDataItem.getApplaudCount() == 0) {
            numnberZan.setText("赞");
        } else {
            numnberZan.setText("" + threadContent.getApplaudCount());
        }

    }

    /**
     * Fills the three grid slots from the item's video list as video thumbnails tagged 4–6 and
     * hides the large view; it needs at least three entries in getVideoDatas and is not called by
     * bindView.
     */
    public void setPicView() {
        FrescoImageView[] picVs = new FrescoImageView[]{bigPicV, pic1V, pic2V, pic3V};
        ImageView[] videoPlay = new ImageView[]{imageViewV, imageView1V, imageView2V, imageView3V};
        List<ForumDataItem.VideoData> videoDatas = threadContent.getVideoDatas();
        for (int i = 0; i < 3; i++) {
            picVs[i + 1].loadView(videoDatas.get(i).getPic(),R.color.image_def);
            picVs[0].setVisibility(View.GONE);
            videoPlay[i + 1].setVisibility(View.VISIBLE);
            picVs[i + 1].setTag(i + 4);
        }
    }

    /**
     * One handler for all clickable views; the top bar and the picture box both open the item's
     * link.
     */
    @OnClick({net.duohuo.core.R.id.top, R.id.head, R.id.pic_box, R.id.pic_layout_single_pic, R.id.pic1, R.id.pic2, R.id.pic3, R.id.thumbs_up})
    public void click(View v) {
        List<ForumDataItem.PicsData> pics = threadContent.getPics();
        switch (v.getId()) {
            //话题主页
            case net.duohuo.core.R.id.top:
            case R.id.pic_box:
                UrlScheme.toUrl(context, getData().getLink());
                break;
            //用户主页
            case R.id.head:
                UrlSchemeProxy.userHome(context).userId(getData().getUserId()).go();
                break;
            //点击图片
            case R.id.pic_layout_single_pic:
            case R.id.pic1:
            case R.id.pic2:
            case R.id.pic3:

                // Tag set by bindView or setPicView; a value of 4 or more marks a video slot whose
                // pics index is tag - 4.
                int int_pic_position = (int) v.getTag();//获取当前图片位置
                if (int_pic_position >= 4) {//点击的是视频
                    String url = "";
                    String urlPic = "";
                    // Tags 4, 5 and 6 read pics entries 0, 1 and 2; if the tag matched none, url
                    // and urlPic would stay empty strings.
                    if (int_pic_position == 4) {
                        url = pics.get(0).getVideoUrl();
                        urlPic = pics.get(0).getTburl();
                    }

                    if (int_pic_position == 5) {
                        url = pics.get(1).getVideoUrl();
                        urlPic = pics.get(1).getTburl();
                    }

                    if (int_pic_position == 6) {
                        url = pics.get(2).getVideoUrl();
                        urlPic = pics.get(2).getTburl();
                    }
                    Intent it = new Intent(context, VideoPicActivity.class);
                    it.putExtra("url", url);
                    it.putExtra("urlPic", urlPic);
                    context.startActivity(it);
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                    }
                    break;
                }

                // The pager receives only non-video entries, so videos are counted to size the
                // array; with pics [image, video, image] the array has 3 - 1 = 2 entries.
                int videoCount = 0;
                for (int i = 0; i < pics.size(); i++) {
                    if (!TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        videoCount++;
                    }
                }
                Intent it = new Intent(context, PhotoPagerActivity.class);
                String[] pic = new String[pics.size() - videoCount];
                int j = 0;
                // Prefer the full URL and fall back to the thumbnail URL when it is empty; j only
                // advances for non-video entries, which keeps the array dense.
                for (int i = 0; i < pics.size(); i++) {
                    if (TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        if (TextUtils.isEmpty(pics.get(i).getUrl())) {
                            pic[j] = pics.get(i).getTburl();
                        } else {
                            pic[j] = pics.get(i).getUrl();
                        }
                        j++;
                    }
                }
                // only videos before the clicked picture shift its position in the picture list
                int videosBefore = 0;
                for (int i = 0; i < int_pic_position && i < pics.size(); i++) {
                    if (!TextUtils.isEmpty(pics.get(i).getVideoUrl())) {
                        videosBefore++;
                    }
                }
                it.putExtra("pics", pic);
                // Converts the slot index into an index in the video-free list; e.g. tapping slot
                // 2 in [image, video, image] gives 2 - 1 = 1.
                it.putExtra("index", int_pic_position - videosBefore);
                context.startActivity(it);
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                }
                break;

            case R.id.thumbs_up:
                // The like action runs only after login; the callback reads threadContent when it
                // fires, not when the click happened.
                UserApi.afterLogin((Activity) contextV, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        if (threadContent.isApplaud()) {
                            showToast("您已经赞过");
                        } else {
                            // Compares the author id as a string with the stored user id turned
                            // into a string, so a user cannot like their own post.
                            if (threadContent.getUserId().equals(preference.getUserId() + "")) {
                                showToast("不能给自己点赞");
                            } else {
                                zanV.setImageResource(R.drawable.list_weibo_icon_zan_f);
                                if (numnberZan.getText().toString().equals("赞")) {
                                    numnberZan.setText("0");
                                }
                                // Shows the count plus one before the request returns; if the
                                // request fails, this optimistic label is not rolled back.
                                numnberZan.setText(threadContent.getApplaudCount() + 1 + "");//先让点赞数值自行加1
                                addApplaud("http://apps.news-portal.example/mag/circle/v1/Forum/contentAddApplaud", threadContent.getTid());
                            }
                        }
                    }
                });

                break;
        }
    }

    /**
     * 点赞
     */
    private void addApplaud(String url, String id) {
        // Posts the content id; only a successful result flips the stored like flag and, when it
        // becomes true, raises the stored count by one.
        Net request = Net.url(url);
        request.param("content_id", id);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    threadContent.setApplaud(!threadContent.isApplaud());
                    if (threadContent.isApplaud()) {
                        threadContent.setApplaudCount(threadContent.getApplaudCount() + 1);
                    }
                }
            }
        });
    }

    /**
     * Short toast through the IDialog service looked up from Ioc.
     */
    public void showToast(String msg) {
        Ioc.get(IDialog.class).showToastShort(context, msg);
    }


}
