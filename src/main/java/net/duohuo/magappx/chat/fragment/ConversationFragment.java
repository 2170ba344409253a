/*
 * Builds the chat tab's conversation list by merging IM conversations that have a latest message
 * with community-assistant messages stored in the local database, sorting them newest first, and
 * pushing the summed unread count to the host activity's message tab badge. onActivityCreated
 * wires the header shortcuts, the adapter, row clicks and a "refresh_msg_count" event listener.
 * After that, onResume, onHiddenChanged, refresh and the event all rebuild the list through
 * setStatus, and isHidden keeps the resume and event paths from rebuilding while the tab is
 * hidden. The adapter holds the same conversationList instance, so setStatus refills that list in
 * place and then notifies the adapter.
 */
package net.duohuo.magappx.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.PushRecordActivity;
import net.duohuo.magappx.chat.adapter.ConversationAdapter;
import net.duohuo.magappx.chat.bean.CommunityDbBean;
import net.duohuo.magappx.chat.bean.ConversationListBean;
import net.duohuo.magappx.chat.util.ConversationUtils;
import net.duohuo.magappx.chat.util.CustomerDialog;
import net.duohuo.magappx.chat.util.ReceiveMsgListener;
import net.duohuo.magappx.chat.view.ListSlideView;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

/**
 * Chat tab showing the conversation list with a header of shortcut rows; the list body is filled
 * through setStatus.
 */
public class ConversationFragment extends TabFragment  {

    /**
     * Bound by ButterKnife in onCreateView, so it is non-null from onActivityCreated on; adapter
     * position 0 is the header view added in initView.
     */
    @BindView(R.id.list)
    ListSlideView listView;
    private View headView;
    private ConversationAdapter conversationAdapter;
    /**
     * Created in initView; refresh shows it and every setStatus call dismisses it, whether or not
     * it is showing.
     */
    private CustomerDialog mDialog;
    private boolean isBack;
    /**
     * The adapter is built on this exact instance, so it must be cleared and refilled rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<ConversationListBean> conversationList = new ArrayList<ConversationListBean>();

    /**
     * Cast from getActivity() in initView; setStatus reads its msgTab to set the unread badge.
     */
    private IndexTabActivity activity;
    private ReceiveMsgListener msgListener = new ReceiveMsgListener();
    /**
     * Holds the row most recently tapped, looked up from conversationList in the click listener.
     */
    private ConversationListBean bean;

    EventBus bus;
    UserPreference preference;

    public ConversationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coversation, null);
        // Binding must happen here, before onActivityCreated, because initView and setOnClick use
        // listView.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView adds the header before setAdapter runs, and it creates mDialog and activity,
        // which setStatus needs before the event listener can call it.
        initView();
        setAdapter();
        preference = Ioc.get(UserPreference.class);

        setOnClick();
        bus = Ioc.get(EventBus.class);
        // The listener is registered under this class's simple name; it rebuilds the list only
        // while the tab is visible.
        bus.registerListener("refresh_msg_count", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                if (!isHidden) {
                    setStatus();
                }
                return super.doInUI(event);
            }
        });

    }

    /**
     * 登录时按最后一条消息的时间列出会话, 未登录时列表为空; 关掉 refresh 的加载框, 更新消息 tab 的角标
     */
    private void setStatus() {
        // Clearing first means a logged-out user sees an empty list rather than stale rows.
        conversationList.clear();
        if (UserApi.checkLogin()) {
            conversationList.addAll(getAllConversations());
            sortConversationByLastTime(conversationList);
        }
        conversationAdapter.notifyDataSetChanged();
        mDialog.dismiss();
        // The badge total comes from a second full query of the IM SDK and the database, not from
        // the list that was just built.
        activity.msgTab.setUnReadCount(getUnreadMsgCountTotal());
    }

    /**
     * 各会话的未读数之和, 每次从 IM 与本地存的社区助手消息算出(消息 tab 没打开过也对)
     */
    public int getUnreadMsgCountTotal() {
        // For example, IM conversations with 3 and 0 unread plus an assistant with 2 unread rows
        // give 5; logged out always gives 0.
        int unreadMsgCountTotal = 0;
        if (UserApi.checkLogin()) {
            for (ConversationListBean item : getAllConversations()) {
                unreadMsgCountTotal += item.unreadCount;
            }
        }
        return unreadMsgCountTotal;
    }

    /**
     * 点一行像通知那样打开单聊、群聊(group 为 "true"), 或社区助手
     */
    private void setOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 位置 0 是列表头
                if (position == 0) {
                    return;
                }
                // The header takes adapter position 0, so position 3 maps to conversationList
                // index 2.
                bean = conversationList.get(position - 1);
                if (bean.assistant) {
                    // Assistant rows carry the assistant_id as their id and open through the URL
                    // scheme instead of ChatView.
                    UrlSchemeProxy.assistant(getActivity()).id(bean.id).go();
                    return;
                }
                Intent intent = new Intent(getActivity(), ChatView.class);
                intent.putExtra("id", bean.id);
                intent.putExtra("name", bean.name);
                // The "group" extra is only added for group chats and carries the string "true",
                // not a boolean.
                if (bean.group) {
                    intent.putExtra("group", "true");
                }
                startActivity(intent);
            }
        });
    }

    private void intentToLogin() {
        UrlSchemeProxy.login(getActivity()).go();
    }

    /**
     * Starts false and changes only in onHiddenChanged; onResume and the event listener check it
     * before rebuilding.
     */
    private boolean isHidden = false;

    private void initView() {
        mDialog = new CustomerDialog(getActivity(), "加载中...");
        isBack = false;
        // The host must be an IndexTabActivity, or this cast throws ClassCastException.
        activity = (IndexTabActivity) getActivity();
        //标识聊天页面
        Ioc.get(SharedPreferencesUtil.class).setChatting(true);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.conversation_head_view, null);

        headView.findViewById(R.id.layout_notify).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 系统通知
                UrlSchemeProxy.systemNotify(getActivity()).go();

            }
        });
        headView.findViewById(R.id.layout_chatApplication).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 申请列表
                UrlSchemeProxy.chatApply(getActivity()).go();

            }
        });

        headView.findViewById(R.id.layout_friend).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 好友动态
                UrlSchemeProxy.friendTimeline(getActivity()).userId(Ioc.get(UserPreference.class).getUserId()).title("好友动态").go();
                Ioc.get(SharedPreferencesUtil.class).setFriendClickTime(System.currentTimeMillis());

            }
        });

        headView.findViewById(R.id.layout_visitor).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 访客列表
                UrlSchemeProxy.visitorlist(getActivity()).go();

            }
        });

        headView.findViewById(R.id.layout_nearby).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 附近的人
                UrlSchemeProxy.nearby(getActivity()).go();
            }
        });
        headView.findViewById(R.id.layout_pushRecord).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // 推送记录
                startActivity(new Intent(getActivity(), PushRecordActivity.class));
            }
        });
        // The header is added here, before setAdapter is called from onActivityCreated.
        listView.addHeaderView(headView);

    }
    @OnClick(R.id.nav_action)
    public void onNavActionClick(View view) {
        if (!UserApi.checkLogin()) {
            intentToLogin();
        } else {
            UrlSchemeProxy.contactIndex(getActivity()).go();
        }

    }
    private void setAdapter() {
        // 没有 adapter 时 ListView 不显示列表头(快捷入口)
        listView.setAdapter(conversationAdapter = new ConversationAdapter(conversationList));
    }

    /**
     * 有消息的 IM 会话(单聊、群聊)各一项, 本地存有消息的社区助手(按 assistant_id)各一项
     */
    private List<ConversationListBean> getAllConversations() {
        // Builds a fresh list on each call. IM entries come first, then assistants, and setStatus
        // sorts them afterwards.
        List<ConversationListBean> list = new ArrayList<>();
        YWIMCore imCore = AlichatHelper.imCore;
        // With no IM core, only assistant entries are returned.
        if (imCore != null) {
            for (YWConversation conversation : imCore.getConversationService().getConversationList()) {
                YWMessage message = conversation.getLatestMessage();
                // Conversations with no latest message get no row.
                if (message == null) {
                    continue;
                }
                ConversationListBean item = new ConversationListBean();
                String conversationId = conversation.getConversationId();
                // An id such as "tribe12345" marks a group chat: its id becomes "12345", which is
                // parsed as a long to look up the tribe name.
                item.group = conversationId.startsWith("tribe");
                if (item.group) {
                    item.id = conversationId.substring("tribe".length());
                    YWTribe tribe = imCore.getTribeService().getTribe(Long.parseLong(item.id));
                    // If the tribe is not found, its id is shown as the name.
                    item.name = tribe == null ? item.id : tribe.getTribeName();
                } else {
                    item.id = conversationId;
                    // Single-chat profiles are looked up with the app key from resources; without
                    // a profile, the id is the name and there is no avatar.
                    IYWContact contact = imCore.getContactService().getContactProfileInfo(item.id, Ioc.getApplicationContext().getString(R.string.im_appkey));
                    item.name = contact == null ? item.id : contact.getShowName();
                    item.head = contact == null ? null : contact.getAvatarPath();
                }
                // For group chats the group id is passed so the preview gets a sender-name prefix;
                // single chats pass "" to skip that. The adapter is passed so a profile fetched
                // later can redraw the list.
                item.content = ConversationUtils.getMessageType(message, item.group ? item.id : "", conversationAdapter, getActivity());
                item.time = message.getTimeInMillisecond();
                item.unreadCount = conversation.getUnreadCount();
                list.add(item);
            }
        }
        // 新的在前, 每个助手的第一条即最后一条消息
        Map<Integer, ConversationListBean> assistants = new HashMap<>();
        // Rows come newest first, so the row that creates an entry supplies its content and time.
        for (CommunityDbBean row : Ioc.get(DhDB.class).queryList(CommunityDbBean.class, "1=1 order by create_time desc")) {
            ConversationListBean item = assistants.get(row.assistant_id);
            if (item == null) {
                item = new ConversationListBean();
                item.assistant = true;
                item.id = String.valueOf(row.assistant_id);
                item.name = "社区助手";
                // Picture rows show a picture label; JSON rows show the "content" field parsed
                // with fastjson; other rows show the raw content.
                item.content = row.is_pic == 1 ? "[图片]" : row.is_json == 1 ? JSON.parseObject(row.content).getString("content") : row.content;
                item.time = row.create_time;
                assistants.put(row.assistant_id, item);
                list.add(item);
            }
            // The head is the assistant_head of the newest row where it is non-null, because later
            // rows fill it only while it is still null.
            if (item.head == null) {
                item.head = row.assistant_head;
            }
            // Every unread row of that assistant counts; for example, rows with is_read 0, 1, 0
            // give 2.
            if (row.is_read == 0) {
                item.unreadCount++;
            }
        }
        return list;
    }


    private void sortConversationByLastTime(List<ConversationListBean> conversationList) {
        Collections.sort(conversationList, new Comparator<ConversationListBean>() {
            @Override
            public int compare(ConversationListBean a, ConversationListBean b) {
                // Arguments are swapped for a descending order: times 100 and 200 give
                // Long.compare(200, 100) > 0, so the 200 entry comes first. Long.compare also
                // avoids the overflow of subtracting longs.
                return Long.compare(b.time, a.time);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the chatting flag set in initView.
        Ioc.get(SharedPreferencesUtil.class).setChatting(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isBack = true;
        // Skipped while hidden, since onHiddenChanged rebuilds the list when the tab is shown
        // again.
        if (!isHidden) {
            setStatus();
            new UserApi(getActivity()).obtainAssistantMsg();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored before rebuilding so the event listener and onResume see the current visibility.
        this.isHidden = hidden;
        if (!hidden) {
            setStatus();
            new UserApi(getActivity()).obtainAssistantMsg();
        }
    }

    @Override
    public void refresh() {
        // Scrolls to the top and shows the loading dialog, which setStatus dismisses.
        listView.smoothScrollToPosition(0);
        mDialog.show();
        setStatus();
    }
}
