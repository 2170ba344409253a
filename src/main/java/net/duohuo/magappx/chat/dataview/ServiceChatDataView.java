/*
 * Renders one customer service message. The layout holds a full block for each side; bindView
 * shows one block, sets its avatar, then shows either the text or the picture inside it. The
 * picture address parsed from the pic JSON is kept in picUrl so picClick can open it in
 * PhotoPagerActivity as a one-item gallery.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;

/**
 * 客服聊天的一条: is_own 为 1 的在自己一侧(头像 head), 否则在对方一侧(头像 assistant_head);
 * is_pic 为 1 时显示 pic 中的图片, 否则显示文字
 */
public class ServiceChatDataView extends DataView<CommunityDbBean> {

    SimpleDraweeView chatAvatarOther;
    TextView chatTvOther;
    LinearLayout chatLlOther;
    LinearLayout mailOtherLl;
    TextView chatTvMe;
    LinearLayout chatLlMe;
    SimpleDraweeView chatAvatarMe;
    LinearLayout mailMeLl;
    FrescoImageView chatPicOtherV;
    FrescoImageView chatPicMeV;

    String picUrl;

    public ServiceChatDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_service_chat, null));
    }

    @Override
    public void bindView(CommunityDbBean data) {
        boolean isMe = data.is_own == 1;
        mailMeLl.setVisibility(isMe ? View.VISIBLE : View.GONE);
        mailOtherLl.setVisibility(isMe ? View.GONE : View.VISIBLE);
        (isMe ? chatAvatarMe : chatAvatarOther).setImageURI(isMe ? data.head : data.assistant_head);
        // picUrl stays null unless is_pic is 1 and pic is present, so such rows fall back to text;
        // a pic JSON with no url key also gives null and shows text.
        picUrl = data.is_pic == 1 && data.pic != null ? JSON.parseObject(data.pic).getString("url") : null;
        TextView textV = isMe ? chatTvMe : chatTvOther;
        FrescoImageView picV = isMe ? chatPicMeV : chatPicOtherV;
        textV.setText(data.content);
        // Whether the text or the picture is shown depends on picUrl alone; the text is still set
        // while hidden.
        textV.setVisibility(picUrl == null ? View.VISIBLE : View.GONE);
        picV.setVisibility(picUrl == null ? View.GONE : View.VISIBLE);
        if (picUrl != null) {
            picV.loadView(picUrl, R.color.image_def);
        }
    }

    /**
     * This uses picUrl from the latest bind, so it opens this row's picture only if bindView last
     * ran for this row.
     */
    void picClick() {
        Intent it = new Intent(context, PhotoPagerActivity.class);
        // The "pics" extra carries an array holding just this one url.
        it.putExtra("pics", new String[]{picUrl});
        context.startActivity(it);
    }
}
