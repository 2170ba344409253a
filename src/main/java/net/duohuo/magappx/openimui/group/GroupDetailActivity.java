/*
 * Shows a chat group's details: the announcement and member count fetched from the server, and a
 * per-group notification toggle kept in local preferences. The group id arrives as the "groupId"
 * intent extra and is set by initView, then used by initData, the click handlers and the toggle,
 * so initView must run first. Tapping the member row opens GroupListInfoActivity with the id and
 * manager flag, and tapping the announcement row opens the announcement screen through a URL
 * scheme. An "announcementSend" event on the shared EventBus hands the new text back to the caller
 * as the activity result and closes this screen.
 */
package net.duohuo.magappx.openimui.group;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.tribe.IYWTribeService;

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
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class GroupDetailActivity extends MagBaseActivity {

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
    private IYWTribeService mTribeService;
    private YWTribe mTribe;
    String group_id;
    /**
     * Read from the "isManager" extra in onCreate, defaulting to false, and only forwarded to the
     * member list screen.
     */
    Boolean isManager;
    int count;
    private long groupId;
    private EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        initView();
        initData();
        isManager = getIntent().getBooleanExtra("isManager", false);
        bus = Ioc.get(EventBus.class);
        // Stored "announcementSend" events are cleared before registering, and the listener key is
        // this class name, the same key onDestroy unregisters.
        bus.clearEvents("announcementSend");
        bus.registerListener("announcementSend", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // Returns the new announcement to the caller with RESULT_OK, then
                // closes this screen.
                Intent intent = getIntent();
                intent.putExtra("announcement", event.getParams()[0].toString());
                setResult(RESULT_OK, intent);
                finish();
                return false;
            }

        });
    }


    private void initData() {
        Net request = Net.url("http://apps.news-portal.example/mag/easemob/ChatGroups/getChatGroupInfo");
        request.param("groupid", group_id);
        // No progress dialog is shown, and when the request fails the views keep whatever the
        // layout shows.
        request.cache();
        request.showProgress(false);
        request.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    JSONObject jsonObject = result.getData();
                    // TextUtils.isEmpty covers both a missing and an empty announcement, and
                    // either one shows the placeholder text instead.
                    if (TextUtils.isEmpty(jsonObject.getString("announcement"))) {
                        groupAnnouncement.setText("暂无公告");
                    } else {
                        groupAnnouncement.setText(jsonObject.getString("announcement"));
                    }
                    groupMembers.setText(jsonObject.getString("members_number"));
                }
            }
        });
    }

    @OnClick(R.id.group_member_layout)
    void onclick() {
        Intent it = new Intent();
        it.setClass(this, GroupListInfoActivity.class);
        it.putExtra("groupId", group_id);
        it.putExtra("isManager", isManager);
        startActivity(it);
    }

    @OnClick(R.id.group_announcement_layout)
    void click() {
        UrlSchemeProxy.groupAnnouncement(this).group_id(group_id).go();
    }

    private void initView() {
        group_id = getIntent().getStringExtra("groupId");
        // Long.parseLong throws if the extra is missing or not numeric, so this screen needs a
        // numeric group id.
        groupId = Long.parseLong(group_id);
        getNavigator().setTitle("群聊详情");
        mTribeService = AlichatHelper.getInstance().getImCore().getTribeService();
        mTribe = mTribeService.getTribe(groupId);

        // The stored setting is applied before the listener is attached, so restoring it does not
        // write it back; after that, each toggle saves the new state under this group id.
        groupNotifyTb.setChecked(Ioc.get(SharedPreferencesUtil.class).groupNotify(group_id));
        groupNotifyTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Ioc.get(SharedPreferencesUtil.class).setGroupNotify(group_id, isChecked);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key as the registration in onCreate, so the finished activity no longer
        // receives announcement events.
        bus.unregisterListener("announcementSend", getClass().getName());
    }
}
