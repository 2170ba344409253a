/*
 * A bottom sheet for a group chat member, with a link to their profile and, for managers, buttons
 * to mute or unmute them. Managers load the group's mute list in onCreate, which picks whether the
 * mute or the unmute button shows. Each button opens a confirm dialog before it posts to the
 * server. A successful mute also sends a custom "blocks" message to the group through
 * sendCallback, so the constructor that takes name and sendCallback is the one whose fields the
 * mute path reads. Every action derives the numeric user id by removing the app_code prefix from
 * userName.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.adapter.ChatMessageAdapter;
import net.duohuo.magappx.chat.bean.GroupBlackBean;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.openimui.chat.SendMsgByType;
import net.duohuo.magappx.openimui.chat.YWMessageUtil;

/**
 *  群聊底部禁言面板弹出
 */
public class BottomGroupPanelDialog extends Dialog {
    private Activity context;
    private String userName;
    @BindView(R.id.panel_homepage)
    TextView panelHomepage;
    @BindView(R.id.panel_addBlack)
    TextView panelAddBlack;
    @BindView(R.id.panel_removeBlack)
    TextView panelRemoveBlack;
    @BindView(R.id.panel_cancel)
    TextView panelCancel;
    @BindView(R.id.pop_layout)
    LinearLayout popLayout;
    @BindView(R.id.group_add_black)
    RelativeLayout groupAddBlack;
    /**
     * Set only by the first constructor and not read by any method shown here.
     */
    private ChatMessageAdapter adapter;
    private boolean isManager;
    /**
     * Both fields are overwritten on each pass of the mute-list loop, so afterwards they hold the
     * matching entry, or the last entry if none matched.
     */
    private int blackId;
    private String blackName;
    private String groupId;
    private String name;
    /**
     * The callback for the group notice sent after a mute succeeds. It is null when the first
     * constructor was used.
     */
    IWxCallback sendCallback;

    /**
     * Leaves name and sendCallback null. A mute made through a dialog built this way sends its
     * notice with a null name in the text.
     */
    public BottomGroupPanelDialog(Activity context, String userName, String groupId, ChatMessageAdapter adapter, boolean isManager) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.adapter = adapter;
        this.isManager = isManager;
        this.groupId = groupId;
    }


    public BottomGroupPanelDialog(Activity context, String userName, String groupId, String name, boolean isManager,
                                  IWxCallback sendCallback) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.name = name;
        this.isManager = isManager;
        this.groupId = groupId;
        this.sendCallback = sendCallback;
    }


    /**
     * Window setup is done in onCreate here, so it runs on the first show() and not in the
     * constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature must come before setContentView, or the framework throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bottom_panel);
        ButterKnife.bind(this, window.getDecorView());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.AnimBottom;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // Non-managers never see the mute row and never fetch the list. Managers see it at once,
        // with the layout's default button visibility until the fetch returns.
        if (isManager) {
            groupAddBlack.setVisibility(View.VISIBLE);
            getAllBlackLists();
        } else {
            groupAddBlack.setVisibility(View.GONE);
        }

        window.setAttributes(lp);
    }

    @OnClick({R.id.panel_homepage, R.id.panel_cancel,R.id.panel_addBlack,R.id.panel_removeBlack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.panel_homepage:
                IUtil.touchAlpha(view);
                // Removes the app_code prefix from userName to get the numeric user id. With a
                // three-character app code, a name of that code followed by 1024 becomes "1024".
                UrlSchemeProxy.userHome(context).userId(userName.substring(Ioc.getApplicationContext().getString(R.string.app_code) .length())).go();//跳转到好友个人主页
                dismiss();
                break;
            case R.id.panel_addBlack:
                IUtil.touchAlpha(view);
                addBlackList(); //禁言
                break;
             case R.id.panel_removeBlack:
                IUtil.touchAlpha(view);
                 removeBlack();//取消禁言
                break;
             case R.id.panel_cancel:
                IUtil.touchAlpha(view);// 取消
                dismiss();
                break;
        }
    }

    /*** 获取禁言列表 **/
    private void getAllBlackLists() {
        // The mute list is scoped to this group by the groupid parameter and loads without a
        // progress indicator.
        Net net = Net.url("https://apps.portal.example/mag/easemob/ChatGroups/listChatGroupBlocksUser");
        net.param("groupid",groupId);
        net.showProgress(false);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // The result is parsed without first checking result.success().
                List<GroupBlackBean> lists = JSON.parseArray(result.getList().toString(), GroupBlackBean.class);
                // An empty list leaves both buttons as the layout defined them.
                if (lists.size() == 0) {
                } else {
                    // The loop stops at the user's own entry; without one, the last entry leaves
                    // the mute button shown.
                    for (int i = 0; i < lists.size(); i++) {
                        blackId = lists.get(i).getUser_id();
                        blackName = lists.get(i).getName();
                        // Integer.valueOf throws NumberFormatException if the part of userName
                        // after the prefix is not numeric.
                        if (blackId == Integer.valueOf(userName.substring(Ioc.getApplicationContext().getString(R.string.app_code) .length()))) {
                            panelAddBlack.setVisibility(View.GONE);
                            panelRemoveBlack.setVisibility(View.VISIBLE);
                            break;
                        }else{
                            panelRemoveBlack.setVisibility(View.GONE);
                            panelAddBlack.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Only a positive click in the confirm dialog sends the request. Any other button does
     * nothing, and this panel stays open.
     */
    private void addBlackList() {
        Ioc.get(IDialog.class).showDialog(context, "提示", "确定要禁言此用户吗？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == Dialog.BUTTON_POSITIVE) {
                    Net net = Net.url("https://apps.portal.example/mag/easemob/ChatGroups/addBlocksUser");
                    net.param("groupid",groupId);
                    net.param("user_id",userName.substring(Ioc.getApplicationContext().getString(R.string.app_code) .length()));
                    net.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                showToast("禁言成功");
                                //在群里发一条禁言消息
                                CustomMessageBody message = YWMessageUtil.YWMessageGag("blocks",name +"已被管理员禁言");
                                // groupId must parse as a long here, or Long.parseLong throws
                                // after the server has already muted the user.
                                SendMsgByType.sendCustomGroupMessage(message, Long.parseLong(groupId), sendCallback);
                                // The panel is dismissed only on success. On failure it stays
                                // open, so the user can try again.
                                dismiss();
                            } else {
                                showToast("禁言失败");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Mirrors addBlackList with the delete endpoint, but sends no group notice.
     */
    private void removeBlack() {
        Ioc.get(IDialog.class).showDialog(context, "提示", "确定要取消此用户禁言吗？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == Dialog.BUTTON_POSITIVE) {
                   Net net = Net.url("https://apps.portal.example/mag/easemob/ChatGroups/deleteBlocksUser");
                    net.param("groupid",groupId);
                    net.param("user_id",userName.substring(Ioc.getApplicationContext().getString(R.string.app_code) .length()));
                    net.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                showToast("取消禁言成功");
                                // The buttons are flipped back before dismiss so the view is
                                // consistent even though the dialog then closes.
                                panelRemoveBlack.setVisibility(View.GONE);
                                panelAddBlack.setVisibility(View.VISIBLE);
                                dismiss();
                            } else {
                                showToast("取消禁言失败");
                            }
                        }
                    });
                }
            }
        });
    }

    private void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
