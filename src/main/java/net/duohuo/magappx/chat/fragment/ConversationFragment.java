package net.duohuo.magappx.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.activity.PushRecordActivity;
import net.duohuo.magappx.chat.adapter.ConversationAdapter;
import net.duohuo.magappx.chat.bean.ConversationListBean;
import net.duohuo.magappx.chat.util.CustomerDialog;
import net.duohuo.magappx.chat.util.ReceiveMsgListener;
import net.duohuo.magappx.chat.view.ListSlideView;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

/**
 * Chat tab showing the conversation list with a header of shortcut rows; the list body is filled
 * through setStatus, which currently does nothing.
 */
public class ConversationFragment extends TabFragment  {

    @BindView(R.id.list)
    ListSlideView listView;
    private View headView;
    private ConversationAdapter conversationAdapter;
    private CustomerDialog mDialog;
    private boolean isBack;
    private List<ConversationListBean> conversationList = new ArrayList<ConversationListBean>();

    private IndexTabActivity activity;
    private ReceiveMsgListener msgListener = new ReceiveMsgListener();
    private ConversationListBean bean;

    EventBus bus;
    UserPreference preference;

    public ConversationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_coversation, null);
        // Binding must happen here, before onActivityCreated, because initView uses listView.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView comes before setAdapter because the header is added to listView in initView.
        initView();
        setAdapter();
        preference = Ioc.get(UserPreference.class);

        setOnClick();
        bus = Ioc.get(EventBus.class);
        // Registered under the simple class name as the tag; the refresh is skipped while the tab
        // is hidden, and onHiddenChanged catches up when it becomes visible.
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

    private void setStatus() {

    }

    /**
     * Always returns 0 as written.
     */
    public int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;

        return unreadMsgCountTotal;
    }

    private void setOnClick() {

    }

    private void intentToLogin() {
        UrlSchemeProxy.login(getActivity()).go();
    }

    /**
     * Tracks hidden state for the message count listener and onResume, since a hidden tab fragment
     * still receives those calls.
     */
    private boolean isHidden = false;

    private void initView() {
        mDialog = new CustomerDialog(getActivity(), "加载中...");
        isBack = false;
        // The cast throws if the fragment is hosted by any activity other than IndexTabActivity.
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
                // Stores the click time, presumably so a newer friend update can be compared
                // against it.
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
        // Adds the header rows above the conversation items, so conversation positions are offset
        // by one.
        listView.addHeaderView(headView);

    }
    @OnClick(R.id.nav_action)
    public void onNavActionClick(View view) {
        // Contacts need a logged-in user; otherwise the login screen opens instead.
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

    private List<ConversationListBean> getAllConversations() {
        List<ConversationListBean> list = new ArrayList<>();

        return list;
    }


    private void sortConversationByLastTime(List<ConversationListBean> conversationList) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ioc.get(SharedPreferencesUtil.class).setChatting(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on the first resume and never cleared here.
        isBack = true;
        if (!isHidden) {
            setStatus();
            new UserApi(getActivity()).obtainAssistantMsg();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored first so that listener callbacks arriving later see the current visibility.
        this.isHidden = hidden;
        if (!hidden) {
            setStatus();
            new UserApi(getActivity()).obtainAssistantMsg();
        }
    }

    @Override
    public void refresh() {
        // Scrolls to the top and shows the loading dialog. Nothing shown here dismisses the
        // dialog, and setStatus is empty.
        listView.smoothScrollToPosition(0);
        mDialog.show();
        setStatus();
    }
}
