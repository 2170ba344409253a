/*
 * Shows a chat group's details, its announcement and member count, and lets the user open the
 * announcement screen. Two sources fill the same views: a server request keyed by the string
 * group_id, and the IM tribe service keyed by the numeric groupId from another extra. Both start
 * from onCreate, initView first and then initData, and both answer asynchronously, so whichever
 * answers last decides what is shown. The screen also listens on the shared EventBus for
 * announcementSend and closes with RESULT_OK when it fires. The listener is removed in onDestroy.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.openimui.AlichatHelper;

@SchemeName("groupDetail")
public class GroupDetailActivity extends MagBaseActivity {

    /**
     * Group id as a string, injected from the group_id extra. It is sent as the groupid parameter
     * of the info request and handed to the announcement screen. It is read independently of
     * groupId.
     */
    @Extra(name = "group_id")
    String group_id;
    @BindView(R.id.group_announcement)
    TextView groupAnnouncement;
    @BindView(R.id.group_members)
    TextView groupMembers;
    @BindView(R.id.group_notify_tb)
    ToggleButton groupNotifyTb;
    @BindView(R.id.group_announcement_layout)
    LinearLayout groupAnnouncementLayout;
    @BindView(R.id.group_member_layout)
    RelativeLayout groupMemberLayout;

    /**
     * Member count taken from the tribe; it is written only in the tribe sync callback.
     */
    int count;
    /**
     * Numeric id read from the groupId extra, -1 when the extra is absent; every tribe-service
     * lookup and sync uses it.
     */
    private long groupId;
    /**
     * Local tribe object; null when the service was unavailable or had nothing cached for groupId.
     */
    private YWTribe mTribe;
    private EventBus bus;
    Boolean isManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // initView must run before initData only in the sense that both write the same TextViews;
        // the later answer wins, e.g. a tribe sync finishing after the info request overwrites its
        // member count.
        initView();
        initData();
        isManager = getIntent().getBooleanExtra("isManager",false);
        bus = Ioc.get(EventBus.class);
        bus.clearEvents("announcementSend");
        // Registered under the class name as key; onDestroy removes it with the same event name
        // and key, so a destroyed screen is no longer called.
        bus.registerListener("announcementSend", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // Closes the screen and returns its own launch intent as the result data with
                // RESULT_OK.
                Intent i = getIntent();
                setResult(RESULT_OK, i);
                finish();
                return false;
            }
        });
    }


    private void initData() {
        Net net = Net.url("http://app.example/mag/easemob/ChatGroups/getChatGroupInfo");
        net.param("groupid", group_id);
        // The request is cacheable and runs without a progress dialog, so the views stay usable
        // while it loads.
        net.cache();
        net.showProgress(false);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On a failed request nothing is written, and the views keep their current text.
                if (result.success()) {
                    JSONObject jsonObject = result.getData();
                    // An empty or missing announcement shows the fixed placeholder text instead.
                    if (TextUtils.isEmpty(jsonObject.getString("announcement"))) {
                        groupAnnouncement.setText("暂无公告");
                    } else {
                        groupAnnouncement.setText(jsonObject.getString("announcement"));
                    }
                    // members_number is shown as the server sends it, without parsing.
                    groupMembers.setText(jsonObject.getString("members_number"));
                }

            }
        });


    }

    @OnClick(R.id.group_member_layout)
    void onclick() {
    }

    @OnClick(R.id.group_announcement_layout)
    void click() {
        // Opens the announcement screen with the same string group id used for the info request.
        UrlSchemeProxy.groupAnnouncement(this).group_id(group_id).go();
    }


    private void initView() {
        groupId = getIntent().getLongExtra("groupId", -1);
        getNavigator().setTitle("群聊详情");
        // The helper and its IM core are dereferenced without checks, so they must exist before
        // this screen is created; only the tribe service itself may be null.
        final IYWTribeService tribeService = AlichatHelper.getInstance().getImCore().getTribeService();
        // The local lookup is skipped when the service is not available yet.
        mTribe = tribeService != null ? tribeService.getTribe(groupId) : null;

        if (tribeService != null) {//缺省，同步群成员和群资料的回调
            // Syncs this group's tribe data. On success, the member count and notice from the
            // tribe replace whatever the info request set.
            tribeService.getTribeFromServer(new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                    // Reads the tribe fetched before the sync, and relies on the service having
                    // updated that object by the time this callback runs; if none was cached, it
                    // is looked up again after the sync.
                    if (mTribe == null) {
                        mTribe = tribeService.getTribe(groupId);
                        if (mTribe == null) {
                            return;
                        }
                    }
                    count = mTribe.getMemberCount();
                    // The int count is turned into text by string concatenation; e.g. 12 becomes
                    // "12".
                    groupMembers.setText(count + "");

                    String groupNotice = mTribe.getTribeNotice();
                    if (TextUtils.isEmpty(groupNotice)) {
                        groupAnnouncement.setText("暂无公告");
                    } else {
                        groupAnnouncement.setText(groupNotice);
                    }
                }

                @Override
                public void onProgress(int arg0) {

                }

                @Override
                public void onError(int arg0, String arg1) {

                }

            }, groupId);
            // Also requests a member sync for the same group; none of its callbacks update this
            // screen.
            tribeService.getMembersFromServer(new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {

                }

                @Override
                public void onProgress(int arg0) {

                }

                @Override
                public void onError(int arg0, String arg1) {

                }
            }, groupId);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must use the same name and key as the registration in onCreate, or the listener would
        // outlive the activity.
        bus.unregisterListener("announcementSend", getClass().getName());
    }

}
