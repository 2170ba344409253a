/*
 * Fills one forum list row from a ForumDataItem: title, author with click count, last-post time,
 * and up to three pictures with play icons for pictures that carry a video. The constructor
 * inflates the row, sizes the three thumbnails from the screen width and gathers them into
 * index-aligned arrays, so it must run before any bindView call. Each bindView call first hides
 * every picture slot, then shows either the single large image (one or two pictures) or the
 * thumbnail row (three or more). Every image area and the row itself open the item's link through
 * UrlScheme.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.forum.model.ForumDataItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.listener.GifsControllerListener;

public class FroumDataViewStyleNormal extends DataView<ForumDataItem> {
    Context contextV;
    MagBaseActivity activity;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    @BindView(R.id.click)
    TextView clickV;
    @BindView(net.duohuo.core.R.id.time)
    TextView timeV;
    @BindView(R.id.head)
    FrescoImageView headV;

    @BindView(R.id.pic_box)
    LinearLayout picBoxV;
    @BindView(R.id.pic)
    FrescoImageView bigPicV;

    @BindView(R.id.pic1)
    FrescoImageView pic1V;
    @BindView(R.id.pic2)
    FrescoImageView pic2V;
    @BindView(R.id.pic3)
    FrescoImageView pic3V;

    @BindView(R.id.video_play)
    ImageView videoPlay;
    @BindView(R.id.video_play_1)
    ImageView videoPlay1;
    @BindView(R.id.video_play_2)
    ImageView videoPlay2;
    @BindView(R.id.video_play_3)
    ImageView videoPlay3;
    /**
     * Index i of picVs pairs with index i of videoPlays, so bindView can show picture i and its
     * play icon together.
     */
    FrescoImageView[] picVs;
    ImageView[] videoPlays;
    /**
     * Thumbnail size in pixels, set once in setPic and shared by all three thumbnails.
     */
    int width;
    int height;


    public FroumDataViewStyleNormal(Context context) {
        super(context);
        this.contextV = context;
        // The cast throws ClassCastException if the row is built with a context that isn't a
        // MagBaseActivity.
        this.activity = (MagBaseActivity) context;
        View layoutV = LayoutInflater.from(context).inflate(R.layout.forum_content_item, null);
        setView(layoutV);
        // setPic and the two arrays read the view fields, so those fields must already hold their
        // views here; the arrays copy the references at this moment.
        setPic();
        picVs = new FrescoImageView[]{pic1V, pic2V, pic3V};
        videoPlays = new ImageView[]{videoPlay1, videoPlay2, videoPlay3};
    }


    public void setPic() {
        // Three equal columns after 30dp of spacing, with a 95:68 aspect; for example a 1080px
        // screen at density 3 gives (1080 - 90) / 3 = 330 wide and 330 / 95 * 68 = 236 high.
        width = (IUtil.getDisplayWidth() - IUtil.dip2px(context, 30)) / 3;
        height = (int) (width / 95f * 68f);

        layoutPic(pic1V, width, height);
        layoutPic(pic2V, width, height);
        layoutPic(pic3V, width, height);
        bigPicV.setControllerListener(new GifsControllerListener(bigPicV, context));
        pic1V.setControllerListener(new GifsControllerListener(pic1V, context));
        pic2V.setControllerListener(new GifsControllerListener(pic2V, context));
        pic3V.setControllerListener(new GifsControllerListener(pic3V, context));


    }


    /**
     * Writes the size into the existing layout params and also hands it to the image view; layout
     * params may not be null here.
     */
    public void layoutPic(final FrescoImageView zoomImageView, int zoombWidth, int zoomHeight) {
        ViewGroup.LayoutParams params = zoomImageView.getLayoutParams();
        params.width = zoombWidth;
        params.height = zoomHeight;
        zoomImageView.setWidthAndHeight(zoombWidth, zoomHeight);
        // Reassigning the params makes the view lay itself out again; changing the params object
        // alone does not.
        zoomImageView.setLayoutParams(params);


    }

    @Override
    public void bindView(ForumDataItem data) {
        titleV.setText(data.getTitleSpannable());
        // An empty click value shows the user name with a fixed zero-count suffix instead of the
        // raw value.
        clickV.setText(TextUtils.isEmpty(data.getClick()) ? data.getUserName() + " 0阅读" : data.getUserName() + " " + data.getClick());
        timeV.setText(data.getLastpost());
        // Every slot is reset first so nothing left from an earlier bindView call on this view
        // carries over; thumbnails become INVISIBLE and keep their space, while play icons become
        // GONE.
        headV.setVisibility(View.GONE);
        for (int i = 0; i < 3; i++) {
            picVs[i].setVisibility(View.INVISIBLE);
            videoPlays[i].setVisibility(View.GONE);
        }
        List<ForumDataItem.PicsData> picsDatas = data.getPics();
        // Null and empty lists both hide all picture areas.
        if (picsDatas == null || picsDatas.size() == 0) {
            bigPicV.setVisibility(View.GONE);
            videoPlay.setVisibility(View.GONE);
            picBoxV.setVisibility(View.GONE);
        } else {
            // At most three pictures are used; a list of five shows only the first three
            // thumbnails.
            int size = picsDatas.size() > 3 ? 3 : picsDatas.size();
            for (int i = 0; i < size; i++) {
                // one or two pictures use the single large image, three use the row of thumbnails
                if (size == 1 || size == 2) {

                    picBoxV.setVisibility(View.GONE);
                    bigPicV.setVisibility(View.VISIBLE);

                    if (TextUtils.isEmpty(picsDatas.get(i).getVideoUrl())) {
                        videoPlay.setVisibility(View.GONE);
                    } else {
                        videoPlay.setVisibility(View.VISIBLE);
                    }
                    bigPicV.loadView(picsDatas.get(i).getTburl(),R.color.image_def);
                    picBoxV.setVisibility(View.GONE);
                } else {
                    bigPicV.setVisibility(View.GONE);
                    videoPlay.setVisibility(View.GONE);
                    picBoxV.setVisibility(View.VISIBLE);
                    // Thumbnails beyond size stay INVISIBLE from the reset above.
                    picVs[i].setVisibility(View.VISIBLE);
                    picVs[i].loadView(picsDatas.get(i).getTburl(),R.color.image_def);
                    if (TextUtils.isEmpty(picsDatas.get(i).getVideoUrl())) {
                        videoPlays[i].setVisibility(View.GONE);
                    } else {
                        videoPlays[i].setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

    /**
     * All six ids go to the same target, so a tap on any picture area acts like a tap on the row.
     */
    @OnClick({R.id.thread_item_layout, R.id.pic, R.id.pic_box, R.id.pic1, R.id.pic2, R.id.pic3})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.thread_item_layout:
            case R.id.pic:
            case R.id.pic_box:
            case R.id.pic1:
            case R.id.pic2:
            case R.id.pic3:
                // getData() is expected to hold the item passed to bindView; its link decides
                // where the tap leads.
                UrlScheme.toUrl(context, getData().getLink());
                break;
            default:
                break;
        }
    }

}
