/*
 * Shows a chat group's current announcement and, for group managers, a way into the editor.
 * initData posts the group id, then fills the author name, avatar, time and text from the
 * response. It shows an empty placeholder when there is no text and adds the manage action only
 * when is_manager is true. A listener on "announcementSend", which the editor fires after a
 * successful publish, closes this screen. The listener is registered in onCreate under the class
 * name and removed under the same name in onDestroy.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;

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

@SchemeName("groupAnnouncement")
public class GroupAnnouncementActivity extends MagBaseActivity {

    @BindView(R.id.group_announcement_avatar)
    SimpleDraweeView groupAnnouncementAvatar;
    @BindView(R.id.group_announcement_name)
    TextView groupAnnouncementName;
    @BindView(R.id.group_announcement_time)
    TextView groupAnnouncementTime;
    @BindView(R.id.group_announcement_content)
    TextView groupAnnouncementContent;
    @Extra(name = "group_id")
    String group_id;
    private EventBus bus;

    @BindView(R.id.list_empty_text)
    TextView listEmptyText;
    @BindView(R.id.list_empty_image)
    ImageView imageView;
    @BindView(R.id.listview_empty)
    RelativeLayout listviewEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement);
        initView();
        initData();
        // The bus is fetched after initData has started its request. onDestroy relies on this
        // field to unregister the listener, so the assignment must stay in onCreate.
        bus = Ioc.get(EventBus.class);
        bus.clearEvents("announcementSend");
        bus.registerListener("announcementSend", this.getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return false;
            }
        });
    }

    private void initData() {
        Net request = Net.url("http://apps.sample-news.example/mag/easemob/ChatGroups/getChatGroupAnnouncement");
        request.param("groupid", group_id);
        request.cache();
        request.post(new Task<Result>() {

            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    JSONObject bean = result.getData();
                    String userName = bean.getString("public_user_name");
                    // getInteger returns Integer, which is null if public_user_id is absent;
                    // the same holds for getBoolean on is_manager.
                    Integer userId = bean.getInteger("public_user_id");
                    final String userHead = bean.getString("public_user_head");
                    // Boolean.TRUE.equals turns a missing or null is_manager into false, so the
                    // manage action stays hidden instead of failing on unboxing.
                    boolean isManager = Boolean.TRUE.equals(bean.getBoolean("is_manager"));
                    Integer isAllSilence = bean.getInteger("is_all_silence");
                    final String announcementContent = bean.getString("announcement");
                    String timeStr = bean.getString("public_time_str");

                    groupAnnouncementName.setText(userName);
                    groupAnnouncementAvatar.setImageURI(userHead);
                    groupAnnouncementTime.setText(timeStr);
                    groupAnnouncementContent.setText(announcementContent);

                    // Checking the TextView's text covers both a null and an empty announcement,
                    // since setText(null) leaves the view empty.
                    if (TextUtils.isEmpty(groupAnnouncementContent.getText())) {
                        listviewEmpty.setVisibility(View.VISIBLE);
                        listEmptyText.setText("暂无群公告");
                        imageView.setImageResource(R.drawable.defaultpage_groupchat_announcement);
                    } else {
                        listviewEmpty.setVisibility(View.GONE);
                    }

                    if (isManager) {
                        getNavigator().setActionText("管理", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The editor receives the same group id and the current text,
                                // which becomes its starting content.
                                UrlSchemeProxy.announcementEdit(GroupAnnouncementActivity.this)
                                        .group_id(group_id)
                                        .group_announcement(announcementContent).go();
                            }
                        });
                    }
                }
            }
        });
    }

    private void initView() {
        getNavigator().setTitle("群公告");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same event name and class-name key used in onCreate.
        bus.unregisterListener("announcementSend", this.getClass().getName());
    }
}
