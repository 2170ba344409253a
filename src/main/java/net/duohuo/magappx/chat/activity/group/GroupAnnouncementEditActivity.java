/*
 * Lets a group manager rewrite a group announcement and publish it. The field starts with the
 * passed-in text run through TextFaceUtil.parseFaceLink. The 完成 action asks for confirmation, then
 * posts the group id and the current text. On success a toast is shown and "announcementSend" is
 * fired with the text, which makes this screen and an open announcement screen listening on that
 * name finish.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.TextFaceUtil;

@SchemeName("announcementEdit")
public class GroupAnnouncementEditActivity extends MagBaseActivity {
    @BindView(R.id.group_edit_announcement)
    EditText groupEditAnnouncement;
    /**
     * Filled from the intent by the generated proxy, which falls back to an alternate key; it is
     * null when neither key is set.
     */
    @Extra(name = "group_announcement")
    String announcementContent;
    @Extra(name = "group_id")
    String groupId;
    private EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement_edit);
        initView();
        bus = Ioc.get(EventBus.class);
        bus.clearEvents("announcementSend");
        // Registered under the class name so onDestroy can remove exactly this listener; the event
        // fired after a successful publish closes this screen too.
        bus.registerListener("announcementSend", this.getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return true;
            }
        });
    }

    private void initView() {
        getNavigator().setTitle("群公告");
        groupEditAnnouncement.setText(TextFaceUtil
                .parseFaceLink(announcementContent));
        getNavigator().setActionText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ioc.get(IDialog.class).showDialog(GroupAnnouncementEditActivity.this, "提示", "确认以后将展示给所有群成员，确定更新？", "取消", "确定", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        // BUTTON_POSITIVE is the confirming button, labelled "确定" in this dialog.
                        if (what == DialogInterface.BUTTON_POSITIVE) {
                            Net request = Net.url("http://apps.sample-news.example/mag/easemob/ChatGroups/publicAnnouncement");
                            request.param("groupid", groupId);
                            // The text is read on confirmation, not when the screen opened, so
                            // edits made before tapping 确定 are what get sent.
                            request.param("content", groupEditAnnouncement.getText().toString());
                            request.post(new Task<Result>() {
                                @Override
                                public void onResult(Result result) {
                                    if (result.success()) {
                                        Toast.makeText(getApplicationContext(), "发布成功", Toast.LENGTH_SHORT).show();
                                        // The field is read again when the response arrives, and
                                        // the event carries that text.
                                        Ioc.get(EventBus.class).fireEvent("announcementSend", groupEditAnnouncement.getText().toString());
                                    } else {
                                        // On failure the screen stays open with the text kept, so
                                        // the user can try again.
                                        Toast.makeText(getApplicationContext(), "发布失败，请重试", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }
                });

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregisterListener("announcementSend", this.getClass().getName());
    }
}
