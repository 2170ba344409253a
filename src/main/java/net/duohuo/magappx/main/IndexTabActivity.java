/*
 * Hosts the app's bottom tabs and routes links into the rest of the app. onCreate first reconnects
 * a saved login to chat, then builds four tabs through a TabBuilder whose select override keeps
 * the slide bar in step with the home tab. It then wires two event bus listeners (a chat message
 * refires refresh_msg_count, which repaints the message badge) and registers the push broadcast
 * receiver. Last, it opens the toUrl extra. onNewIntent opens links delivered to an existing
 * instance, and onDestroy undoes each registration using the same keys.
 */
package net.duohuo.magappx.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.chat.fragment.ConversationFragment;
import net.duohuo.magappx.circle.circle.CircleFragmentGroup;
import net.duohuo.magappx.circle.show.ShowListFragment;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.index.IndexFragment;
import net.duohuo.magappx.main.indextab.TabBuilder;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.indextab.TabView;

/**
 * 首页: 底部 tab(首页、圈子、广场、消息)。启动时打开 toUrl;
 * 前台收到推送(广播 包名+"push")时弹框, 确认后打开推送的 link
 */
@SchemeName("mainIndex")
public class IndexTabActivity extends MagBaseActivity {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so a
     * newer instance created before the old one is destroyed keeps its reference.
     */
    public static Activity mainActivity;

    /**
     * Visible only while the selected tab's fragment is an IndexFragment; the select override
     * below sets this on every tab change, including the first.
     */
    public View slideBarV;

    /**
     * Filled from the launching intent's "toUrl" extra (the launch ad passes its link this way);
     * opened once, at the very end of onCreate.
     */
    @Extra
    String toUrl;

    /**
     * The fourth tab, so it is child 3 of tab_bar; its badge is repainted only by the
     * refresh_msg_count listener.
     */
    public TabView msgTab;

    /**
     * Taken from Ioc in onCreate; onDestroy unregisters through it with the same simple-class-name
     * key used for registering.
     */
    EventBus bus;

    /**
     * Expects a "link" extra and a "msg" extra holding JSON with "title" and "text"; the dialog
     * only asks, and the link is opened only on the positive button.
     */
    BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Final so the dialog callback can still read it after onReceive has returned.
            final String link = intent.getStringExtra("link");
            JSONObject msg = JSON.parseObject(intent.getStringExtra("msg"));
            Ioc.get(IDialog.class).showDialog(getActivity(), msg.getString("title"), msg.getString("text"), new DialogCallBack() {
                @Override
                public void onClick(int which) {
                    // Any other button leaves the activity where it is.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        toUrl(link);
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNavigatorBar(false);
        setContentView(R.layout.activity_index_tab);
        mainActivity = this;
        // 重启后保存的登录也要连上聊天、取社区助手的新消息(只有 loginSuccess 才做)
        if (UserApi.checkLogin()) {
            UserApi userApi = new UserApi(this);
            userApi.loginChat();
            userApi.obtainAssistantMsg();
        }
        // 首页左上角进入我的(只在首页 tab 显示, 不盖住其他 tab 的控件)
        slideBarV = findViewById(R.id.slide_bar);
        slideBarV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.userInfo(IndexTabActivity.this).go();
            }
        });
        // Overriding select, rather than listening elsewhere, means the programmatic select on the
        // next line also updates the slide bar, not just user clicks.
        TabBuilder builder = new TabBuilder(this, (ViewGroup) findViewById(R.id.tab_bar), (ViewGroup) findViewById(R.id.tab_content)) {
            @Override
            public void select(TabView tabView) {
                super.select(tabView);
                slideBarV.setVisibility(tabView.getFragment() instanceof IndexFragment ? View.VISIBLE : View.GONE);
            }
        };
        // addTab order fixes tab_bar child order: 0 home, 1 circle, 2 square, 3 messages.
        // Selecting the first tab here creates IndexFragment before any other tab fragment exists.
        builder.select(builder.addTab(android.R.drawable.ic_menu_view, android.R.drawable.ic_menu_view, "首页", IndexFragment.class));
        builder.addTab(android.R.drawable.ic_menu_agenda, android.R.drawable.ic_menu_agenda, getString(R.string.tab_circle), CircleFragmentGroup.class);
        builder.addTab(android.R.drawable.ic_menu_gallery, android.R.drawable.ic_menu_gallery, getString(R.string.tab_mid), ShowListFragment.class);
        msgTab = builder.addTab(android.R.drawable.ic_dialog_email, android.R.drawable.ic_dialog_email, "消息", ConversationFragment.class);
        // With this flag, a tap while logged out opens the login screen instead of switching tabs.
        msgTab.needLogin = true;
        bus = Ioc.get(EventBus.class);
        bus.registerListener("refresh_msg_count", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // The unread total comes from the conversation fragment. setUnReadCount shows
                // "99+" above 99, an empty dot for -10, and hides the badge at 0.
                msgTab.setUnReadCount(((ConversationFragment) msgTab.getFragment()).getUnreadMsgCountTotal());
                return super.doInUI(event);
            }
        });
        // 前台收到聊天消息(AlichatHelper): 会话列表和角标跟着刷新
        bus.registerListener(API.Event.chat_msg_come, getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // Forwarding to refresh_msg_count keeps the badge update in the single listener
                // above.
                bus.fireEvent(API.Event.refresh_msg_count);
                return true;
            }
        });
        // The action is this app's package name plus "push", so the push sender must build the
        // same string.
        IntentFilter filter = new IntentFilter(getPackageName() + "push");
        // RECEIVER_NOT_EXPORTED exists only from TIRAMISU on, so older versions fall back to the
        // permission-guarded overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(pushReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Only a sender signed like this app holds the permission, so other apps' broadcasts are not received.
            registerReceiver(pushReceiver, filter, getPackageName() + ".permission.PUSH", null);
        }
        // Runs after the tabs, listeners and receiver exist, so the screen opened on top has a
        // complete home behind it.
        toUrl(toUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the new intent directly; the @Extra field keeps its value from creation.
        toUrl(intent.getStringExtra("toUrl"));
    }

    private void toUrl(String url) {
        // Null and empty links are ignored, so launches and pushes without a link open nothing.
        if (!TextUtils.isEmpty(url)) {
            UrlScheme.toUrl(this, url);
        }
    }

    @Override
    protected void onDestroy() {
        bus.unregisterListener("refresh_msg_count", getClass().getSimpleName());
        bus.unregisterListener(API.Event.chat_msg_come, getClass().getSimpleName());
        // Must pair with the registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(pushReceiver);
        if (mainActivity == this) {
            mainActivity = null;
        }
        super.onDestroy();
    }
}
