/*
 * Shows one entry of a user's posted content, such as a forum post with text, pictures or a video,
 * and opens the entry's link when tapped. The constructor inflates the item layout and sizes the
 * thumbnail views to squares. bindView then picks one of two layouts: box2 for a single picture or
 * a video, and box1 for text with up to three thumbnails. The click handler reads the bound item
 * back through getData, so it acts on whatever bindView last received.
 */
package net.duohuo.magappx.main.user.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.user.model.UserHomeItem;

public class UserHomeItemDataView extends DataView<UserHomeItem> {

    @BindView(R.id.user_name)
    TextView postDesV;

    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;

    /**
     * These are the three thumbnail slots in the multi-picture layout, in pic1, pic2, pic3 order.
     * bindView fills them by index.
     */
    @BindViews({R.id.pic1, R.id.pic2, R.id.pic3})
    FrescoImageView[] picVs;

    @BindView(R.id.pic)
    FrescoImageView picV;

    @BindView(R.id.box1)
    View box1V;

    @BindView(R.id.theme)
    TextView themeV;

    @BindView(R.id.theme2)
    TextView theme2V;

    @BindView(R.id.numbox)
    View numBoxV;

    @BindView(R.id.num)
    TextView numV;

    @BindView(R.id.commentCount)
    TextView commentCountV;

    @BindView(R.id.comment_count2)
    TextView commentCount2V;

    @BindView(R.id.applauds_count)
    TextView applaudsCountV;
    @BindView(R.id.applauds_count2)
    TextView applaudsCount2V;

    @BindView(R.id.pic_box)
    View picBoxV;

    @BindView(R.id.box2)
    View box2V;

    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;

    @BindView(R.id.title2)
    TextView title2V;

    @BindView(R.id.user_home_layout)
    @ClickAlpha
    View userHomeItemV;

    @BindView(R.id.pic_layout_single_play)
    View playV;


    public UserHomeItemDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.user_home_item,null);
        setView(view);
        // The size is a quarter of the display width minus 30dp, using integer division. For
        // example, a 1080px display at density 3 gives (1080 - 90) / 4 = 247px, and h is set equal
        // so each thumbnail is square.
        int w = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 4;
        int h = w ;
        for(FrescoImageView imageView : picVs){
            layoutPic(imageView,w,h);
        }
        // The single picture in box2 gets the same square size as one thumbnail.
        layoutPic(picV,w,h);
    }

    public void layoutPic(FrescoImageView imageView, int w ,int h){
        // The cast assumes each image sits directly in a RelativeLayout. A different parent makes
        // this throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)imageView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;

        imageView.setLayoutParams(layoutParams);
    }
    @Override
    public void bindView(UserHomeItem feed) {
        // A null item leaves every view showing what it showed before.
        if(feed != null){
            postDesV.setText("发布了内容");
            timeV.setText(feed.getCreateTimeStr());
            boolean picShow = feed.getPicsArr() != null && feed.getPicsArr().size() > 0;
            boolean videoShow = !TextUtils.isEmpty(feed.getVideoUrl());
            // && binds tighter than ||, so this is (exactly one picture) OR (has a video). For
            // example, two pictures plus a video still picks the single layout, which shows only
            // the first picture.
            boolean oneShow = picShow && feed.getPicsArr().size() == 1 || videoShow;
            box1V.setVisibility(oneShow ? View.GONE : View.VISIBLE);
            box2V.setVisibility(oneShow ? View.VISIBLE : View.GONE);

            if(oneShow){
                playV.setVisibility(videoShow ? View.VISIBLE : View.GONE);
                // With a video but no pictures, no image load is started here.
                if(picShow)
                    picV.loadView(feed.getPicsArr().get(0).getUrl(),R.color.image_def);
                theme2V.setText(feed.getForumName());
                // "0".equals is tested first and is false for null, so the null check that follows
                // is reached without a NullPointerException. A null or "0" count shows the
                // fallback label.
                commentCount2V.setText(!"0".equals(feed.getCommentCount()) && feed.getCommentCount() != null ? feed.getCommentCount()+"" : "评论");
                // A zero applaud count shows a text label instead of the number.
                applaudsCount2V.setText(feed.getApplaudCount() == 0 ? "赞" : feed.getApplaudCount() + "");
                title2V.setText(TextFaceUtil.parseTopicLink(feed.getTitle()));
            }else{
                themeV.setText(feed.getForumName());
                commentCountV.setText(!"0".equals(feed.getCommentCount()) && feed.getCommentCount() != null ? feed.getCommentCount()+"" : "评论");
                applaudsCountV.setText(feed.getApplaudCount() == 0 ? "赞" : feed.getApplaudCount() + "");
                titleV.setText(TextFaceUtil.parseTopicLink(feed.getTitle()));
                picBoxV.setVisibility(picShow ? View.VISIBLE : View.GONE);
                if(picShow){
                    // The count badge appears only past three pictures, because only three slots
                    // exist. For example, with five pictures the slots show pictures 0 to 2 and
                    // numV reads "5".
                    numBoxV.setVisibility(feed.getPicsArr().size() > 3 ? View.VISIBLE : View.GONE);
                    numV.setText(feed.getPicsArr().size()+"");
                    for(int i = 0 ;i < picVs.length;i++){
                        FrescoImageView picV = picVs[i];
                        // Slots past the picture count are hidden. For example, with two pictures,
                        // pic3 is set to GONE.
                        if(i < feed.getPicsArr().size()){
                            picV.setVisibility(View.VISIBLE);
                            if(picShow){
                                picV.loadView(feed.getPicsArr().get(i).getUrl(),R.color.image_def);
                            }
                        }else{
                            picV.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.user_home_layout)
    public void userHomeItemClick(){
        UserHomeItem itemModel =  getData();
        if(itemModel != null){
            String url = itemModel.getLink();
            if(!TextUtils.isEmpty(url)){
                UrlScheme.toUrl(context, itemModel.getLink());
            }
        }

    }

}
