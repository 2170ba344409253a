/*
 * Binds instant messages to rows, placing the current user's messages on the right, others' on the
 * left and notice-style messages in a separate tip view. Each bind first hides every content view,
 * then shows only the views for the message's sub type: text, image, audio, or a custom JSON body
 * unpacked into location, red packet, card, welcome or notice. The bind picks a click type code
 * and passes it to the holder. The holder's listeners report content and avatar taps through one
 * callback, along with the row position, the voice icon and the unread dot, so the caller can
 * update them.
 */
package net.duohuo.magappx.openimui.adaptre;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWAudioMessageBody;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;

import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.ConversationUtils;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;

/**
 * 聊天消息列表: 自己的消息靠右, 对方的靠左, 提示类消息居中。
 * 点击回调的 type: 9 对方头像, 14 自己头像, 1 图片, 12 自己的语音, 13 对方的语音,
 * 3 位置, 7 红包, 10 卡券, 8 带链接的提示
 */
public class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgAdapter.Holder> {

    private final Context context;
    private final List<YWMessage> msgList;
    private final String myId;
    private OnItemClickListener onItemClickListener;

    public ChatMsgAdapter(Context context, List<YWMessage> msgList, String id, boolean isGroup) {
        this.context = context;
        this.msgList = msgList;
        // Built as the app code followed by the logged-in user id, the same form as message author
        // ids, so a plain string compare decides which side a message goes on.
        this.myId = context.getString(R.string.app_code) + Ioc.get(UserPreference.class).getUserId();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return msgList == null ? 0 : msgList.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.chat_msg_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        YWMessage message = msgList.get(position);
        boolean isMe = myId.equals(message.getAuthorUserId());
        // Holders are recycled, so every view toggled below is reset first; otherwise a row could
        // keep an image or an unread dot from the message it showed before.
        holder.tipsV.setVisibility(View.GONE);
        holder.msgLayout.setVisibility(View.VISIBLE);
        holder.textV.setVisibility(View.GONE);
        holder.picV.setVisibility(View.GONE);
        holder.voiceV.setVisibility(View.GONE);
        holder.circleV.setVisibility(View.GONE);
        // Stays 0 for plain text, welcome bodies, unreadable custom bodies and notices without a
        // link, and content taps do nothing for type 0.
        int type = 0;
        // Set only by a welcome body; otherwise the avatar is looked up from the contact service
        // after the switch.
        String head = null;
        switch (message.getSubType()) {
            case 0:
                holder.textV.setVisibility(View.VISIBLE);
                holder.textV.setText(message.getContent());
                break;
            case 1:
                type = 1;
                holder.picV.setVisibility(View.VISIBLE);
                YWImageMessageBody imageBody = (YWImageMessageBody) message.getMessageBody();
                String url = imageBody.getContent(YWEnum.ShowImageResolutionType.BIG_IMAGE);
                holder.picV.loadView(url.startsWith("http") ? url : "file://" + url, R.color.image_def);
                break;
            case 2:
                // 12 for own voice and 13 for others', so the listener can tell the two apart.
                type = isMe ? 12 : 13;
                holder.voiceV.setVisibility(View.VISIBLE);
                holder.voiceV.setImageResource(isMe ? R.drawable.record_mine_3 : R.drawable.record_others_3);
                holder.textV.setVisibility(View.VISIBLE);
                // Play time followed by two apostrophes, e.g. 5 shows as 5''.
                holder.textV.setText(((YWAudioMessageBody) message.getMessageBody()).getPlayTime() + "''");
                // The heard flag lives in the message's extension info, which only the concrete
                // Message class exposes, so other implementations count as unheard.
                boolean seen = message instanceof Message && "1".equals(((Message) message).getMsgExInfo().get("hassee"));
                // The unread dot shows only on others' voice messages that are not yet marked
                // heard.
                holder.circleV.setVisibility(isMe || seen ? View.GONE : View.VISIBLE);
                break;
            default:
                CustomMessageBody body;
                try {
                    // A body that fails to unpack hides the message block and leaves type at 0;
                    // the avatar code after the switch still runs.
                    body = CustomMessageBody.unpack(message.getMessageBody().getContent());
                } catch (Exception e) {
                    holder.msgLayout.setVisibility(View.GONE);
                    break;
                }
                // A missing data object becomes an empty one, so the getString calls below return
                // null instead of throwing.
                JSONObject data = body.getData() == null ? new JSONObject() : body.getData();
                String bodyType = body.getType();
                holder.textV.setVisibility(View.VISIBLE);
                if ("location".equals(bodyType)) {
                    type = 3;
                    holder.textV.setText("[位置]" + data.getString("location_name"));
                } else if ("redpacket".equals(bodyType)) {
                    type = 7;
                    // A missing des shows only the prefix rather than the text "null" that string
                    // concatenation would produce.
                    holder.textV.setText("[红包]" + (data.getString("des") == null ? "" : data.getString("des")));
                } else if ("card".equals(bodyType)) {
                    type = 10;
                    holder.textV.setText("[卡券]" + (data.getString("des") == null ? "" : data.getString("des")));
                } else if ("welcome".equals(bodyType)) {
                    // Welcome messages carry their own avatar url, which is used instead of a
                    // contact lookup; type stays 0, so the text is not clickable.
                    head = data.getString("faceUrl");
                    holder.textV.setText(data.getString("content"));
                } else {
                    // Any other body type is shown as a tip whose text comes from
                    // ConversationUtils, and it is clickable as type 8 only when its data has a
                    // link.
                    type = data.getString("link") == null ? 0 : 8;
                    holder.msgLayout.setVisibility(View.GONE);
                    holder.tipsV.setVisibility(View.VISIBLE);
                    holder.tipsV.setText(ConversationUtils.getMessageType(message, null, null, context));
                }
        }
        holder.msgLayout.setGravity(isMe ? Gravity.RIGHT : Gravity.LEFT);
        holder.avatarMeV.setVisibility(isMe ? View.VISIBLE : View.GONE);
        holder.avatarOtherV.setVisibility(isMe ? View.GONE : View.VISIBLE);
        if (isMe) {
            holder.avatarMeV.loadView(Ioc.get(UserPreference.class).getHead(), R.drawable.default_avatar, true);
        } else {
            // The contact lookup is skipped when a welcome body already supplied an avatar or the
            // message has no author; a missing contact leaves head null, and loadView is then
            // given the default avatar.
            if (head == null && message.getAuthorUserId() != null) {
                IYWContact contact = AlichatHelper.getInstance().getImCore().getContactService().getContactProfileInfo(message.getAuthorUserId(), message.getAuthorAppkey());
                head = contact == null ? null : contact.getAvatarPath();
            }
            holder.avatarOtherV.loadView(head, R.drawable.default_avatar, true);
        }
        holder.bind(type, isMe);
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tipsV;
        LinearLayout msgLayout;
        FrescoImageView avatarOtherV;
        FrescoImageView avatarMeV;
        TextView textV;
        FrescoImageView picV;
        ImageView voiceV;
        View circleV;

        Holder(View itemView) {
            super(itemView);
            tipsV = (TextView) itemView.findViewById(R.id.msg_tips);
            msgLayout = (LinearLayout) itemView.findViewById(R.id.msg_layout);
            avatarOtherV = (FrescoImageView) itemView.findViewById(R.id.avatar_other);
            avatarMeV = (FrescoImageView) itemView.findViewById(R.id.avatar_me);
            textV = (TextView) itemView.findViewById(R.id.msg_text);
            picV = (FrescoImageView) itemView.findViewById(R.id.msg_pic);
            voiceV = (ImageView) itemView.findViewById(R.id.msg_voice);
            circleV = itemView.findViewById(R.id.msg_circle);
        }

        /**
         * New listeners are created on every bind so they capture this row's type and side, and
         * the position is read at click time through getAdapterPosition so it stays correct after
         * items shift.
         */
        void bind(final int type, final boolean isMe) {
            View.OnClickListener contentClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 marks content that has no action.
                    if (onItemClickListener != null && type != 0) {
                        onItemClickListener.onItemClick(v, voiceV, circleV, getAdapterPosition(), type);
                    }
                }
            };
            textV.setOnClickListener(contentClick);
            picV.setOnClickListener(contentClick);
            voiceV.setOnClickListener(contentClick);
            tipsV.setOnClickListener(contentClick);
            View.OnClickListener headClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Avatar taps always report, as 14 for the own avatar and 9 for others',
                        // whatever the message type.
                        onItemClickListener.onItemClick(v, voiceV, circleV, getAdapterPosition(), isMe ? 14 : 9);
                    }
                }
            };
            avatarMeV.setOnClickListener(headClick);
            avatarOtherV.setOnClickListener(headClick);
        }
    }

    public interface OnItemClickListener {
        /**
         * view is the tapped view, voice and circle are this row's voice icon and unread dot, and
         * type is one of the codes chosen in onBindViewHolder.
         */
        void onItemClick(View view, ImageView voice, View circle, int position, int type);
    }
}
