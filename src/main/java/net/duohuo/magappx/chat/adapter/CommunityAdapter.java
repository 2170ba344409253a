/*
 * Binds community assistant messages into a RecyclerView using the shared chat message row layout,
 * with its tip, voice and circle parts hidden. Each row takes its side and avatar from is_own. It
 * then shows either a picture parsed from the pic JSON or text; for is_json 1, the text comes from
 * a JSON content body. Clicking the text or the picture sends the resolved url, the item_id and a
 * type code to the listener, where 5 marks a picture. add appends at the end, addAll prepends an
 * earlier page, and both redraw everything.
 */
package net.duohuo.magappx.chat.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.CommunityDbBean;

/**
 * 社区小助手的消息: is_own 为 1 的是自己发的(靠右); is_pic 为 1 时显示 pic 中的图片,
 * 点击回调 is_json 5 和图片地址; is_json 为 1 时 content 是带 content/link 的 JSON
 */
public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.Holder> {

    private final Context context;
    private final List<CommunityDbBean> list;
    private OnItemClickListener onItemClickListener;

    public CommunityAdapter(Context context, List<CommunityDbBean> list) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and add work from the start.
        this.list = list == null ? new ArrayList<CommunityDbBean>() : list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void add(CommunityDbBean bean) {
        list.add(bean);
        notifyDataSetChanged();
    }

    /**
     * 较早的一页加在最前
     */
    public void addAll(List<CommunityDbBean> beans) {
        // Inserting at position 0 puts the older page above current messages; for example, [c, d]
        // plus addAll([a, b]) gives [a, b, c, d].
        list.addAll(0, beans);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.chat_msg_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final CommunityDbBean bean = list.get(position);
        boolean isMe = bean.is_own == 1;
        holder.msgLayout.setGravity(isMe ? Gravity.RIGHT : Gravity.LEFT);
        holder.avatarMeV.setVisibility(isMe ? View.VISIBLE : View.GONE);
        holder.avatarOtherV.setVisibility(isMe ? View.GONE : View.VISIBLE);
        (isMe ? holder.avatarMeV : holder.avatarOtherV).loadView(isMe ? bean.head : bean.assistant_head, R.drawable.default_avatar, true);
        String url = null;
        int isJson = bean.is_json;
        String content = bean.content;
        // A picture takes precedence over is_json: with is_pic 1 and a pic string, the type code
        // is forced to 5 whatever is_json says. With is_pic 1 but a null pic, the row falls
        // through to the is_json check.
        if (bean.is_pic == 1 && bean.pic != null) {
            url = JSON.parseObject(bean.pic).getString("url");
            isJson = 5;
            holder.picV.loadView(url, R.color.image_def);
        } else if (bean.is_json == 1) {
            // Any parse failure is swallowed, so the row falls back to the raw content and a null
            // url.
            try {
                JSONObject jo = JSON.parseObject(bean.content);
                content = jo.getString("content");
                url = jo.getString("link");
            } catch (Exception e) {
            }
        }
        // Only code 5 shows the picture; is_json 1 rows still show text, and their link is only
        // passed on when clicked.
        holder.picV.setVisibility(isJson == 5 ? View.VISIBLE : View.GONE);
        holder.textV.setVisibility(isJson == 5 ? View.GONE : View.VISIBLE);
        holder.textV.setText(content);
        // These values are copied into finals for the listener; holders are reused, so every bind
        // installs a new listener carrying this row's values.
        final String clickUrl = url;
        final int clickJson = isJson;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The status view argument is always null here, and the clicked view is passed
                    // as both v and content_layout.
                    onItemClickListener.onItemClick(v, null, v, clickUrl, bean.item_id, clickJson);
                }
            }
        };
        holder.textV.setOnClickListener(click);
        holder.picV.setOnClickListener(click);
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout msgLayout;
        FrescoImageView avatarOtherV;
        FrescoImageView avatarMeV;
        TextView textV;
        FrescoImageView picV;

        Holder(View itemView) {
            super(itemView);
            // These parts of the shared layout are never used by this adapter, so each holder
            // hides them once when created.
            itemView.findViewById(R.id.msg_tips).setVisibility(View.GONE);
            itemView.findViewById(R.id.msg_voice).setVisibility(View.GONE);
            itemView.findViewById(R.id.msg_circle).setVisibility(View.GONE);
            msgLayout = (LinearLayout) itemView.findViewById(R.id.msg_layout);
            avatarOtherV = (FrescoImageView) itemView.findViewById(R.id.avatar_other);
            avatarMeV = (FrescoImageView) itemView.findViewById(R.id.avatar_me);
            textV = (TextView) itemView.findViewById(R.id.msg_text);
            picV = (FrescoImageView) itemView.findViewById(R.id.msg_pic);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked view, a status image, the content view, the link or picture url,
         * the item id and the type code.
         */
        void onItemClick(View v, ImageView statusview, View content_layout, String url, int id, int is_json);
    }
}
