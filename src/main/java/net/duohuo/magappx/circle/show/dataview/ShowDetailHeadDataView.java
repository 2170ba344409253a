/*
 * Binds a ShowDetail into the detail header and hands avatar, name and picture grid to child data
 * views. The value passed to type() must be set before bindView. For "pintu" the grid gets null
 * and each picture is added instead as a full-width image row at its own aspect ratio. Tapping the
 * circle name opens the bound circle's link.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.model.ShowDetail;
import net.duohuo.magappx.common.dataview.HeadDataView;
import net.duohuo.magappx.common.dataview.PicBoxDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.dataview.model.Pic;

/**
 * 秀详情的头部：作者、时间、内容、图片、位置、所属圈子；瀑布流(pintu)圈子的图片一张一行
 */
public class ShowDetailHeadDataView extends DataView<ShowDetail> {

    HeadDataView headDataView;
    UserNameDataView nameDataView;
    PicBoxDataView picBoxDataView;
    LinearLayout bigPicBoxV;
    TextView timeV;
    TextView contentV;
    TextView locationV;
    TextView circleV;
    String type;

    public ShowDetailHeadDataView(Context context) {
        super(context, R.layout.show_detail_head);
        View view = getRootView();
        headDataView = new HeadDataView(context, view.findViewById(R.id.head_box));
        nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));
        picBoxDataView = new PicBoxDataView(context, view.findViewById(R.id.pic_box));
        // Grid width is the display width minus 30dp.
        picBoxDataView.width(IUtil.getDisplayWidth() - IUtil.dip2px(context, 30));
        bigPicBoxV = (LinearLayout) view.findViewById(R.id.big_pic_box);
        timeV = (TextView) view.findViewById(R.id.time);
        contentV = (TextView) view.findViewById(R.id.content);
        contentV.setMovementMethod(LinkMovementMethod.getInstance());
        locationV = (TextView) view.findViewById(R.id.location);
        circleV = (TextView) view.findViewById(R.id.circle_name);
        circleV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData is read at tap time, so the link follows the most recently bound item.
                // The view is hidden when there is no circle.
                UrlScheme.toUrl(getContext(), getData().getCircle().getLink());
            }
        });
    }

    public void type(String type) {
        this.type = type;
    }

    @Override
    public void bindView(ShowDetail data) {
        headDataView.setData(data.getUser());
        nameDataView.setData(data.getUser());
        timeV.setText(data.getCreateTimeStr());
        contentV.setText(data.getContentSpannable());
        // When a video URL exists, it is set on every picture as the video thumbnail. This changes
        // the model's Pic objects before either layout uses them.
        if (data.getPics() != null && !TextUtils.isEmpty(data.getVideoUrl())) {
            for (Pic pic : data.getPics()) {
                pic.setVideoThumbnail(data.getVideoUrl());
            }
        }
        boolean pintu = "pintu".equals(type);
        // Passing null empties the grid in pintu mode, so pictures are not shown twice.
        picBoxDataView.setData(pintu ? null : data.getPics());
        // The box is cleared on every bind so a reused header does not keep rows from the previous
        // item.
        bigPicBoxV.removeAllViews();
        for (int i = 0; pintu && data.getPics() != null && i < data.getPics().size(); i++) {
            Pic pic = data.getPics().get(i);
            FrescoImageView picV = new FrescoImageView(context);
            bigPicBoxV.addView(picV, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Aspect ratio is width over height, e.g. 800x400 gives 2.0. A zero or negative
            // dimension falls back to 1, a square.
            picV.setAspectRatio(pic.width > 0 && pic.height > 0 ? (float) pic.width / pic.height : 1);
            picV.loadView(pic.url, R.color.image_def);
        }
        locationV.setVisibility(TextUtils.isEmpty(data.getLocation()) ? View.GONE : View.VISIBLE);
        locationV.setText(data.getLocation());
        circleV.setVisibility(data.getCircle() == null ? View.GONE : View.VISIBLE);
        circleV.setText(data.getCircle() == null ? "" : data.getCircle().getName());
    }
}
