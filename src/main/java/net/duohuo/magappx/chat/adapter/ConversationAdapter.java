/*
 * Renders conversation rows from a list supplied by the caller: avatar, name, last message
 * preview, formatted time and an unread badge. The list is held by reference, so changes the
 * caller makes appear once the adapter is notified.
 */
package net.duohuo.magappx.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ConversationListBean;
import net.duohuo.magappx.chat.util.TimeStampUtil;

/**
 * 会话列表的 adapter(列表头的快捷入口要有 adapter 才显示): 一行为头像, 名字, 最后一条消息, 时间, 有未读时的未读数
 */
public class ConversationAdapter extends BaseAdapter {

    private final List<ConversationListBean> list;

    public ConversationAdapter(List<ConversationListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every field is set again below so no stale values remain.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item, parent, false);
        ConversationListBean bean = list.get(position);
        ((FrescoImageView) view.findViewById(R.id.head)).loadView(bean.head, R.drawable.default_avatar);
        ((TextView) view.findViewById(R.id.name)).setText(bean.name);
        ((TextView) view.findViewById(R.id.content)).setText(bean.content);
        ((TextView) view.findViewById(R.id.time)).setText(TimeStampUtil.getTime(bean.time));
        TextView countV = (TextView) view.findViewById(R.id.msg_count);
        // The badge is hidden at zero or below, but its text is still set, so a reused row never
        // keeps an old count.
        countV.setVisibility(bean.unreadCount > 0 ? View.VISIBLE : View.GONE);
        countV.setText(String.valueOf(bean.unreadCount));
        return view;
    }
}
