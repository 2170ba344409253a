/*
 * Shows one friend request from a ChatApplicationBean, with agree and delete actions. A status of
 * 0 means pending and shows the agree button; any other status shows the agreed label. Agree posts
 * the id to applyAgree and updates the row from the answer. Delete posts the id to delFriendApply,
 * fires the agreeOrdelApply event on success, and always asks for a refresh.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ChatApplicationBean;

public class ChatApplicationDataView extends DataView<ChatApplicationBean> {

    @BindView(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.re_avatar)
    RelativeLayout reAvatar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.tv_agree)
    Button tvAgree;
    @BindView(R.id.re_parent)
    RelativeLayout reParent;
    @BindView(R.id.tv_agreed)
    TextView tvAgreed;

    public ChatApplicationDataView(Context context) {
        super(context);
        // Inflated without a parent and set as the row root before the bound fields are used.
        View view = View.inflate(context, R.layout.chatapplication_item, null);
        setView(view);
    }

    @Override
    public void bindView(final ChatApplicationBean chatApplicationBean) {
        ivAvatar.setImageURI(chatApplicationBean.getHead());
        tvName.setText(chatApplicationBean.getName());
        tvContent.setText(chatApplicationBean.getApply_message());
        // Only 0 counts as pending; e.g. a status of 1 or 2 both show the agreed label.
        int ststus = chatApplicationBean.getStatus();
        if (ststus == 0) {
            tvAgree.setVisibility(View.VISIBLE);
            tvAgreed.setVisibility(View.GONE);
        } else {
            tvAgree.setVisibility(View.GONE);
            tvAgreed.setVisibility(View.VISIBLE);
        }

        // The listeners are set again on every bind, so each click uses the bean that was bound
        // last.
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agree request carries only the request id.
                Net net = Net.url("http://app.example/mag/user/v1/UserRelation/applyAgree");
                net.param("id", chatApplicationBean.getId());
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // The buttons change after the server answers; on success the bean's
                        // status is marked agreed too, so a later rebind keeps the agreed label.
                        if (result.success()) {
                            chatApplicationBean.setStatus(1);
                            tvAgree.setVisibility(View.GONE);
                            tvAgreed.setVisibility(View.VISIBLE);
                        } else {
                            tvAgree.setVisibility(View.VISIBLE);
                            tvAgreed.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
        // The delete request also sends only the request id.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Net net = Net.url("http://app.example/mag/user/v1/UserRelation/delFriendApply");
                net.param("id", chatApplicationBean.getId());
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        if (result.success()) {
                            // Other listeners on the shared bus learn of the change only when the
                            // server confirms it.
                            Ioc.get(EventBus.class).fireEvent("agreeOrdelApply");
                        }
                        // notifyChange runs on success and failure alike.
                        notifyChange();
                    }
                });
            }
        });

    }

}
