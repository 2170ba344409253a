/*
 * Shows one followed user from ConcernedUsers, with an optional section tip above the row. An
 * official head row labels its section as official accounts. A user head row labels the
 * mutual-follow section with a count from the shared "friend_count" value, and an id of -1 turns
 * it into a placeholder with no user row. Tapping the user row opens that user's home page.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ConcernedUsers;
import net.duohuo.magappx.common.util.FrescoResizeUtil;

public class ConcernedUsersDataView extends DataView<ConcernedUsers> implements View.OnClickListener {

    @BindView(R.id.level)
    SimpleDraweeView levelV;
    @BindView(R.id.friend_concerned_avatar)
    SimpleDraweeView friendConcernedAvatar;
    @BindView(R.id.friend_concerned_name)
    TextView friendConcernedName;
    @BindView(R.id.friend_concerned_classify)
    TextView friendConcernedClassify;
    @BindView(R.id.friend_concerned_tip)
    LinearLayout friendConcernedTip;
    @BindView(R.id.concerned_item)
    LinearLayout concernedItem;
    @BindView(R.id.item_placeholder)
    LinearLayout itemPlaceholder;
    /**
     * Bean from the last non-null bind; onClick reads the user id from it.
     */
    private ConcernedUsers boundUser;

    public ConcernedUsersDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dataview_concerned_users, null);
        setView(view);
        // Registered once at construction. Clicks use boundUser, the bean last bound to this row.
        concernedItem.setOnClickListener(this);


    }

    @Override
    public void bindView(ConcernedUsers concernedUsers) {
        // A null bean changes nothing, and the row keeps whatever it showed before.
        if (concernedUsers != null) {
            boundUser = concernedUsers;
            // The row is reset to visible with no placeholder first, because this view may be
            // reused after a placeholder bind.
            itemPlaceholder.setVisibility(View.GONE);
            concernedItem.setVisibility(View.VISIBLE);
            // The official check comes first, so a bean flagged both ways gets the official label.
            if (concernedUsers.isOfficialTop()) {
                friendConcernedClassify.setText("官方账号");
                friendConcernedTip.setVisibility(View.VISIBLE);
            } else if (concernedUsers.isUserTop()) {
                // friend_count is cast to int and shown in the label; e.g. 3 gives "互相关注(3)".
                int count = (int) get("friend_count");
                friendConcernedClassify.setText("互相关注" + "(" + count + ")");
                friendConcernedTip.setVisibility(View.VISIBLE);
                itemPlaceholder.setVisibility(View.VISIBLE);
                // An id of -1 marks a section head with no user, so only the placeholder shows;
                // any other id shows the user row.
                if (concernedUsers.getId() == -1) {
                    itemPlaceholder.setVisibility(View.VISIBLE);
                    concernedItem.setVisibility(View.GONE);
                } else {
                    itemPlaceholder.setVisibility(View.GONE);
                    concernedItem.setVisibility(View.VISIBLE);
                }
            } else {
                // Rows other than section heads show the user row without the placeholder.
                friendConcernedTip.setVisibility(View.GONE);
            }
            friendConcernedAvatar.setImageURI(concernedUsers.getUser_head());
            friendConcernedName.setText(concernedUsers.getUser_name());
            // The level badge is loaded only when the level string is non-empty.
            if (!TextUtils.isEmpty(concernedUsers.getLevel())) {
                FrescoResizeUtil.loadPic(levelV, concernedUsers.getLevel());
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.concerned_item:
                // Opens the home page for the user_id of the last bound bean.
                UrlSchemeProxy.userHome(context).userId(boundUser.getUser_id()).go();

                break;
            default:
                break;
        }
    }
}
