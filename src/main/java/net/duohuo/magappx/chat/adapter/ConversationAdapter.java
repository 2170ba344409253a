package net.duohuo.magappx.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.duohuo.magappx.chat.bean.ConversationListBean;

/**
 * 会话列表的 adapter; 列表头(快捷入口)要有 adapter 才显示. 这一版里会话列表恒为空(ConversationFragment 不填),
 * 会话行没有内容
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(parent.getContext());
    }
}
