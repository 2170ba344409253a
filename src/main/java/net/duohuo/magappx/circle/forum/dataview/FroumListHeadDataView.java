/*
 * Fills the header of a circle listing from a ThreadCircle: icon, name, info, an optional
 * description, a join button, up to three moderator avatars and up to four fan avatars. bindView
 * reads only the first entry of data.getMember() for both avatar rows. Tapping the join button
 * goes through UserApi.afterLogin. The follow request is posted only when the circle is not yet
 * joined. On success the joined flag flips, "circle_join_change" is fired on the EventBus, and
 * notifyChange is called.
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.mobileim.YWChannel;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.forum.model.ThreadCircle;
import net.duohuo.magappx.main.login.UserApi;

public class FroumListHeadDataView extends DataView<ThreadCircle> {

    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView icon;
    @BindView(R.id.store_name)
    TextView title;
    @BindView(R.id.leav)
    FrescoImageView leav;
    @BindView(R.id.infor)
    TextView inforV;
    @BindView(R.id.is_add)
    TextView isAdd;
    @BindView(R.id.des)
    TextView des;
    @BindView(R.id.moderators_view)
    View moderatorsView;
    @BindView(R.id.active_user)
    View activeUserView;
    @BindView(R.id.moderators_count)
    TextView moderatorsCount;
    /**
     * Three slots cap the moderator avatars; the four head slots below cap the fan avatars.
     */
    @BindViews({R.id.user_head1, R.id.user_head2, R.id.user_head3})
    FrescoImageView[] userHead;
    @BindViews({R.id.head1, R.id.head2, R.id.head3, R.id.head4})
    FrescoImageView[] head;

    public FroumListHeadDataView(Context context) {
        super(context);
        // The layout is inflated with no parent and handed to setView as this DataView's root.
        View v = LayoutInflater.from(context).inflate(R.layout.fourm_head_view, null);
        setView(v);
    }

    @Override
    public void bindView(final ThreadCircle data) {
        icon.loadView(data.getIcon(), R.color.image_def);
        title.setText(data.getName());
        // The leav image is always hidden here, whatever the data holds.
        leav.setVisibility(View.GONE);
        inforV.setText(data.getInfo());

        // An empty or null simple description hides the des view; the text is still set either
        // way.
        des.setVisibility(TextUtils.isEmpty(data.getSimpleDes()) ? View.GONE : View.VISIBLE);
        des.setText(data.getSimpleDes());

        // The button has two styles: grey text on a grey border once joined, and white text on a
        // link background otherwise.
        if (data.isJoined()) {
            isAdd.setText("已加入");
            isAdd.setTextColor(YWChannel.getResources().getColor(R.color.grey_light));
            isAdd.setBackgroundResource(R.drawable.btn_round_grey_border);
        } else {
            isAdd.setText("加入");
            isAdd.setTextColor(YWChannel.getResources().getColor(R.color.white));
            isAdd.setBackgroundResource(R.drawable.bg_round_link);
        }

        // The moderator block is shown only when the first member entry has a non-null, non-empty
        // moderator list.
        if (data.getMember().get(0) != null && data.getMember().get(0).getModerators() != null && data.getMember()
                .get(0).getModerators().size() > 0) {
            List<ThreadCircle.Member.Moderators> itemUserList = data.getMember().get(0).getModerators();
            int length = 0;
            // Caps the count at the three userHead slots. With 5 moderators length is 3 and the
            // count label reads "5".
            if (itemUserList.size() > 3) {
                length = 3;
            } else {
                length = itemUserList.size();
            }
            moderatorsView.setVisibility(View.VISIBLE);
            for (int i = 0; i < length; i++) {
                userHead[i].setVisibility(View.VISIBLE);
                userHead[i].loadView(itemUserList.get(i).getHead(), R.color.image_def, true);
            }
            // Unused slots are hidden. With 2 moderators, userHead[2] is set to GONE.
            for (int i = length; i < userHead.length; i++) {
                userHead[i].setVisibility(View.GONE);
            }
            // A single moderator is shown by name instead of by a count of "1".
            if (itemUserList.size() == 1) {
                moderatorsCount.setText(itemUserList.get(0).getName());
            } else {
                moderatorsCount.setText(itemUserList.size() + "");
            }
            // With the moderator row present, the active-user row gets vertical padding only.
            // Without it, the row gets 10dp on all four sides.
            activeUserView.setPadding(0, IUtil.dip2px(context, 10), 0, IUtil.dip2px(context, 10));
        } else {
            moderatorsView.setVisibility(View.GONE);
            activeUserView.setPadding(IUtil.dip2px(context, 10), IUtil.dip2px(context, 10),
                    IUtil.dip2px(context, 10), IUtil.dip2px(context, 10));
        }
        // When the fan list is null, the head slots keep whatever visibility they already had.
        List<ThreadCircle.Member.FansList> itemUserList = data.getMember().get(0) == null ? null
                : data.getMember().get(0).getFansList();
        if (itemUserList != null) {
            int length = 0;
            // Caps the count at the four head slots. Six fans show heads 0 to 3, and fewer than
            // four leave the rest hidden.
            if (data.getMember().get(0).getFansList().size() > 4) {
                length = 4;
            } else {
                length = data.getMember().get(0).getFansList().size();
            }
            for (int i = 0; i < length; i++) {
                head[i].loadView(itemUserList.get(i).getHead(), R.drawable.default_avatar, true);
                head[i].setVisibility(View.VISIBLE);
            }
            for (int i = length; i < head.length; i++) {
                head[i].setVisibility(View.GONE);
            }
        }
        // The listener is rebuilt on every bind and captures that bind's data, so it opens the
        // member list for the current circle id and fid.
        activeUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlSchemeProxy.threadMember(context).circle_id(data.getId()).fid(data.getFid()).go();
            }
        });
    }

    /**
     * context must be an Activity for this cast. The work runs in the onLogin callback.
     */
    @OnClick(R.id.is_add)
    public void isAddClick() {
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // A tap while already joined sends nothing, so this button only joins and never
                // leaves.
                if (!getData().isJoined()) {
                    Net request = Net.url("http://apps.portal.example/mag/circle/v1/show/circleAttention");
                    request.param("circle_id", getData().getId());
                    request.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                // Because of the guard above, the toggle always sets joined to
                                // true. The event lets other listeners of "circle_join_change"
                                // react.
                                getData().setJoined(!getData().isJoined());
                                Ioc.get(EventBus.class).fireEvent("circle_join_change");
                                notifyChange();
                            }
                        }
                    });
                }
            }
        });
    }
}
