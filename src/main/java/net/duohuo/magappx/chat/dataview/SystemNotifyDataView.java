/*
 * Shows one system notification row. The row has an avatar, an HTML-formatted content title, a
 * time, an optional type label, and either a text line or a 70dp image. The image's Fresco
 * listener marks animated images with the tag view, and each bind first hides that tag before
 * loading a new picture. The title is grey once the notice is read and black otherwise. A play
 * icon appears when the bean's video flag is 1.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.SystemNotifyDbBean;
import net.duohuo.magappx.common.util.TextFaceUtil;

public class SystemNotifyDataView extends DataView<SystemNotifyDbBean> {


    @BindView(R.id.systeminfo_title)
    TextView systeminfoTitle;
    @BindView(R.id.systeminfo_img)
    FrescoImageView systeminfoImg;
    @BindView(R.id.tv_systeminfo_instru)
    TextView tvSysteminfoInstru;
    @BindView(R.id.systeminfo_time)
    TextView systeminfoTime;
    @BindView(R.id.systeminfo_type)
    TextView systeminfoType;
    @BindView(R.id.notice_avatar)
    SimpleDraweeView noticeAvatar;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.pic_layout_single_play)
    ImageView picLayoutSinglePlay;

    public SystemNotifyDataView(Context context) {
        super(context);

        // The item layout is inflated without a parent and attached through setView(), which must
        // run before the fields below are used.
        View view = View.inflate(context,R.layout.systeminfo_notice_item,null);

        setView(view);

        // The image box is fixed at 70 by 70 dp, converted to pixels for the current screen
        // density.
        systeminfoImg.setWidthAndHeight(IUtil.dip2px(context, 70), IUtil.dip2px(context, 70));

        // Of these callbacks, only onFinalImageSet acts; the others are left empty.
        systeminfoImg.setControllerListener(new ControllerListener() {

            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                // The listener only ever sets the tag VISIBLE, so bindView must hide it again for
                // each new notice.
                if (animatable != null) {

                    //  动态图
                    tag.setVisibility(View.VISIBLE);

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
    }


    @Override
    public void bindView(SystemNotifyDbBean notifyBean) {
        // The tag is reset before a new image loads. A recycled row that last showed an animated
        // image then drops the tag unless the new image is also animated.
        tag.setVisibility(View.GONE);
        noticeAvatar.setImageURI(notifyBean.head);
        // content is parsed as HTML, so its markup is rendered as styled text.
        this.systeminfoTitle.setText(Html.fromHtml(notifyBean.content));
        this.systeminfoTime.setText(notifyBean.time);

        // The type label shows only when type is non-empty; null or "" hides it.
        if (!TextUtils.isEmpty(notifyBean.type)) {
            systeminfoType.setVisibility(View.VISIBLE);
            systeminfoType.setText(notifyBean.type);
        } else {
            systeminfoType.setVisibility(View.GONE);
        }
        // With no pic, the title is shown as text after parseFaceLink and the image is hidden.
        // With a pic, the text is hidden and the image is loaded with image_def as its placeholder
        // color.
        if (TextUtils.isEmpty(notifyBean.pic)) {
            tvSysteminfoInstru.setVisibility(View.VISIBLE);
            systeminfoImg.setVisibility(View.GONE);
            tvSysteminfoInstru.setText(TextFaceUtil.parseFaceLink(notifyBean.title));
        } else {
            tvSysteminfoInstru.setVisibility(View.GONE);
            systeminfoImg.setVisibility(View.VISIBLE);
            systeminfoImg.loadView(notifyBean.pic, R.color.image_def);
        }
        // isRead equal to 1 gives the grey_light color; any other value, such as 0, gives black.
        systeminfoTitle.setTextColor(notifyBean.isRead == 1 ? context.getResources().getColor(R.color.grey_light) : Color.BLACK);

       // video_url is compared as a number here: 1 shows the play icon over the image, and any
       // other value hides it.
       picLayoutSinglePlay.setVisibility(notifyBean.video_url == 1 ? View.VISIBLE : View.GONE);
    }


}
