package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;

/**
 * 客服聊天的一条: 对方一侧和自己一侧
 */
public class ServiceChatDataView extends DataView<Object> {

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

    public ServiceChatDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.dataview_service_chat, null));
    }

    @Override
    public void bindView(Object data) {
    }

    void picClick() {
    }
}
