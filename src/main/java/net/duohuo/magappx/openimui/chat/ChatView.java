/*
 * Runs one chat screen, either one-to-one or group, on top of the IM SDK conversation service.
 * initview reads id, name, type and the group flag from the intent; mesgListen then opens the
 * conversation, loads the latest 20 messages into msgList and registers push listeners;
 * initAdapter binds that same list to the RecyclerView, so this order must hold in both onCreate
 * and onNewIntent. Outgoing text, voice, image, location, red packet and card messages all go
 * through SendMsgByType with sendCallback, with the group or one-to-one variant chosen by isGroup.
 * Picker screens answer through onActivityResult keyed by the REQUEST_CODE constants, and
 * onDestroy unregisters the listeners and resets current_chat_id.
 */
package net.duohuo.magappx.openimui.chat;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.channel.YWEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.IYWSendMessageToContactInBlackListListener;
import com.alibaba.mobileim.conversation.YWAudioMessageBody;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWImageMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.lib.model.message.Message;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.core.util.PhotoUtil;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.activity.ChatMapActivity;
import net.duohuo.magappx.chat.util.audio.AudioManager;
import net.duohuo.magappx.chat.util.audio.AudioRecorderButton;
import net.duohuo.magappx.chat.util.audio.MediaPlayerManager;
import net.duohuo.magappx.chat.view.dialog.BottomGroupPanelDialog;
import net.duohuo.magappx.chat.view.dialog.ChatBottomDialog;
import net.duohuo.magappx.common.activity.PhotoPagerActivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.CardPackageActivity;
import net.duohuo.magappx.main.user.tool.RedPackOpenActivity;
import net.duohuo.magappx.main.user.tool.RedPackSendActivity;
import net.duohuo.magappx.main.user.tool.TicketOpenActivity;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.adaptre.ChatMsgAdapter;
import net.duohuo.magappx.openimui.group.GroupDetailActivity;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

@SchemeName("chat")
public class ChatView extends MagBaseActivity {

    /**
     * Static, so it outlives the activity: initview sets it to the conversation id for both chat
     * kinds and onDestroy puts it back to "nobody".
     */
    public static String current_chat_id = "nobody"; //记录当前正在聊天的id

    /**
     * Request codes given to startActivityForResult; onActivityResult compares requestCode against
     * them to decide which message to build, so each value must stay distinct.
     */
    private static final int REQUEST_CODE_CAMERA    = 0;
    private static final int REQUEST_CODE_PHOTO_ALBUM = 1;
    private static final int REQUEST_CODE_MAP       = 2;
    private static final int REQUEST_CODE_RED_PACKET       = 3;

    /**
     * Used when opening a received red packet; its result sends a "redpacket_tips" message back
     * into the chat.
     */
    private static final int REQUEST_CODE_RED_PACKET_GET       = 4;

    private static final int REQUEST_CODE_CARD       = 5;

    /**
     * Counterpart of REQUEST_CODE_RED_PACKET_GET for cards; its result sends a "card_tips"
     * message.
     */
    private static final int REQUEST_CODE_CARD_GET       = 6;

    /**
     * Result code of the group detail screen; on return the announcement is fetched again and, for
     * a manager, sent to the group.
     */
    private static final int REQUEST_CODE_ANNOUNCEMENT = 7;
    private static final int PERMISSION_REQUEST_CODE = 8;

    @BindView(R.id.group_announcement_close)
    ImageView groupAnnouncementClose;

    @BindView(R.id.group_announcement_content)
    TextView groupAnnouncementContent;
    @BindView(R.id.group_announcement_layout)
    LinearLayout groupAnnouncementLayout;

    @BindView(R.id.navi_action_second)
    View titleMore;

    // 拍照存放路径

    private String mCurrentPhotoPath;
    /**
     * Opened by mesgListen and replaced on each onNewIntent; its message loader supplies msgList
     * and the older history loaded by pull-to-refresh.
     */
    YWConversation conversation;
    private IYWConversationService conversationService;
    private ChatMsgAdapter adapter;
    /**
     * The voice bubble animation currently running, kept so that a new tap can stop it before
     * another one starts.
     */
    private AnimationDrawable animation;

    @BindView(R.id.activity_chat)
    LinearLayout activityChat;
    @BindView(R.id.chat_ll_bottom)
    LinearLayout chatLlBottom;
    @BindView(R.id.chat_face)
    ImageView chatFace;
    @BindView(R.id.chat_more)
    ImageView chatMore;
    @BindView(R.id.chat_input_frame)
    EditText chatInputFrame;
    @BindView(R.id.chat_btn_recorder)
    AudioRecorderButton chatBtnRecorder;
    @BindView(R.id.chat_bottom_type)
    ImageView chatBottomType;
    @BindView(R.id.chat_bottom_voice)
    ImageView chatBottomVoice;
    @BindView(R.id.chat_bottom_send)
    TextView chatBottomSend;
    @BindView(R.id.gv_ll)
    View gvLl;
    @BindView(R.id.chat_main_recyclerView)
    RecyclerView chatMainRecyclerView;
    @BindView(R.id.chat_main_refresh)
    SwipeRefreshLayout chatMainRefresh;
    @BindView(R.id.menu_gv)
    GridView menuGv;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.facelayout)
    FaceLayout facelayout;
    @BindView(R.id.chat_message_tv)
    TextView chatMessageTv;
    @BindView(R.id.chat_message)
    LinearLayout chatMessage;
    /**
     * Height of the bottom input bar, read again on every global layout pass and used as the
     * threshold for deciding that the soft keyboard is open.
     */
    private int chatllBottomHeight;
    private LinearLayoutManager moveManager;

    /**
     * icon and iconName are index-aligned: entry i of each becomes one cell of the more-menu grid,
     * in the order camera, album, location, red packet, card, and the positions in onItemClick
     * rely on that order.
     */
    private int[] icon = {R.drawable.icon_takephotos_press, R.drawable.icon_photos_press, R.drawable.icon_location_press
            , R.drawable.icon_redpacket_press, R.drawable.icon_ticket_press};

    private String[] iconName = {"拍照", "相册", "位置", "红包", "卡券"};
    private SimpleAdapter simpleAdapter;
    /**
     * Backing list of the more-menu SimpleAdapter; getAnnouncement removes the red packet and card
     * entries from it when the group turns them off.
     */
    private List<Map<String, Object>> moreView = new ArrayList();
    /**
     * Numeric form of id, parsed in initview only for group chats and used for the tribe
     * conversation lookup and for group sends.
     */
    private long groupId;

    private boolean haveMoreData = true;
    /**
     * The same list object the SDK loader returned and the adapter draws; item click positions
     * index into it, so replacing it also needs a new adapter, which initAdapter builds.
     */
    List<YWMessage> msgList = new ArrayList<>();
    /**
     * Conversation id from the intent: the peer's IM user id, which carries the app code as
     * prefix, for one-to-one chats, or the numeric group id string for group chats.
     */
    private String id;
    private String name;
    /**
     * Filled by ChatView$$Proxy and read again in initview; the value "consultation" makes
     * mesgListen add a local welcome message after the history loads.
     */
    @Extra(def = "")
    public String type;
    private boolean isGroup;
    /**
     * Both listeners are kept in fields so onNewIntent and onDestroy can remove exactly the
     * objects that mesgListen registered.
     */
    IYWP2PPushListener iywp2PPushListener;
    IYWTribePushListener tribePushListener;
    private NotificationManager notificationManager;
    boolean isBlocked;
    /**
     * Number of supported incoming messages since the list was last seen at the bottom; reset to 0
     * when a scroll comes to rest on the last item.
     */
    private int msgCount = 0; //不在最底部时有多少条未读消息
    /**
     * hasRed and hasTicket start true and turn false once getAnnouncement removes the matching
     * menu entry, so each entry is removed at most once and onItemClick skips that action.
     */
    private boolean hasRed = true;
    private boolean hasTicket = true;

    /**
     * Stays null until getAnnouncement answers for a group; readers compare it with Boolean.TRUE
     * so null counts as not a manager.
     */
    private Boolean isManager; // 自己是否为群管理员

    /**
     * myId is the current user's IM id (app code plus user id) used as sender in custom bodies,
     * and myname and head are the user's name and avatar; all three are set at the end of onCreate
     * and read only in later callbacks.
     */
    String myId;
    String myname;
    String head;

    /**
     * Shared completion callback for every send from this screen. Error code 101 shows a toast
     * saying the user has blacklisted this peer; any error or success then redraws the list so the
     * message's send state is shown.
     */
    IWxCallback sendCallback = new IWxCallback() {
        @Override
        public void onError(int arg0, String arg1) {
            if(arg0 == 101){
                showToast("你已经将该用户拉黑，暂时不能聊天");
            }
            refreshAdapter();
        }

        @Override
        public void onProgress(int arg0) {

        }

        @Override
        public void onSuccess(Object... msgId) {
            adapter.notifyDataSetChanged();
        }
    };
    /**
     * Local welcome message added to msgList for consultation chats; it is only shown, never sent,
     * and onDestroy takes it out of the list.
     */
    YWMessage welmessage;
    IYWContactService contactService;
    IYWMessageListener iywMessageListener = new IYWMessageListener() {
        @Override
        public void onInputStatus(byte b) {
        }

        @Override
        public void onItemComing() {

        }

        @Override
        public void onItemUpdated() {
        }
    };
    /**
     * True while the last item is visible when a scroll comes to rest; judgeOnBottom uses it to
     * choose between scrolling new messages into view and showing the new-message bar.
     */
    private boolean isOnBottom = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Must run first: mesgListen, initAdapter and the later steps all depend on id, isGroup
        // and groupId, which initview reads from the intent.
        initview(getIntent());
        mesgListen();
        // Runs after mesgListen because the adapter is built over the msgList that mesgListen has
        // just loaded.
        initAdapter();
        setTextWatcher();
        setRecorderListener();
        // Needs conversationService, which mesgListen assigns.
        setSendMessageToContactInBlackListListener();
        loadMoreMessage();

        // Must follow initAdapter because it attaches to that adapter instance.
        setItemClickListener();

        myname = Ioc.get(UserPreference.class).getName();
        head = Ioc.get(UserPreference.class).getHead();
        // Builds the current user's IM id by putting the app code in front of the user id, the
        // same form in which peer ids arrive and from which userHome links strip the prefix.
        myId = Ioc.getApplicationContext().getString(R.string.app_code) + Ioc.get(UserPreference.class).getUserId();
        smoothToBottom();
    }

    /**
     * Installs the scroll listener that keeps isOnBottom current; onNewIntent clears all scroll
     * listeners before calling this again, so only one stays attached.
     */
    private void smoothToBottom() {
        chatMainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    int lastPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    // Checked only when scrolling stops: with 40 items the list counts as at the
                    // bottom when the last visible position is 39, and the counter bar is then
                    // hidden and msgCount cleared.
                    isOnBottom = lastPosition == recyclerView.getLayoutManager().getItemCount() - 1;
                    if(isOnBottom){
                        chatMessage.setVisibility(View.GONE); //将新信息消失
                        msgCount = 0;  //总数清0
                    }

                }
            }

        });
    }


    /**
     * Opens or creates the conversation for id, loads the latest 20 messages into msgList, clears
     * the matching notification, marks the conversation read and registers the push listener for
     * this chat kind. Each push listener counts supported messages that belong to this chat and
     * hands each one to judgeOnBottom.
     */
    public void mesgListen() {
        conversationService = AlichatHelper.getInstance().getImCore().getConversationService();
        if (isGroup) {
            AlichatHelper.imCore.getConversationService().getConversationCreater().createTribeConversation(groupId);
            conversation = AlichatHelper.imCore.getConversationService().getTribeConversation(groupId);
            // NotificationManager.cancel removes only a notification posted under this same id,
            // here groupId narrowed to an int.
            Ioc.get(NotificationManager.class).cancel(new Long(groupId).intValue());
            // The returned list becomes msgList; onSuccess scrolls to the newest message once
            // loading completes.
            msgList = conversation.getMessageLoader().loadMessage(20, new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                    moveToLast();
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            });
            conversation.getMessageLoader().addMessageListener(iywMessageListener);
            conversationService.markReaded(conversation);
            tribePushListener = new IYWTribePushListener() {
                @Override
                public void onPushMessage(YWTribe ywTribe, List<YWMessage> list) {
                    // Only messages whose conversation id equals "tribe" plus this group id and
                    // that AlichatHelper.isSupportMsg accepts are counted; each one updates the
                    // list through judgeOnBottom.
                    for (YWMessage message:list) {
                        if (("tribe"+id).equals(message.getConversationId())&& AlichatHelper.isSupportMsg(message)) {
                            msgCount++;
                            judgeOnBottom();
                        }
                    }
                    conversationService.markReaded(conversation);
                    // Only the first message of the batch is checked: when it has subtype 66 or 17
                    // and its unpacked custom body is of type "announcement" for this group, the
                    // banner is fetched again.
                    YWMessage ywMessage = list.get(0);
                    int subType = ywMessage.getSubType();
                    if (subType == 66 || subType == 17) {
                        YWMessageBody body = ywMessage.getMessageBody();
                        CustomMessageBody msgBody = CustomMessageBody.unpack(body.getContent());
                        if(("tribe"+id).equals(ywMessage.getConversationId())&&msgBody.getType().equals("announcement")){
                            getAnnouncement();
                        }
                    }
                }
            };
            conversationService.addTribePushListener(tribePushListener);
        } else {
            // Creating the conversation first lets the following lookup find one even for a peer
            // with no earlier chat.
            AlichatHelper.imCore.getConversationService().getConversationCreater().createConversationIfNotExist(id);
            conversation = AlichatHelper.imCore.getConversationService().getConversationByUserId(id);
            // The notification id is this peer id with the app code text removed and parsed as an
            // int; a remainder that is not a number throws NumberFormatException here.
            Ioc.get(NotificationManager.class).cancel(Integer.parseInt(id.replaceAll(getString(R.string.app_code), "")));
            msgList = conversation.getMessageLoader().loadMessage(20, new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                    // For consultation chats a welcome card built from the msgtpl, id, name and
                    // faceurl extras is appended after the history loads; it lives only in
                    // msgList.
                    if (!TextUtils.isEmpty(type) && type.equals("consultation")) {
                        CustomMessageBody msgBody = YWMessageUtil.YWMessageWelcome("welcome", getIntent().getStringExtra("msgtpl"),
                                getIntent().getStringExtra("id"), getIntent().getStringExtra("name"), getIntent().getStringExtra("faceurl")
                        );
                        msgBody.setContent(CustomMessageBody.pack(msgBody));
                        welmessage = YWMessageChannel.createCustomMessage(msgBody);
                        msgList.add(welmessage);
                    }
                    moveToLast();
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i) {

                }
            });

            conversation.getMessageLoader().addMessageListener(iywMessageListener);
            conversationService.markReaded(conversation);
            iywp2PPushListener = new IYWP2PPushListener() {
                @Override
                public void onPushMessage(IYWContact contact, List<YWMessage> mesgs) {
                    // Counts only supported messages whose contact is this peer.
                    for (YWMessage message:mesgs) {
                        if (id.equals(contact.getUserId())&&AlichatHelper.isSupportMsg(message)) {
                            msgCount++;
                            judgeOnBottom();
                        }
                    }
                    conversationService.markReaded(conversation);
                    YWMessage ywMessage = mesgs.get(0);
                    int subType = ywMessage.getSubType();
                    if (subType == 66 || subType == 17) {
                        YWMessageBody body = ywMessage.getMessageBody();
                        CustomMessageBody msgBody = CustomMessageBody.unpack(body.getContent());
                    }
                }
            };
            conversationService.addP2PPushListener(iywp2PPushListener);
        }
    }
    /**
     * Registers the hook the SDK asks before a message goes to a blacklisted contact; the listener
     * built here answers true for every message.
     */
    private void setSendMessageToContactInBlackListListener() {
        conversationService.setSendMessageToContactInBlackListListener(mSendMessageToContactInBlackListListener);
        mSendMessageToContactInBlackListListener = new IYWSendMessageToContactInBlackListListener() {
            @Override
            public boolean sendMessageToContactInBlackList(YWConversation ywConversation, YWMessage ywMessage) {
                return true;
            }
        };
    }
    private IYWSendMessageToContactInBlackListListener mSendMessageToContactInBlackListListener;

    /**
     * Reuses the activity for another chat: the old conversation's listeners are removed first so
     * its pushes stop updating this screen, then the setup from onCreate runs again for the new
     * intent. setTextWatcher and setRecorderListener are not repeated because their listeners stay
     * bound to the same views, and adding the TextWatcher again would make it fire twice.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (conversationService != null && conversation != null) {
            conversation.getMessageLoader().removeMessageListener(iywMessageListener);
            if (isGroup) {
                conversationService.removeTribePushListener(tribePushListener);
            } else {
                conversationService.removeP2PPushListener(iywp2PPushListener);
            }
        }
        initview(intent);
        mesgListen();
        initAdapter();
        setSendMessageToContactInBlackListListener();
        loadMoreMessage();
        setItemClickListener();
        // Removes the old isOnBottom tracker so smoothToBottom does not add a second one.
        chatMainRecyclerView.clearOnScrollListeners();
        smoothToBottom();
    }

    /**
     * Resets the bottom bar to text input, reads id, name, type and the group flag from the
     * intent, and sets the navigation action for the chat kind before the bottom menu and keyboard
     * handling are set up.
     */
    private void initview(Intent intent) {
        chatMessage.setVisibility(View.GONE);
        chatBtnRecorder.setVisibility(View.GONE);
        chatInputFrame.setVisibility(View.VISIBLE);
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        type = intent.getStringExtra("type");
        // The "group" extra may arrive as a string or as a boolean; as a string only "true" means
        // group, any other value means one-to-one.
        String group = intent.getStringExtra("group");
        if (group == null) {
            isGroup = intent.getBooleanExtra("group", false);
        } else {
            isGroup = group.equals("true");
        }
        if (isGroup) {
            // Group ids must be numeric; a non-numeric id throws NumberFormatException.
            groupId = Long.parseLong(id);
            current_chat_id = id;
            //banner showup
            getAnnouncement();
            // The group button opens group details with the current manager flag; the result comes
            // back under REQUEST_CODE_ANNOUNCEMENT.
            getNavigator().setAction(R.drawable.navi_icon_group_n, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ChatView.this, GroupDetailActivity.class);
                    intent.putExtra("groupId", id);
                    intent.putExtra("isManager", isManager);
                    startActivityForResult(intent, REQUEST_CODE_ANNOUNCEMENT);
                }
            });
        } else {
            current_chat_id = id;
            getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the adapter and msgList fields at click time, so it sees the adapter
                    // that initAdapter builds after this method returns.
                    if(!TextUtils.isEmpty(id)){
                        new ChatBottomDialog(ChatView.this,id,adapter,msgList);
                    }

                }
            });
        }
        setTitle(name);
        initViews();
        initBottomLayout();
        chatMore.setVisibility(View.VISIBLE);
        chatBottomSend.setVisibility(View.GONE);
        groupAnnouncementLayout.setVisibility(View.GONE);
        // controlKeyboardLayout removes any earlier layout listener before adding a new one, so
        // repeated calls from onNewIntent do not pile them up.
        controlKeyboardLayout(rootLayout, chatMainRecyclerView);
        facelayout.bindContentView(chatInputFrame);
    }

    /**
     * 重置
     */
    private void initViews() {
        if (gvLl.getVisibility() == View.VISIBLE) {
            gvLl.setVisibility(View.GONE);
        }
        facelayout.hide();
        chatInputFrame.setVisibility(View.VISIBLE);
        chatBtnRecorder.setVisibility(View.GONE);

    }

    /**
     * Rebuilds moreView from icon and iconName each time; clearing first keeps a second call from
     * doubling the cells, and the keys "image" and "text" must match the from array given to the
     * SimpleAdapter in initAdapter.
     */
    public void initBottomLayout() {
        initViews();
        moreView.clear();
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("image", icon[i]);
            maps.put("text", iconName[i]);
            moreView.add(maps);
        }
    }

    /**
     * Dispatches taps from the message adapter by the code it passes in type: 9 peer avatar, 14
     * own avatar, 4 retry of a failed send, then 3, 7, 10 and 8 for custom bodies and 1, 12 and 13
     * for image and voice. position indexes msgList.
     */
    private void setItemClickListener() {
        adapter.setOnItemClickListener(new ChatMsgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final ImageView voice, View circle, int position, int type) {
                final YWMessage message = msgList.get(position);
                String otherFace = "";
                String otherName = "";
                String toId = "";
                // Looks up the author's stored profile for the name and avatar given to the red
                // packet and card screens; if either is empty a profile fetch starts, and the list
                // is redrawn through runOnUiThread when results arrive because adapter updates
                // must run on the main thread.
                IYWContact contact = AlichatHelper.getInstance().getImCore().getContactService().getContactProfileInfo(
                        message.getAuthorUserId(), getResources().getString(R.string.im_appkey)
                );
                if (contact != null) {
                    otherFace = contact.getAvatarPath();
                    otherName = contact.getShowName();
                }
                if (contact != null && (TextUtils.isEmpty(contact.getShowName()) || TextUtils.isEmpty(contact.getAvatarPath()))) {
                    List<String> userIds = new ArrayList<>();
                    userIds.add(contact.getUserId());
                    AlichatHelper.getInstance().getImCore().getContactService().fetchUserProfiles(userIds, new IWxCallback() {
                        @Override
                        public void onSuccess(Object... arg0) {
                            List<IYWContact> contacts = (ArrayList<IYWContact>) arg0[0];
                            if (contacts.size() > 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    });
                }
                toId = message.getAuthorUserId();
                final int subType = message.getSubType();
                // In a group a manager gets the member action panel and others open the author's
                // home page; toId and id carry the app code prefix, which substring strips to
                // leave the plain user id.
                if (type == 9) {  //对方头像
                    if (isGroup) {
                        if (Boolean.TRUE.equals(isManager)) {
                            BottomGroupPanelDialog bottomGroupPanelDialog =
                                    new BottomGroupPanelDialog(ChatView.this, toId,
                                            id, otherName, isManager, sendCallback);
                            bottomGroupPanelDialog.show();
                        } else {
                            UrlSchemeProxy.userHome(ChatView.this).userId(toId.substring(Ioc.getApplicationContext().getString(R.string.app_code).length())).go();
                        }
                    } else {
                        UrlSchemeProxy.userHome(ChatView.this).userId(id.substring(Ioc.getApplicationContext().getString(R.string.app_code).length())).go();
                    }
                }
                if (type == 14) {  //自己头像
                    UrlSchemeProxy.userHome(ChatView.this).userId(Ioc.get(UserPreference.class).getUserId()).go();
                }
                // Retry builds a fresh message from the failed one by subtype (0 text, 1 image, 2
                // audio, anything else a custom body), sends it after confirmation, then drops the
                // failed one from the list.
                if (type == 4) {  //发送失败，重新发送
                    Ioc.get(IDialog.class).showDialog(ChatView.this, "提示", "确认要重新发送吗？", new DialogCallBack() {
                        @Override
                        public void onClick(int what) {
                            if (what == DialogInterface.BUTTON_POSITIVE) {
                                YWMessage yWMessage = null;
                                if (subType == 0) {
                                    yWMessage = YWMessageChannel.createTextMessage(message.getContent());
                                }
                                if (subType == 1) {
                                    YWImageMessageBody body = (YWImageMessageBody) message.getMessageBody();
                                    // The image is sent again from its BIG_IMAGE path with the
                                    // stored width and height, as an original-resolution jpg.
                                    String path = body.getContent(YWEnum.ShowImageResolutionType.BIG_IMAGE);
                                    int width = body.getWidth();
                                    int height = body.getHeight();
                                    yWMessage = YWMessageChannel.createImageMessage(path,
                                            path, width, height, 0, "jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);

                                }
                                if (subType == 2) {
                                    // Audio is sent again from its content URL with the stored
                                    // play time and file size, as amr.
                                    YWAudioMessageBody body = (YWAudioMessageBody) message.getMessageBody();
                                    String url = body.getContent();
                                    int duration = body.getPlayTime();
                                    int size = body.getFileSize();
                                    yWMessage = YWMessageChannel.createAudioMessage(url, duration, size, "amr");
                                }
                                CustomMessageBody customYWMessage = null;
                                // Custom bodies are rebuilt with the current user as sender:
                                // location copies its coordinates and names, while red packet and
                                // card copy their data JSON as a string.
                                if (subType != 0 && subType != 1 && subType != 2) {
                                    YWMessageBody body = message.getMessageBody();
                                    CustomMessageBody ywMsgBody = CustomMessageBody.unpack(body.getContent());
                                    if (ywMsgBody.getType().equals("location")) {
                                        String lon = ywMsgBody.getData().getString("longtitude");
                                        String lat = ywMsgBody.getData().getString("latitude");
                                        String detail_address = ywMsgBody.getData().getString("detail_address");
                                        String location_name = ywMsgBody.getData().getString("location_name");
                                        customYWMessage = YWMessageUtil.YWMessageLocation("location", lon, lat,
                                                detail_address, location_name, myId, myname, head);
                                    }
                                    if (ywMsgBody.getType().equals("redpacket")) {
                                        String redPack = ywMsgBody.getData().toJSONString();
                                        customYWMessage = YWMessageUtil.YWMessageRedpacket("redpacket", id, name, myId, myname, head, redPack);
                                    }
                                    if (ywMsgBody.getType().equals("card")) {
                                        String cardInfo = ywMsgBody.getData().toJSONString();
                                        customYWMessage = YWMessageUtil.YWMessageCard("card", id, name, myId, myname, head, cardInfo);
                                    }
                                    if (isGroup) {
                                        SendMsgByType.sendCustomGroupMessage(customYWMessage, groupId, sendCallback);
                                    } else {
                                        SendMsgByType.send(customYWMessage, id, sendCallback);
                                    }
                                } else {
                                    if (isGroup) {
                                        SendMsgByType.sendGroupMessage(yWMessage, groupId, sendCallback);
                                    } else {
                                        SendMsgByType.sendMessage(yWMessage, id, sendCallback);
                                    }
                                }
                                // The failed item is removed after the new send is handed off, so
                                // the list shows the new message in its place after
                                // refreshAdapter.
                                msgList.remove(position);
                                adapter.notifyItemRemoved(position);
                                refreshAdapter();
                            }
                        }
                    }).show();
                }
                // Subtypes other than 0, 1 and 2 carry a packed CustomMessageBody; it is unpacked
                // once here for the location, red packet, card and link branches.
                if (subType != 0 && subType != 1 && subType != 2) {
                    YWMessageBody body = message.getMessageBody();
                    CustomMessageBody msgBody = CustomMessageBody.unpack(body.getContent());
                    if (type == 3) {  //位置
                        // Coordinates are stored as strings under "latitude" and "longtitude"
                        // (spelled as written) and parsed here; a non-numeric value throws
                        // NumberFormatException.
                        double lat = Double.parseDouble(msgBody.getData().getString("latitude"));
                        double lon = Double.parseDouble(msgBody.getData().getString("longtitude"));
                        final String title = msgBody.getData().getString("location_name");
                        // When the googleMapKey string resource is non-empty the user picks
                        // between two map apps: index 0 opens Google Maps and any other index
                        // opens ChatMapActivity in watching mode; with an empty key
                        // ChatMapActivity opens directly.
                        if(!TextUtils.isEmpty(getResources().getString(R.string.googleMapKey))){
                            IUtil.hideSoftInput(chatInputFrame);
                            ActionSheet actionSheet = new ActionSheet(ChatView.this);
                            actionSheet.setItems(new String[]{"谷歌地图","百度地图"});
                            actionSheet.show(ChatView.this);
                            actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {

                                @Override
                                public void onAction(Integer index) {
                                    if(index == 0){
                                        openGoogleMap(lat,lon,title);
                                    }else{
                                        Intent intent = new Intent(ChatView.this, ChatMapActivity.class);
                                        intent.putExtra("latitude", lat);
                                        intent.putExtra("longitude", lon);
                                        intent.putExtra("title",title);
                                        intent.putExtra("des", msgBody.getData().getString("detail_address"));
                                        intent.putExtra("isWatching", true);
                                        startActivity(intent);
                                    }
                                }
                            });
                        }else{
                            Intent intent = new Intent(ChatView.this, ChatMapActivity.class);
                            intent.putExtra("latitude", lat);
                            intent.putExtra("longitude", lon);
                            intent.putExtra("title",title);
                            intent.putExtra("des", msgBody.getData().getString("detail_address"));
                            intent.putExtra("isWatching", true);
                            startActivity(intent);
                        }

                    }
                    if (type == 7) {  //红包
                        Intent intent = new Intent(ChatView.this, RedPackOpenActivity.class);
                        Map<String, Object> map = new HashMap<>();
                        map.put("user_head", otherFace);
                        map.put("user_name", otherName);
                        map.put("des", msgBody.getData().getString("des"));
                        map.put("link", msgBody.getData().getString("link"));
                        map.put("id", msgBody.getData().getString("id"));
                        map.put("key", msgBody.getData().getString("key"));
                        map.put("type", msgBody.getData().getString("type"));
                        map.put("user_id", msgBody.getUser().getString("user_id"));
                        map.put("msgId",""+message.getMsgId());
                        // A packet already received, as recorded per message id in
                        // SharedPreferencesUtil, opens its detail page instead of the open screen;
                        // in one-to-one chats a packet the current user sent does the same, found
                        // by comparing user_id with app code plus own user id.
                        if (isGroup) {
                            if (Ioc.get(SharedPreferencesUtil.class).getReceiveState("" + message.getMsgId())) {
                                UrlScheme.toUrl(ChatView.this, "http://apps.example/mag/operative/v1/redPacket/redpacket?id="+msgBody.getData().getString("id"));
                                return;
                            }
                        } else {
                            if (msgBody.getUser().getString("user_id").equals(Ioc.getApplicationContext().getString(R.string.app_code)+Ioc.get(UserPreference.class).getUserId())) {
                                UrlScheme.toUrl(ChatView.this, "http://apps.example/mag/operative/v1/redPacket/redpacket?id="+msgBody.getData().getString("id"));
                                return;
                            } else if (Ioc.get(SharedPreferencesUtil.class).getReceiveState("" + message.getMsgId())) {
                                UrlScheme.toUrl(ChatView.this, "http://apps.example/mag/operative/v1/redPacket/redpacket?id="+msgBody.getData().getString("id"));
                                return;
                            }
                        }
                        ((Message) message).getMsgExInfo().put("hassee", "1");
                        intent.putExtra("infos", new JSONObject(map).toString());
                        startActivityForResult(intent, REQUEST_CODE_RED_PACKET_GET);
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    }
                    // Same flow as red packets: a card already received, or in one-to-one chats
                    // one the current user sent, opens the card receive page, otherwise
                    // TicketOpenActivity opens and returns under REQUEST_CODE_CARD_GET.
                    if (type == 10) {  //卡券
                        Intent intent = new Intent(ChatView.this, TicketOpenActivity.class);
                        Map<String, Object> map = new HashMap<>();
                        map.put("des", msgBody.getData().getString("des"));
                        map.put("id", msgBody.getData().getString("id"));
                        map.put("user_id", msgBody.getUser().getString("user_id"));
                        map.put("user_name", otherName);
                        map.put("link", msgBody.getData().getString("link"));
                        map.put("num", msgBody.getData().getString("num"));
                        map.put("type_text", msgBody.getData().getString("type_text"));
                        map.put("user_head", otherFace);
                        map.put("msgId",""+message.getMsgId());
                        if (isGroup) {
                            if (Ioc.get(SharedPreferencesUtil.class).getReceiveState("" + message.getMsgId())) {
                                UrlScheme.toUrl(ChatView.this, "http://apps.example/mag/user/v1/card/receiveCardView?id=" + msgBody.getData().getString("id"));
                                return;
                            }
                        } else {
                            if (msgBody.getUser().getString("user_id").equals(Ioc.getApplicationContext().getString(R.string.app_code)+Ioc.get(UserPreference.class).getUserId())) {
                                UrlScheme.toUrl(ChatView.this, "http://apps.example/mag/user/v1/card/receiveCardView?id="+msgBody.getData().getString("id"));
                                return;
                            } else if (Ioc.get(SharedPreferencesUtil.class).getReceiveState("" + message.getMsgId())) {
                                UrlScheme.toUrl(ChatView.this, "http://apps.example/mag/user/v1/card/receiveCardView?id="+msgBody.getData().getString("id"));
                                return;
                            }
                        }
                        ((Message) message).getMsgExInfo().put("hassee", "1");

                        intent.putExtra("infos", new JSONObject(map).toString());
                        startActivityForResult(intent, REQUEST_CODE_CARD_GET);
                        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                    }
                    // Opens the link stored in the body's data through UrlScheme.
                    if (type == 8) {
                        UrlScheme.toUrl(ChatView.this, msgBody.getData().getString("link"));
                    }
                } else {
                    if (type == 1) {  //图片
                        YWImageMessageBody body = (YWImageMessageBody) message.getMessageBody();
                        Intent intent = new Intent(ChatView.this, PhotoPagerActivity.class);
                        intent.putExtra("pics", new String[]{message.getContent().startsWith("http") ?
                                body.getContent(YWEnum.ShowImageResolutionType.ORIGINAL_IMAGE) :
                                "file://" + message.getContent()});
                        intent.putExtra("fromChat", "fromChat");
                        startActivity(intent);
                        overridePendingTransition(R.anim.zoomin, R.anim.alpha_out);
                    }
                    if (type == 12) {  //自己的语音播放
                        // The second resource replaces the first and must be an AnimationDrawable,
                        // since getDrawable is cast to one below; any running playback animation
                        // is stopped first so only one bubble animates.
                        voice.setImageResource(R.drawable.chat_voice_me);
                        voice.setImageResource(R.drawable.voice_play_me);
                        if (animation != null) animation.stop();
                        animation = (AnimationDrawable) voice.getDrawable();
                        animation.start();
                        // Clips are kept in the "audio" directory under the md5 of the content
                        // URL, so each clip downloads once and later taps play the stored file.
                        String name = StrUtil.md5(message.getContent());

                        File file = new File(FileUtil.getDir("audio") + "/" + name);

                        if (file.exists()) {
                            MediaPlayerManager.playSound(file.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    // On completion the animation stops, the bubble gets its still
                                    // icon and the list is redrawn.
                                    animation.stop();
                                    voice.setImageResource(R.drawable.record_mine_3);
                                    refreshAdapter();
                                }
                            });
                        } else {
                            final File finalFile = file;
                            // Playback starts only after the download task reports its result.
                            Net.url(message.getContent()).download(file.getAbsolutePath(), new Task() {
                                @Override
                                public void onResult(Object result) {
                                    MediaPlayerManager.playSound(finalFile.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            animation.stop();
                                            voice.setImageResource(R.drawable.record_mine_3);
                                            refreshAdapter();
                                        }
                                    });
                                }
                            });
                        }

                    }
                    if (type == 13) {  //对方语音播放
                        voice.setImageResource(R.drawable.chat_voice_other);
                        voice.setImageResource(R.drawable.voice_play_other);
                        // Hides the unread dot and records both the "hassee" extra and a listened
                        // flag per message id before playing, so the dot stays hidden after
                        // redraws.
                        circle.setVisibility(View.GONE);
                        if (animation != null) animation.stop();
                        ((Message) message).getMsgExInfo().put("hassee", "1");

                        animation = (AnimationDrawable) voice.getDrawable();
                        animation.start();
                        Ioc.get(SharedPreferencesUtil.class).setListenState("" + message.getMsgId(), true);
                        String name = StrUtil.md5(message.getContent());
                        File file = new File(FileUtil.getDir("audio") + "/" + name);

                        if (file.exists()) {
                            MediaPlayerManager.playSound(file.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    animation.stop();
                                    voice.setImageResource(R.drawable.record_others_3);
                                    refreshAdapter();
                                }
                            });
                        } else {
                            final File finalFile1 = file;
                            Net.url(message.getContent()).download(file.getAbsolutePath(), new Task() {
                                @Override
                                public void onResult(Object result) {
                                    MediaPlayerManager.playSound(finalFile1.getAbsolutePath(), new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            animation.stop();
                                            voice.setImageResource(R.drawable.record_others_3);
                                            refreshAdapter();
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Google Maps is launched only when its package is installed, and setPackage keeps the geo
     * intent from going to another app. Example: lat 31.2, lon 121.5 and title "A" give
     * "geo:31.2,121.5?q=A".
     */
    private void openGoogleMap(double lat,double lon,String title) {
        if (isAvilible(this,"com.google.android.apps.maps")){
            Uri gmmIntentUri = Uri.parse("geo:"+lat+","+lon+"?q="+title);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        }else{
            showToast("您尚未安装谷歌地图或地图版本过低");
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public static boolean isAvilible(Context context, String packageName){
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();//用于存储所有已安装程序的包名
        //从pinfo中将包名字逐一取出，压入pName list中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);//判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Handles the bottom bar; voice, keyboard, emoji and more modes are exclusive, so each case
     * hides the other modes' views and shows or hides the soft keyboard.
     */
    @OnClick({R.id.chat_bottom_voice, R.id.chat_bottom_type, R.id.chat_face, R.id.chat_bottom_send, R.id.chat_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_bottom_voice:   //切换到语音输入
                chatBottomType.setVisibility(View.VISIBLE);
                chatBottomVoice.setVisibility(View.GONE);
                chatBtnRecorder.setVisibility(View.VISIBLE);
                chatInputFrame.setVisibility(View.GONE);
                IUtil.hideSoftInput(chatInputFrame);
                facelayout.hide();
                gvLl.setVisibility(View.GONE);
                break;
            case R.id.chat_bottom_type:
                chatInputFrame.setVisibility(View.VISIBLE);
                IUtil.showSoftInput(chatInputFrame);
                facelayout.hide();
                chatBottomVoice.setVisibility(View.VISIBLE);
                chatBottomType.setVisibility(View.GONE);
                chatBtnRecorder.setVisibility(View.GONE);
                gvLl.setVisibility(View.GONE);
                break;
            case R.id.chat_face:
                if (facelayout.isShow()) {
                    facelayout.hide();
                    IUtil.showSoftInput(chatInputFrame);
                } else {
                    IUtil.hideSoftInput(chatInputFrame);
                    facelayout.show();
                    chatBottomVoice.setVisibility(View.VISIBLE);
                    chatBottomType.setVisibility(View.GONE);
                    chatBtnRecorder.setVisibility(View.GONE);
                    chatInputFrame.setVisibility(View.VISIBLE);
                    gvLl.setVisibility(View.GONE);
                }
                break;
            case R.id.chat_bottom_send:    //点击发送消息
                String msg = chatInputFrame.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    showToast("请先输入文字！");
                } else {
                    // The send branch only runs with non-empty text; the message goes to the group
                    // or to the peer id.
                    YWMessage message = YWMessageChannel.createTextMessage(msg);
                    if (isGroup) {
                        SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
                    } else {
                        SendMsgByType.sendMessage(message, id, sendCallback);
                    }
                    // Clearing the input fires the text watcher, which swaps the send button back
                    // to the more button.
                    chatInputFrame.setText("");
                    moveToLast();
                }
                break;
            case R.id.chat_more:
                // The more grid toggles: opening it hides the keyboard and emoji panel and leaves
                // voice mode, closing it brings the keyboard back.
                if (gvLl.getVisibility() == View.GONE) {
                    gvLl.setVisibility(View.VISIBLE);
                    IUtil.hideSoftInput(chatInputFrame);
                    facelayout.hide();
                    if (chatBtnRecorder.getVisibility() == View.VISIBLE) {
                        chatBtnRecorder.setVisibility(View.GONE);
                        chatInputFrame.setVisibility(View.VISIBLE);
                        chatBottomVoice.setVisibility(View.VISIBLE);
                        chatBottomType.setVisibility(View.GONE);
                    }
                } else {
                    gvLl.setVisibility(View.GONE);
                    IUtil.showSoftInput(chatInputFrame);
                    facelayout.hide();
                }
                break;
        }
    }

    /**
     * Sets up pull-to-refresh for history. After a 600 ms delay the loader fetches older messages;
     * on success the list is redrawn and, when n older messages arrived, moveToPosition(n) keeps
     * in view the message that was on top, since it now sits at index n. A null result shows the
     * no-more-messages toast, and an empty list scrolls nowhere.
     */
    private void loadMoreMessage() {
        chatMainRefresh.setColorSchemeResources(R.color.link, R.color.blue,
                R.color.yellow, R.color.red);
        chatMainRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        conversation.getMessageLoader().loadMoreMessage(new IWxCallback() {
                            @Override
                            public void onSuccess(Object... arg0) {
                                refreshAdapter();
                                if (arg0[0] != null) {
                                    int moreSize = ((List) arg0[0]).size();
                                    if (moreSize > 0) {
                                        moveToPosition(moreSize);
                                    }
                                } else {
                                    showToast("没有更多消息了");
                                }
                                // The spinner is turned off here, in the success callback.
                                chatMainRefresh.setRefreshing(false);
                            }

                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onProgress(int i) {

                            }
                        });
                    }
                }, 600);
            }
        });
    }

    /**
     * Fetches the group's announcement and settings with groupid set to id. If isjoin is false a
     * dialog tells the user to sign up first and closes the chat on confirm. The reply also sets
     * isManager, trims the more menu and shows the banner only for an announcement newer than the
     * one last closed.
     */
    private void getAnnouncement() {
        Net net = Net.url("http://apps.example/mag/easemob/ChatGroups/getChatGroupAnnouncement");
        net.param("groupid", id);
        net.showProgress(false);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result arg0) {
                if (arg0.success()) {
                    if(!arg0.getData().getBoolean("isjoin")){
                        IocContainer.getShare().get(IDialog.class).showDialog(getActivity(), "", "无法加入群聊，需要先报名活动哦", "", "确定", new DialogCallBack() {
                            @Override
                            public void onClick(int what) {
                                if (what == DialogInterface.BUTTON_POSITIVE){
                                    finish();
                                }
                            }
                        });
                    }
                    // public_time is parsed as a long; a missing value becomes the text "null" and
                    // Long.valueOf then throws NumberFormatException.
                    String timeStr = String.valueOf(arg0.getData().get("public_time"));
                    isManager = arg0.getData().getBoolean("is_manager");
                    long time = Long.valueOf(timeStr);
                    String redFlag = arg0.getData().getString("is_open_red_package");
                    String ticketFlag = arg0.getData().getString("is_open_coupons");
                    // With all five entries, a "-1" red packet flag removes index 3 (red packet),
                    // leaving camera, album, location, card; a "-1" card flag in the same reply
                    // then removes the last entry.
                    if (redFlag != null && redFlag.equals("-1") && hasRed) {
                        hasRed = false;
                        moreView.remove(moreView.size() - 2);
                    }
                    if (ticketFlag != null && ticketFlag.equals("-1") && hasTicket) {
                        hasTicket = false;
                        moreView.remove(moreView.size() - 1);
                    }
                    simpleAdapter.notifyDataSetChanged();
                    // The stored close time is in milliseconds and is divided by 1000 before the
                    // comparison. Example: stored 5,000,000 ms gives 5,000, so a public_time of
                    // 5,001 shows the banner and 5,000 hides it.
                    if (time > Ioc.get(SharedPreferencesUtil.class).getAnnouncementTime(id) / 1000) {
                        String announcementContent = arg0.getData().getString("announcement");
                        groupAnnouncementContent.setText(announcementContent);
                        groupAnnouncementLayout.setVisibility(View.VISIBLE);
                        // A new announcement clears the looked flag and stores its text per group
                        // id.
                        Ioc.get(SharedPreferencesUtil.class).setAcLooked(id, false);
                        Ioc.get(SharedPreferencesUtil.class).setAnnouncementContent(id, announcementContent);
                    } else {
                        groupAnnouncementLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick(R.id.group_announcement_close)
    void onCloseClick() {
        // Storing the current time as the group's announcement time hides, in later
        // getAnnouncement calls, any announcement not newer than this moment.
        groupAnnouncementLayout.setVisibility(View.GONE);
        Ioc.get(SharedPreferencesUtil.class).setAnnouncementTime(id, System.currentTimeMillis());
        Ioc.get(SharedPreferencesUtil.class).setAcLooked(id, true);

    }

    @OnClick(R.id.group_announcement_layout)
    void onLayoutClick() {
        // Opens the full announcement page for this group.
        UrlSchemeProxy.groupAnnouncement(this).group_id(id).go();
    }

    /**
     * 发送消息框监听
     */
    private void setTextWatcher() {
        // Touching the input closes the grid and emoji panel; returning false lets the EditText
        // still handle the touch itself.
        chatInputFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gvLl.setVisibility(View.GONE);
                facelayout.hide();
                IUtil.showSoftInput(chatInputFrame);
                return false;
            }
        });
        chatInputFrame.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the send button in place of the more button and closes
                // the grid; empty text brings the more button back.
                if (!TextUtils.isEmpty(chatInputFrame.getText().toString()) && chatInputFrame.getText().toString().length() > 0) {
                    initInputView();
                } else {
                    chatMore.setVisibility(View.VISIBLE);
                    chatBottomSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据键盘布局控制列表的位置
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * On every global layout pass, measures how much of the window is covered: if that exceeds the
     * bottom bar height the keyboard counts as open and the list jumps to the last message; an
     * open grid or emoji panel with any height does the same. Any earlier listener is removed
     * first so only one stays registered.
     */
    private void controlKeyboardLayout(final View root, final View hideKeyBoradView) {
        if (keyboardLayoutListener != null) {
            root.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
        keyboardLayoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        // 获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);
                        // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;
                        // Example: a 1920 px root view whose visible frame ends at 1100 leaves 820
                        // px covered; with a 120 px bottom bar that counts as the keyboard being
                        // open.
                        chatllBottomHeight = chatLlBottom.getHeight();

                        // 若不可视区域高度大于底部栏高度，则键盘显示

                        if (rootInvisibleHeight > chatllBottomHeight) {

                            moveToLast();
                        }
                        // two_Heights exceeds the bar height whenever the panel has any height, so
                        // a visible grid keeps the list pinned to the last message on each layout
                        // pass.
                        if (gvLl.getVisibility() == View.VISIBLE) {
                            int gvllHeight = gvLl.getHeight();
                            int two_Heights = chatllBottomHeight + gvllHeight;
                            if (gvLl.getVisibility() == View.VISIBLE
                                    || chatBtnRecorder.getVisibility() == View.VISIBLE
                                    || facelayout.isShow()) {
                                if (two_Heights > chatllBottomHeight) {
                                    moveToLast();
                                }
                            }
                        }
                        if (facelayout.getVisibility() == View.VISIBLE) {
                            int faceHeight = facelayout.getHeight();
                            int two_Heights = chatllBottomHeight + faceHeight;
                            if (gvLl.getVisibility() == View.VISIBLE
                                    || chatBtnRecorder.getVisibility() == View.VISIBLE
                                    || facelayout.isShow()) {
                                if (two_Heights > chatllBottomHeight) {
                                    moveToLast();
                                }
                            }
                        }
                        // Set again on each pass; a touch down on the message list hides the
                        // keyboard, emoji panel and grid, and returning false keeps scrolling
                        // working.
                        hideKeyBoradView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                    IUtil.hideSoftInput(chatInputFrame);
                                    facelayout.hide();
                                    gvLl.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        });
                    }
                };
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * 初始化消息列表和更多菜单的adapter
     */
    private void initAdapter() {
        // Built over the current msgList, id and isGroup, so it must run after mesgListen; the
        // more-menu adapter is also rebuilt here over moreView.
        adapter = new ChatMsgAdapter(this, msgList, id, isGroup);
        chatMainRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chatMainRecyclerView.setAdapter(adapter);
        moveToLast();

        String[] from = {"image", "text"};
        simpleAdapter = new SimpleAdapter(this, moreView, R.layout.input_menu_item,
                from, new int[]{R.id.img_icon, R.id.img_text});
        menuGv.setAdapter(simpleAdapter);
    }

    /**
     * 刷新adapter
     */
    private void refreshAdapter() {
        // Full redraw used whenever message state may have changed; it does not scroll.
        adapter.notifyDataSetChanged();
    }

    /**
     * 将列表定位到指定的item
     *
     * @param n 目标Item索引值
     */
    private void moveToPosition(int n) {
        // Skips the jump when n is past the end; the offset from shiftDistance pushes the item
        // down by 27 dp in the cases it selects.
        int count = adapter.getItemCount();
        if (count > n) {
            moveManager = (LinearLayoutManager) chatMainRecyclerView.getLayoutManager();
            moveManager.scrollToPositionWithOffset(n, shiftDistance(n));
        }
    }

    /**
     * Two-step scroll to the newest message: first the last item goes to the top, then after
     * layout, if its view exists, it is offset by list height minus item height so its bottom
     * meets the list bottom. Example: a 1600 px list and a 200 px item give an offset of 1400. An
     * empty list is left alone.
     */
    private void moveToLast() {
        int count = adapter.getItemCount();
        if (count > 0) {
            moveManager = (LinearLayoutManager) chatMainRecyclerView.getLayoutManager();
            moveManager.scrollToPositionWithOffset(count - 1, 0);
            chatMainRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    View view = moveManager.findViewByPosition(adapter.getItemCount() - 1);
                    if (view != null) {
                        moveManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, chatMainRecyclerView.getMeasuredHeight() - view.getMeasuredHeight());
                    }

                }
            });
        }
    }


    @OnItemClick(R.id.menu_gv)
    void onItemClick(int position) {
        boolean isAll = false;
        if (menuGv.getChildCount() == 5) {
            isAll = true;
        }
        switch (position) {
            case 0:
                openCamera();
                break;
            case 1:
                openPhotoAlbum();
                break;
            case 2:
                openMapView();
                break;
            case 3:
                if (hasRed)
                    openRedPacketActivity();
                if (!isAll && hasTicket)
                    selectCardTicket();
                break;
            case 4:
                if (hasTicket)
                    selectCardTicket();
                break;
        }
    }

    /**
     * 拍照
     */
    private void openCamera() {
        // Does nothing when no app handles image capture. The photo goes to the file from
        // createTakePhotoFile, passed as EXTRA_OUTPUT, so onActivityResult can read it from
        // mCurrentPhotoPath.
        Intent takePhotoIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            File newFile = createTakePhotoFile(); //照片文件
            Uri contentUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //这里传入的是your.real.package.name
                contentUri = FileProvider.getUriForFile(this, "net.duohuo.magapp.jinribeihai.fileprovider", newFile);
            } else {
                contentUri = Uri.fromFile(newFile);
            }
            Log.i("contentUri>>>", "contentUri = " + contentUri.toString());
            // Each app that can take the photo gets write access to the content URI so it can save
            // the image there.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePhotoIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            takePhotoIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(takePhotoIntent, REQUEST_CODE_CAMERA);
        }
    }

    /**
     * 创建用于存放图片的文件
     */
    @NonNull
    private File createTakePhotoFile() {
        // Photos go to the app's external Pictures directory under take_photo, named by the
        // current milliseconds plus "default_image.jpg"; the path is kept in mCurrentPhotoPath for
        // the camera result.
        File imagePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "take_photo");
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        File file = new File(imagePath, System.currentTimeMillis() + "default_image.jpg");
        mCurrentPhotoPath = file.getPath();
        return file;
    }

    /**
     * 相册
     */
    private void openPhotoAlbum() {
        // "single" asks the picker for one image; the result's "result" extra is a JSON array
        // whose first entry is read.
        Intent imageIntent = new Intent(this, PicPickAlbumActivity.class);
        imageIntent.putExtra("single", true);
        startActivityForResult(imageIntent, REQUEST_CODE_PHOTO_ALBUM);
    }

    /**
     * 地图打开位置
     */
    private void openMapView() {
        Intent intent = new Intent(this, ChatMapActivity.class);
        startActivityForResult(intent, REQUEST_CODE_MAP);
    }

    /**
     * 发红包
     */
    private void openRedPacketActivity() {
        Intent it = new Intent(this, RedPackSendActivity.class);
        // The send screen gets type "1" for a group and "2" for a one-to-one chat.
        it.putExtra("type", isGroup ? "1" : "2");
        startActivityForResult(it, REQUEST_CODE_RED_PACKET);
    }

    /**
     * 卡券选择
     */
    private void selectCardTicket() {
        // The card screen opens in "select" mode with "from" set to group or single; the chosen
        // card returns in the "cardinfor" extra.
        String from = isGroup ? "group" : "single";
        Intent it = new Intent(getActivity(), CardPackageActivity.class);
        it.putExtra("type", "select");
        it.putExtra("from", from);
        startActivityForResult(it, REQUEST_CODE_CARD);
    }


    /**
     * 录音监听
     */
    private void setRecorderListener() {
        // Sends each finished recording as an amr audio message. Durations are truncated and
        // raised to at least one second: 0.6 s becomes 1 and 3.9 s becomes 3. The byte size comes
        // from FileInputStream.available on the recorded file; any exception skips the send, but
        // the list still scrolls and redraws.
        chatBtnRecorder.setFinishRecorderCallBack(new AudioRecorderButton.AudioFinishRecorderCallBack() {
            @Override
            public void onFinish(float seconds, String filePath) {


                int time = (int) seconds;
                if (time < 1) time = 1;
                File file = new File(filePath);
                String path = file.toString();
                try {
                    FileInputStream fis = new FileInputStream(new File(path));
                    int size = fis.available();
                    YWMessage message = YWMessageChannel.createAudioMessage(path, time, size, "amr");
                    if (isGroup) {
                        SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
                    } else {
                        SendMsgByType.sendMessage(message, id, sendCallback);
                    }
                } catch (Exception e) {
                }
                moveToLast();
                refreshAdapter();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK. The camera branch needs no data because the photo was written to
        // mCurrentPhotoPath; every other branch requires a non-null data intent.
        if (resultCode == RESULT_OK)   // 成功
        {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // The resized copy is written next to the photo by appending "temp.jpg" to its
                // path.
                String path = mCurrentPhotoPath + "temp.jpg";
                File file = new File(mCurrentPhotoPath);
                try {
                    FileInputStream fis = new FileInputStream(file);
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // inJustDecodeBounds reads only width and height without loading the pixels.
                    option.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(fis, null, option);
                    //只解码尺寸，得到原始的width和height

                    int width = option.outWidth;              //原始的width和height
                    int height = option.outHeight;
                    float wtoh = (float) width / height;

                    // Ratios from 0.28 up to 1, and 3.5 or more, cap the height at 1028; ratios
                    // under 0.28 or between 1 and 3.5 cap the width at 1028, keeping the aspect
                    // ratio. Example: 3000x4000 (0.75) becomes 771x1028 and 4000x3000 (1.33)
                    // becomes 1028x771.
                    if (!(wtoh < 0.28 || (wtoh > 1 && wtoh < 3.5))) {
                        if (height > 1028) {
                            width = (int) ((float) width / (float) height * 1028.0F);
                            height = 1028;
                        } else {
                            //不用调整
                        }
                    } else {
                        if (width > 1028) {
                            height = (int) ((float) height / (float) width * 1028.0F);
                            width = 1028;
                        } else {
                            //不用调整
                        }
                    }

                    // The image is loaded, scaled to the computed size, rotated by its EXIF
                    // orientation and saved as a quality-90 JPEG before the copy is sent as an
                    // original-resolution image.
                    Bitmap bitmap = PhotoUtil.getLocalImage(new File(mCurrentPhotoPath), width, height);

                    bitmap = ImageUtil.zoomBitmap(bitmap, width, height);
                    int orientation = ImageUtil.getExifOrientation(mCurrentPhotoPath);
                    bitmap = ImageUtil.rotateBitmap(orientation, bitmap);
                    File temp = new File(path);
                    PhotoUtil.compressImage(bitmap, temp, 90);

                    YWMessage message = YWMessageChannel.createImageMessage(path, path, width, height, 0, "jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);
                    if (isGroup) {
                        SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
                    } else {
                        SendMsgByType.sendMessage(message, id, sendCallback);
                    }
                    adapter.notifyDataSetChanged();
                    moveToLast();
                } catch (Exception e) {
                }
            }
            if (data != null) {
                if (requestCode == REQUEST_CODE_PHOTO_ALBUM) {
                    JSONArray jsonArray = JSONArray.parseArray(data.getStringExtra("result"));
                    String path = jsonArray.getString(0);
                    // Picked images are written as a new file in the app's Pictures directory,
                    // named by the current milliseconds plus "temp.jpg".
                    String temppath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + "temp.jpg").getPath();
                    File file = new File(path);
                    try {
                        FileInputStream fis = new FileInputStream(file);
                        BitmapFactory.Options option = new BitmapFactory.Options();
                        option.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(fis, null, option);
                        //只解码尺寸，得到原始的width和height

                        int width = option.outWidth;              //原始的width和height
                        int height = option.outHeight;
                        float wtoh = (float) width / height;

                        // Same ratio rule as the camera branch.
                        if (!(wtoh < 0.28 || (wtoh > 1 && wtoh < 3.5))) {
                            if (height > 1028) {
                                width = (int) ((float) width / (float) height * 1028.0F);
                                height = 1028;
                            } else {
                                //不用调整
                            }
                        } else {
                            if (width > 1028) {
                                height = (int) ((float) height / (float) width * 1028.0F);
                                width = 1028;
                            } else {
                                //不用调整
                            }
                        }

                        Bitmap bitmap = PhotoUtil.getLocalImage(new File(path), width, height);

                        bitmap = ImageUtil.zoomBitmap(bitmap, width, height);
                        int orientation = ImageUtil.getExifOrientation(path);
                        bitmap = ImageUtil.rotateBitmap(orientation, bitmap);
                        File temp = new File(temppath);
                        PhotoUtil.compressImage(bitmap, temp, 90);

                        YWMessage message = YWMessageChannel.createImageMessage(temppath, temppath, width, height, 0, "jpg", YWEnum.SendImageResolutionType.ORIGINAL_IMAGE);

                        if (isGroup) {
                            SendMsgByType.sendGroupMessage(message, groupId, sendCallback);
                        } else {
                            SendMsgByType.sendMessage(message, id, sendCallback);
                        }
                        adapter.notifyDataSetChanged();
                        moveToLast();
                    } catch (Exception e) {
                    }
                }
                if (requestCode == REQUEST_CODE_MAP) {  //地图自定义消息
                    // Missing coordinates default to 0 and a missing place title to a fixed label;
                    // YWMessageLocation takes longitude before latitude, both as strings.
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String detail_address = data.getStringExtra("address");
                    String location_name = data.getStringExtra("addressTitle");
                    if (location_name == null) location_name = "地理位置";
                    CustomMessageBody msgBody = YWMessageUtil.YWMessageLocation("location", longitude + "", latitude + "",
                            detail_address, location_name, myId, myname, head);

                    if (isGroup) {
                        SendMsgByType.sendCustomGroupMessage(msgBody, groupId, sendCallback);
                    } else {
                        SendMsgByType.send(msgBody, id, sendCallback);
                    }
                    moveToLast();
                }

                if (requestCode == REQUEST_CODE_RED_PACKET) {  //红包自定义消息
                    // The red packet screen returns its data under the "readPack" key, spelled as
                    // written.
                    String redPack = data.getStringExtra("readPack");
                    CustomMessageBody msgBody = YWMessageUtil.YWMessageRedpacket("redpacket", id, name, myId, myname, head, redPack);
                    if (isGroup) {
                        SendMsgByType.sendCustomGroupMessage(msgBody, groupId, sendCallback);
                    } else {
                        SendMsgByType.send(msgBody, id, sendCallback);
                    }
                    moveToLast();
                }
                if (requestCode == REQUEST_CODE_CARD) {  //卡券自定义消息
                    String cardInfo = data.getStringExtra("cardinfor");

                    CustomMessageBody msgBody = YWMessageUtil.YWMessageCard("card", id, name, myId, myname, head, cardInfo);
                    if (isGroup) {
                        SendMsgByType.sendCustomGroupMessage(msgBody, groupId, sendCallback);
                    } else {
                        SendMsgByType.send(msgBody, id, sendCallback);
                    }
                    refreshAdapter();
                    moveToLast();
                }
                if (requestCode == REQUEST_CODE_RED_PACKET_GET) {
                    // After a red packet is opened, a redpacket_tips message names the packet's
                    // sender from infos and the current user by plain user id, not by the prefixed
                    // myId.
                    String infos = data.getStringExtra("infos");
                    JSONObject jo = JSON.parseObject(infos);
                    CustomMessageBody msgBody = YWMessageUtil.YWMessageRedpacketTips("redpacket_tips", jo.getString("user_id"), jo.getString("user_name"),
                            jo.getString("link"), "" + Ioc.get(UserPreference.class).getUserId(), myname, head);
                    if (isGroup) {
                        SendMsgByType.sendCustomGroupMessage(msgBody, groupId, sendCallback);
                    } else {
                        SendMsgByType.send(msgBody, id, sendCallback);
                    }
                    moveToLast();
                }
                if (requestCode == REQUEST_CODE_CARD_GET) {
                    String infos = data.getStringExtra("infos");
                    JSONObject jo = JSON.parseObject(infos);
                    // Card counterpart of the red packet tip, built the same way from the returned
                    // infos.
                    CustomMessageBody msgBody = YWMessageUtil.YWMessageCardTips("card_tips", jo.getString("user_id"), jo.getString("user_name"),
                            jo.getString("link"), "" + Ioc.get(UserPreference.class).getUserId(), myname, head);
                    if (isGroup) {
                        SendMsgByType.sendCustomGroupMessage(msgBody, groupId, sendCallback);
                    } else {
                        SendMsgByType.send(msgBody, id, sendCallback);
                    }
                    moveToLast();
                }
                if (requestCode == REQUEST_CODE_ANNOUNCEMENT) {
                    // The banner is fetched again, and only a group manager sends the new text to
                    // the group as an announcement message.
                    getAnnouncement();
                    CustomMessageBody msgBody = YWMessageUtil.YWMessageNotice("announcement", data.getStringExtra("announcement"));
                    if (isGroup && isManager)
                        SendMsgByType.sendCustomGroupMessage(msgBody, groupId, sendCallback);
                }
            }
        }
    }

    /**
     * 输入框有内容时显示发送按钮
     */
    private void initInputView() {
        chatMore.setVisibility(View.GONE);
        chatBottomSend.setVisibility(View.VISIBLE);
        gvLl.setVisibility(View.GONE);
    }

    //如果在底部
    private void judgeOnBottom() {
        // Redraws for the new messages; at the bottom it scrolls to the first unseen one,
        // otherwise it shows the counter bar. Example: with 30 messages and msgCount 3 it scrolls
        // to position 27.
        refreshAdapter();
        if (isOnBottom) {
            chatMainRecyclerView.smoothScrollToPosition(msgList.size() - msgCount);
            chatMessage.setVisibility(View.GONE);
        } else { //不在最底部
            chatMessage.setVisibility(View.VISIBLE);
            chatMessageTv.setText(msgCount + "条新消息");
        }
    }

    @OnClick(R.id.chat_message)
    public void unReadMsgClick(View v) {
        // Jumps to the first of the msgCount unseen messages and hides the bar; msgCount itself is
        // reset when the scroll comes to rest at the bottom.
        chatMainRecyclerView.smoothScrollToPosition(msgList.size() - msgCount);
        chatMessage.setVisibility(View.GONE);
    }


    /**
     * Offset used by moveToPosition: 27 dp when message n has a predecessor less than five minutes
     * apart and isShowTimeType accepts it, otherwise 0. Example: messages 4 minutes apart give 27
     * dp, 6 minutes apart give 0.
     */
    private int shiftDistance(int n) {   //调整Item的距离，n为item的position
        int distance = 0;
        YWMessage msg = msgList.get(n);
        if (n > 0) {
            YWMessage beforeMsg = msgList.get(n - 1);
            if (isCloseEnough(msg.getTimeInMillisecond(), beforeMsg.getTimeInMillisecond())) {
                if (isShowTimeType(msg)) {
                    distance = IUtil.dip2px(getActivity(), 27);
                }
            }
        }
        return distance;
    }

    /**
     * True for subtypes 0, 1 and 2 and for custom bodies of type location, redpacket or card; a
     * body that fails to unpack leaves the result false.
     */
    private boolean isShowTimeType(YWMessage message) {
        boolean result = false;
        int subType = message.getSubType();
        if (subType == 0 || subType == 1 || subType == 2) {
            result = true;
        } else if (subType == 66 || subType == 17) {
            try {
                YWMessageBody body = message.getMessageBody();
                CustomMessageBody msgBody = CustomMessageBody.unpack(body.getContent());
                String type = msgBody.getType();
                if (type.equals("location")) {
                    result = true;
                } else if (type.equals("redpacket")) {
                    result = true;
                } else if (type.equals("card")) {
                    result = true;
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Compares the absolute difference with 300000 ms. Example: 1,000,000 and 1,200,000 differ by
     * 200,000, so the result is true.
     */
    private boolean isCloseEnough(long a, long b) {
        long subtract = a - b;
        if (subtract < 0) {
            subtract = -subtract;
        }
        if (subtract < 5 * 60 * 1000) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Drops the local welcome message, resets current_chat_id, marks the conversation read and
        // removes the listeners that mesgListen registered; the audio state listener is cleared so
        // the recorder keeps no callback into this activity.
        super.onDestroy();
        msgList.remove(welmessage);
        current_chat_id = "nobody";
        if (conversationService != null && conversation != null) {
            conversationService.markReaded(conversation);
            conversation.getMessageLoader().removeMessageListener(iywMessageListener);
            if (isGroup) {
                conversationService.removeTribePushListener(tribePushListener);
            } else {
                conversationService.removeP2PPushListener(iywp2PPushListener);
            }
        }
        if (AudioManager.mInstance != null)
            AudioManager.mInstance.mAudioStateListener = null;
    }
}
