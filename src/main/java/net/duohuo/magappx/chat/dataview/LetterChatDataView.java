/*
 * Builds one letter message bubble from the shared chat message layout, keeping only its text
 * part. The constructor inflates the layout and caches the views once. bindView chooses the side
 * by comparing the sender with the logged-in user and loads the matching avatar.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.LetterChatBean;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 站内信的一条: 自己发的靠右, 对方的靠左
 */
public class LetterChatDataView extends DataView<LetterChatBean> {

    LinearLayout msgLayout;
    FrescoImageView avatarOtherV;
    FrescoImageView avatarMeV;
    TextView textV;

    public LetterChatDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.chat_msg_item, null);
        setView(v);
        // Tip, picture, voice and circle parts are unused for letters, so they are hidden once
        // here rather than on every bind.
        v.findViewById(R.id.msg_tips).setVisibility(View.GONE);
        v.findViewById(R.id.msg_pic).setVisibility(View.GONE);
        v.findViewById(R.id.msg_voice).setVisibility(View.GONE);
        v.findViewById(R.id.msg_circle).setVisibility(View.GONE);
        msgLayout = (LinearLayout) v.findViewById(R.id.msg_layout);
        avatarOtherV = (FrescoImageView) v.findViewById(R.id.avatar_other);
        avatarMeV = (FrescoImageView) v.findViewById(R.id.avatar_me);
        textV = (TextView) v.findViewById(R.id.msg_text);
    }

    @Override
    public void bindView(LetterChatBean data) {
        // The int user id becomes a string before comparing; for example, 42 becomes "42" and
        // matches a user_id of "42". A null user_id never matches, so that message goes on the
        // left.
        boolean isMe = (Ioc.get(UserPreference.class).getUserId() + "").equals(data.user_id);
        msgLayout.setGravity(isMe ? Gravity.RIGHT : Gravity.LEFT);
        avatarMeV.setVisibility(isMe ? View.VISIBLE : View.GONE);
        avatarOtherV.setVisibility(isMe ? View.GONE : View.VISIBLE);
        (isMe ? avatarMeV : avatarOtherV).loadView(data.head, R.drawable.default_avatar, true);
        textV.setText(data.content);
    }
}
