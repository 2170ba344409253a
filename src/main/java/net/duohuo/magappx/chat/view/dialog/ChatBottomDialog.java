/*
 * A bottom sheet for a one-to-one chat, offering the peer's profile, adding the peer to the
 * blacklist and clearing the chat history. Building the dialog sets up its window and shows it
 * straight away. Adding to the blacklist is done in two steps in order: first the IM SDK's contact
 * blacklist, then, only after that succeeds, the server's blackAdd endpoint. Clearing history
 * deletes the stored conversation and then empties the caller's message list and refreshes its
 * adapter. The profile, blacklist and clear actions read id, msgList and madapter, which only the
 * second constructor sets.
 */
package net.duohuo.magappx.chat.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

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
import net.duohuo.magappx.chat.bean.BlackAlls;
import net.duohuo.magappx.chat.bean.ChatMessageBean;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.adaptre.ChatMsgAdapter;

/**
 * 聊天底部面板弹出
 * 个人主页〝 加入黑名单 〝 清空聊天记录 〝取消
 */

public class ChatBottomDialog extends Dialog {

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
    @BindView(R.id.panel_clearMsg)
    TextView panelClearMsg;
    /**
     * adapter, mList and userName come from the first constructor. Of these, only userName is
     * read, by getAllBlackLists.
     */
    private ChatMessageAdapter adapter;
    private List<ChatMessageBean> mList;
    /**
     * The peer's IM user id, made of the app_code prefix followed by the numeric user id.
     */
    private String id;
    private ChatMsgAdapter madapter;
    List<YWMessage> msgList;

    /**
     * Written by getAllBlackLists and sent by removeBlack. It keeps the int default of 0 until the
     * list has loaded.
     */
    private int blackId;
    private String blackName;

    private String userId;

    /**
     * This constructor leaves id, madapter and msgList null, while the click actions depend on
     * them.
     */
    public ChatBottomDialog(Activity context, String userName, ChatMessageAdapter adapter, List<ChatMessageBean> mList) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.adapter = adapter;
        this.mList = mList;
        init();
    }

    public ChatBottomDialog(Activity context, String id, ChatMsgAdapter madapter, List<YWMessage> msgList) {
        super(context);
        this.context = context;
        this.id = id;
        this.madapter = madapter;
        this.msgList = msgList;
        init();
    }

    /**
     * Called from each constructor, so a new ChatBottomDialog is already on screen when its
     * constructor returns. requestFeature has to come before setContentView.
     */
    private void init() {
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chat_bottom_dialog);
        ButterKnife.bind(this, window.getDecorView());
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.AnimBottom;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        show();
    }

    @OnClick({R.id.panel_homepage, R.id.panel_clearMsg, R.id.panel_cancel, R.id.panel_addBlack, R.id.panel_removeBlack})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.panel_homepage:
                IUtil.touchAlpha(view);
                UrlSchemeProxy.userHome(context).userId(id.substring(Ioc.getApplicationContext().getString(R.string.app_code) .length())).go();//跳转到好友个人主页
                dismiss();
                break;
            case R.id.panel_addBlack:
                IUtil.touchAlpha(view);
                addBlackList(); //添加黑名单
                break;
            // This button only plays the touch fade. It starts no request.
            case R.id.panel_removeBlack:
                IUtil.touchAlpha(view);
                break;
            case R.id.panel_cancel:
                IUtil.touchAlpha(view);
                dismiss();
                break;
            case R.id.panel_clearMsg:
                IUtil.touchAlpha(view);
                clearMsg();//清空聊天记录
                break;
        }
    }

    /**
     * Both the positive and the negative answer dismiss the panel. Only the positive one deletes
     * anything.
     */
    private void clearMsg() {
        Ioc.get(IDialog.class).showDialog(context, "提示", "是否清空消息？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == Dialog.BUTTON_POSITIVE) {
                    // Looks the conversation up by the full prefixed id, not the stripped numeric
                    // one.
                    YWConversation conversations = AlichatHelper.getInstance().getImCore().getConversationService().getConversationByUserId(id);
                    conversations.getMessageLoader().deleteAllMessage();
                    // The stored messages are deleted first, then the caller's list is cleared in
                    // place and madapter is notified, so the on-screen history empties without a
                    // reload.
                    msgList.clear();
                    madapter.notifyDataSetChanged();
                    showToast("消息记录已被清空");
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    /*** 获取黑名单列表 **/
    private void getAllBlackLists() {
        Net net = Net.url("https://apps.portal.example/mag/user/v1/User/blacks");
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    List<BlackAlls> lists = JSON.parseArray(result.getList().toString(), BlackAlls.class);
                    if (lists.size() == 0) {
                    } else {
                        for (int i = 0; i < lists.size(); i++) {

                            blackId = lists.get(i).getUserId();
                            blackName = lists.get(i).getName();

                                // Uses userName, which only the first constructor sets, with the
                                // app_code prefix removed, as elsewhere.
                                if (blackId == Integer.valueOf(userName.substring(context.getString(R.string.app_code) .length()))) {
                                panelAddBlack.setVisibility(View.GONE);
                                panelRemoveBlack.setVisibility(View.VISIBLE);
                            }else{
                                panelRemoveBlack.setVisibility(View.GONE);
                                panelAddBlack.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * A negative answer does nothing, and the panel stays open.
     */
    private void addBlackList() {
          Ioc.get(IDialog.class).showDialog(context, "提示", "是否加入黑名单", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == Dialog.BUTTON_POSITIVE) {
                    IYWContactService contactService = AlichatHelper.getInstance().getImCore().getContactService();
                    // The static enableBlackList call comes before addBlackContact in this flow.
                    IYWContactService.enableBlackList();

                    // The SDK call takes the full prefixed id and the IM app key. The server
                    // request runs only inside its onSuccess.
                    contactService.addBlackContact(id, context.getResources().getString(R.string.im_appkey), new IWxCallback() {
                        @Override
                        public void onSuccess(Object... objects) {

                            Net net = Net.url("https://apps.portal.example/mag/user/v1/User/blackAdd");
                            // The server gets the numeric id, with the app_code prefix removed.
                            net.param("black_id",id.substring(Ioc.getApplicationContext().getString(R.string.app_code).length()));
                            net.post(new Task<Result>() {
                                @Override
                                public void onResult(Result result) {
                                    if (result.success()) {
                                        showToast("加入黑名单成功");
                                        dismiss();
                                    } else {
                                        showToast("加入黑名单失败");
                                    }
                                }
                            });
                        }

                        // An SDK error shows nothing, and the server is never contacted.
                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the numeric blackId field, not the stripped id, so it acts on whatever entry
     * getAllBlackLists last stored.
     */
    private void removeBlack() {
        Ioc.get(IDialog.class).showDialog(context, "提示", "是否移出黑名单", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == Dialog.BUTTON_POSITIVE) {

                    Net net = Net.url("https://apps.portal.example/mag/user/v1/User/blackDelete");
                    net.param("black_id", blackId);
                    net.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                showToast("移出黑名单成功");
                                panelRemoveBlack.setVisibility(View.GONE);
                                panelAddBlack.setVisibility(View.VISIBLE);
                                dismiss();
                            } else {
                                showToast("移出黑名单失败");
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
