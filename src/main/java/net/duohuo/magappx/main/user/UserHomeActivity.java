/*
 * Shows a user's home page: a profile header, a second header row for empty or private states, and
 * a paged list of the user's activity. When the server marks the user as a business, a merchant
 * view replaces all of this. onCreate works out whether the viewer is on their own page, builds
 * the more-actions menu, asks for a location and then calls loadHeadViewInfo. That response fills
 * userInfo, which bindView and the follow and chat handlers all read. The list only pages in from
 * that response, and canRefresh blocks it for private profiles. A page opened by username gets its
 * userId from the same response.
 */
package net.duohuo.magappx.main.user;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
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
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.business.dataview.BusinessHomeDataView;
import net.duohuo.magappx.circle.business.model.BusinessHomeBean;
import net.duohuo.magappx.circle.show.model.GpsItem;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.ManageComp;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.LocationCmp;
import net.duohuo.magappx.common.util.PositionUtil;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.FriendDynamicDataView;
import net.duohuo.magappx.main.user.dataview.UserHomeHeadDataView;
import net.duohuo.magappx.main.user.dataview.UserHomeSecondEmptyDataView;
import net.duohuo.magappx.main.user.model.FriendDynamicBean;
import net.duohuo.magappx.main.user.model.UserInfo;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.ChatView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the load callback so the second header row can follow whether the first page of
 * results is empty.
 */
@SchemeName("userHome")
public class UserHomeActivity extends MagBaseActivity implements DataPage.OnLoadSuccessCallBack {

    @Inject
    EventBus bus;

    @Extra(def = "")
    String userId;

    @Extra(def = "")
    String username;

    @BindView(R.id.attention_chat_layout)
    View attentionChatLayoutV;

    /**
     * Fetched in onCreate after the id/name check, so it stays null when onCreate returns early.
     */
    UserPreference preference;

    @Extra
    String openBusinessHome;

    @BindColor(R.color.grey_bg)
    int grey_bg;

    @BindView(R.id.listview)
    MagListView listView;

    private DataPageAdapter adapter;

    /**
     * Holds the code string from the last successful checkChat response.
     */
    private String code;

    @BindView(R.id.attention_text)
    TextView attentionTextV;

    @BindView(R.id.attention_img)
    ImageView attentionImg;

    private UserInfo userInfo;

    UserHomeHeadDataView userHomeHeadDataView;

    UserHomeSecondEmptyDataView userHomeSecondEmptyDataView;

    /**
     * True when the extra userId equals the logged-in id or, with no id, the name matches. It
     * decides the nav action, the title and whether the follow/chat bar shows.
     */
    private boolean isSelf;

    /**
     * Set by bindView: true when relationStatus is -1, meaning the viewer does not follow this
     * user. attentionClick follows when this is true and offers to unfollow otherwise.
     */
    private boolean isNoAttention;

    IYWContactService contactService;

    private Activity mContext;

    boolean isBlocked;

    /**
     * Cleared for private profiles, so the overridden adapter refresh does nothing from then on,
     * including the refresh fired by the changeUserHead event.
     */
    boolean canRefresh = true;

    /**
     * Stays 0 when no location arrives. loadHeadViewInfo only adds lng and lat when lng is
     * non-zero.
     */
    private double lng;

    private double lat;

    /**
     * True when the googleMapKey resource is non-empty. The location callback then converts the
     * received coordinates through PositionUtil.
     */
    private boolean hasGoogleMapKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        mContext = this;
        // The proxy can leave userId null when neither key form is present. The @Extra default is
        // "", so both null and an empty string count as having no id.
        boolean idBool = !TextUtils.isEmpty(userId);
        boolean nameBool = !TextUtils.isEmpty(username);
        // With neither an id nor a name there is no one to show, so setup stops with a bare
        // layout: no adapter, no bus listener and no network calls.
        if(!idBool && !nameBool){
            return;
        }
        preference = Ioc.get(UserPreference.class);
        if(idBool){
            // Appending "" turns the stored id into a string for the comparison; for example, id
            // 42 becomes "42".
            isSelf = userId.equals(preference.getUserId() + "");
        }else if(nameBool){
            isSelf = username.equals(preference.getName());
        }

        if(isSelf){
            getNavigator().hideAction();
        }else {
            getNavigator().showAction();
            getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserApi.afterLogin(UserHomeActivity.this, new UserApi.LoginCallBack() {
                        @Override
                        public void onLogin() {
                            ActionSheet as = new ActionSheet(mContext);
                            View v = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item, null);
                            TextView tv = (TextView) v.findViewById(R.id.name);
                            tv.setTextColor(getResources().getColor(R.color.grey_light));
                            tv.setText("受到骚扰？可以拉黑用户并且向我们举报");
                            as.addItemView(v);
                            if (preference.isManage) as.setItems("管理", "拉黑", "举报");
                            else as.setItems(new String[]{"拉黑", "举报"});

                            as.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                                @Override
                                public void onAction(Integer item) {
                                    // Managers get three entries, so every entry shifts by one and
                                    // offset undoes that. Traced as the code numbers items from 1,
                                    // for a manager: 1 gives manage, 2 gives block, 3 gives
                                    // report. For everyone else, 1 gives block and 2 gives report.
                                    int offset = preference.isManage ? 1 : 0;
                                    if (item - offset < 1) { //管理员管理
                                        ManageComp.manageUser(mContext, userId);
                                    } else if (1 == item - offset) {
                                        showHint();
                                    } else if (2 == item - offset) {
                                        ReportComp comp = new ReportComp(mContext, userId);
                                        comp.reportUser(userId);
                                    }

                                }
                            });
                            as.show(mContext);
                        }
                    });
                }
            });

            // Runs only when the IM core exists. The profile is fetched with app_code prefixed to
            // userId, the same form used for chat and blacklisting, and the callbacks ignore the
            // outcome.
            if (AlichatHelper.getInstance().getImCore() != null) {
                List<String> chatUserIds = new ArrayList<>();
                chatUserIds.add(getString(R.string.app_code) + userId);
                AlichatHelper.getInstance().getImCore().getContactService().fetchUserProfiles(chatUserIds, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {

                    }

                    @Override
                    public void onError(int errCode, String s) {
                    }

                    @Override
                    public void onProgress(int i) {
                    }
                });
            }
        }
        // The chat status is checked for other users, and for one's own page only when logged in.
        // toCheckChatNet applies the same test again.
        if(UserApi.checkLogin() || !isSelf){
            toCheckChatNet(idBool);
        }
        String googleMapKey = getResources().getString(R.string.googleMapKey);
        hasGoogleMapKey = !TextUtils.isEmpty(googleMapKey);
        // The header request waits for this callback. With a null location it is sent without
        // coordinates.
        Ioc.get(LocationCmp.class).getLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if(bdLocation == null){
                    loadHeadViewInfo();
                }else {
                    lng = bdLocation.getLongitude();
                    lat = bdLocation.getLatitude();
                    // When a map key is set, lat and lng are replaced by the converted values from
                    // gpsItem. Otherwise the raw received values are kept.
                    if(hasGoogleMapKey){
                        GpsItem gpsItem = PositionUtil.convertLatLongFromBD(hasGoogleMapKey,lat,lng);
                        lat = gpsItem.getWgLat();
                        lng = gpsItem.getWgLon();
                    }
                    loadHeadViewInfo();
                }
            }
        });
        listView.setBackgroundColor(grey_bg);
        // Both header rows are added before setAdapter. The first shows the profile and the second
        // shows the empty or private state.
        userHomeHeadDataView = new UserHomeHeadDataView(this);
        userHomeSecondEmptyDataView = new UserHomeSecondEmptyDataView(this);
        listView.addHeaderView(userHomeHeadDataView.getRootView());
        listView.addHeaderView(userHomeSecondEmptyDataView.getRootView());

        // refresh is overridden so that canRefresh can stop reloads once a private profile is
        // found.
        adapter = new DataPageAdapter(this, "http://apps.newsportal.example/mag/user/v1/User/userActivityPage", FriendDynamicBean.class, FriendDynamicDataView.class) {
            @Override
            public void refresh() {
                if (canRefresh) {
                    super.refresh();
                }
            }
        };
        adapter.addOnLoadSuccessCallBack(this);
        adapter.param("type", 1);
        // user_id is only added when already known. Otherwise loadHeadViewInfo adds it once the
        // header response supplies an id.
        if(idBool){
            adapter.param("user_id", userId);
        }
        adapter.hideProgress();
        adapter.cache();
        listView.setAutoLoad();
        listView.setAdapter(adapter);
        listView.hideTopBottom();

        // Registered with the class simple name as its tag. onDestroy unregisters with the same
        // event name and tag, so the two must stay in step.
        bus.registerListener("changeUserHead", getClass().getSimpleName(), new OnEventListener() {
            public boolean doInUI(Event event) {
                if(adapter != null){
                    adapter.refresh();
                }
                return super.doInUI(event);
            }
        });

    }

    private void showHint() {
        // The positive button ("继续拉黑") reports BUTTON_POSITIVE. The toast is shown straight away,
        // without waiting for the IM blacklist call. The server-side block in addBlack only runs
        // after IM succeeds.
        Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "拉黑用户后，ta将不能和你聊天、不能评论你的主题、不能访问你的主页", "取消", "继续拉黑", new DialogCallBack() {
            @Override
            public void onClick(int position) {
                // Nothing happens unless the positive button was pressed and the IM core exists.
                // The blacklist is enabled before the contact is added under app_code plus userId.
                if(position == DialogInterface.BUTTON_POSITIVE && AlichatHelper.getInstance().getImCore() != null){
                    IYWContactService contactService = AlichatHelper.getInstance().getImCore().getContactService();
                    contactService.enableBlackList();
                    contactService.addBlackContact(getResources().getString(R.string.app_code) + userId, getResources().getString(R.string.im_appkey), new IWxCallback() {
                        @Override
                        public void onSuccess(Object... result) {
                            addBlack();
                        }
                        @Override
                        public void onError(int errCode, String s) {
                        }
                        @Override
                        public void onProgress(int i) {
                        }
                    });
                    showToast("用户已加入黑名单");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bus != null) {
            bus.unregisterListener("changeUserHead", getClass().getSimpleName());
        }
    }

    /**
     * Server-side block, reached only from the IM success callback. The server's message is
     * toasted whether or not the call succeeded.
     */
    private void addBlack() {
        Net n = Net.url(API.User.addUserToBlack);
        n.param("black_id",userId);
        n.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                showToast(result.msg());
            }
        });
    }

    /**
     * A non-empty username wins over userId: the request carries either name or user_id, never
     * both.
     */
    private void loadHeadViewInfo() {
        Net n = Net.url("http://apps.newsportal.example/mag/user/v1/user/userHome");
        if (TextUtils.isEmpty(username)) {
            n.param("user_id", userId);
        } else {
            n.param("name", username);
        }
        if(lng != 0){
            n.param("lng", lng);
            n.param("lat", lat);
        }

        n.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // Only success responses are handled. A failure leaves the header rows without
                // data.
                if(result.success()){
                    userInfo = JSON.parseObject(result.getData().toJSONString(), UserInfo.class);
                    // business_type "1" swaps in the merchant view. It hides the list, the
                    // follow/chat bar and the more-actions button, and passes openBusinessHome to
                    // that view.
                    if(result.getData().getString("business_type").equals("1")) { //商家用户
                        BusinessHomeBean business = JSON.parseObject(result.getData().getJSONObject("merchant").toJSONString(), BusinessHomeBean.class);
                        BusinessHomeDataView businessHome = new BusinessHomeDataView(getActivity(), openBusinessHome);
                        businessHome.setData(business);
                        businessHome.addToView((ViewGroup)findViewById(R.id.user_home_layout));
                        setTitle("商家主页");
                        getNavigator().hideAction();
                        listView.setVisibility(View.GONE);
                        findViewById(R.id.attention_chat_layout).setVisibility(View.GONE);
                    }else {
                        attentionChatLayoutV.setVisibility(isSelf ? View.GONE : View.VISIBLE);
                        setTitle(isSelf ? "我的主页" : "TA的主页");
                        if(userInfo != null){
                            // A page opened by name only takes its id from the response, and the
                            // list and the chat check can now use it. Otherwise the known id is
                            // written into userInfo so the header shows the same id.
                            if(TextUtils.isEmpty(userId)){
                                userId = userInfo.getUserId();
                                if(adapter != null){
                                    adapter.param("user_id", userId);
                                    toCheckChatNet(true);
                                }
                            }else {
                                userInfo.setUserId(userId);
                            }
                            userInfo.setSelf(isSelf);
                            userHomeHeadDataView.setData(userInfo);
                            // Privacy 0 lets the adapter load its next page. Any other value
                            // blocks refreshes, clears the list and hands userInfo to the second
                            // header row.
                            if (userInfo.getPrivacy() == 0) {
                                userHomeSecondEmptyDataView.setData(null);
                                if(adapter != null){
                                    adapter.next();
                                }
                            } else {
                                canRefresh = false;
                                userHomeSecondEmptyDataView.setData(userInfo);
                                if(adapter != null){
                                    adapter.clear();
                                }
                            }
                            bindView();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        if(task.getResult() != null && task.getResult().success()){
            if(page == 1){
                List list = task.getResult().getList();
                if(list != null && list.size() > 0){
                    userHomeSecondEmptyDataView.setData(null);
                }else {
                    userHomeSecondEmptyDataView.setData(userInfo);
                }
            }
        }

    }

    /**
     * Reads userInfo's relation status: -1 shows the follow label and icon, and any other value
     * shows the followed state. On one's own page the bar stays hidden and the labels are not
     * touched.
     */
    private void bindView(){
        if(userInfo != null){
            attentionChatLayoutV.setVisibility(isSelf ? View.GONE : View.VISIBLE);
            isNoAttention = -1 == userInfo.getRelationStatus();
            if(!isSelf){
                attentionTextV.setText(isNoAttention ? "关注" : "已关注");
                attentionImg.setImageResource(isNoAttention ? R.drawable.toolbar_icon_follow_n : R.drawable.toolbar_icon_followed_n);
            }
        }
    }

    @OnClick(R.id.chat_layout)
    public void chatLayoutClick(View v){
        // Needs userInfo from the header call. A logged-in user chats directly when isChat is true
        // and is otherwise asked to send a request first. Other users are sent to login.
        if(userInfo != null){
            if(UserApi.checkLogin()){
                if(userInfo.isChat()){
                    startChat();
                }else {
                    applyChat();
                }
            }else {
                UrlSchemeProxy.login(this).go();
            }

        }
    }

    /**
     * The chat id is the app_code string prefixed to userId, matching the form used for the IM
     * profile fetch and the blacklist.
     */
    public void startChat() {
        Intent it = new Intent(this, ChatView.class);
        it.putExtra("id", getResources().getString(R.string.app_code) + userId);
        it.putExtra("name", userInfo.getName());
        startActivity(it);
    }

    public void applyChat() {
        // Only the positive button opens the editor. Its text is sent under the key apply_message,
        // with the target user_id passed as extra JSON.
        Ioc.get(IDialog.class).showDialog(getActivity(),"提示","对方已开启聊天申请，先打个招呼吧！",new DialogCallBack(){
            @Override
            public void onClick(int position) {
                boolean toComment=false;
                if(position== DialogInterface.BUTTON_POSITIVE){
                    toComment=true;
                }
                if(toComment){
                    JSONObject jsonObject=new JSONObject();
                    try {
                        jsonObject.put("user_id",userId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    UrlSchemeProxy.simple_edit(UserHomeActivity.this).contentKey("apply_message").title("申请聊天").url("http://apps.newsportal.example/mag/user/v1/UserRelation/applyFriend").commonJsonStr(jsonObject.toString()).go();
                }
            }
        });
    }

    @OnClick(R.id.attention_chat_layout)
    public void attentionClick(View v){
        if(userInfo != null){
            UserApi.afterLogin(this, new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    // A user not yet followed is followed straight away. A followed user gets a
                    // sheet: item 1 unfollows with remove_his 0, and item 2 also removes the
                    // viewer from the other user's list with remove_his 1.
                    if(isNoAttention){
                        attentionToNet("http://apps.newsportal.example/mag/user/v1/UserRelation/fansAdd", false, -1);
                    }else {
                        ActionSheet sheet = new ActionSheet(mContext);
                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.action_sheet_item, null);
                        TextView tv = (TextView) v.findViewById(R.id.name);
                        tv.setTextColor(getResources().getColor(R.color.grey_light));
                        tv.setText("确定要取消关注吗");
                        sheet.addItemView(v);
                        sheet.setItems(new String[]{"取消关注", "取消关注并将我从对方关注列表中删除"});
                        sheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
                            @Override
                            public void onAction(Integer item) {
                                if (1 == item) {
                                    attentionToNet("http://apps.newsportal.example/mag/user/v1/UserRelation/removeRelation", true, 0);
                                }else if(2 == item){
                                    attentionToNet("http://apps.newsportal.example/mag/user/v1/UserRelation/removeRelation", true, 1);
                                }
                            }
                        });
                        sheet.show(mContext);
                    }
                }
            });
        }
    }
    /**
     * mark is sent as remove_his only when isRemove is true, so the -1 passed by the follow call
     * is never sent. On success the local relation becomes 1 after a follow or -1 after a removal,
     * without reloading. A removal also turns chat off. The chat status is then checked again,
     * which assumes userId is already known.
     */
    public void attentionToNet(String url, final boolean isRemove, int mark) {
        Net n = Net.url(url);
        if(isRemove){
            n.param("remove_his", mark);
        }
        n.param("user_id", userId);
        n.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    toCheckChatNet(true);
                    userInfo.setRelationStatus(isRemove ? -1 : 1);
                    if(isRemove){
                        userInfo.setChat(false);
                    }
                    bindView();
                }
            }
        });
    }

    /**
     * Applies the same login/self test as onCreate, so every caller gets the same rule. On success
     * only the code field changes.
     */
    private void toCheckChatNet(boolean idBool){
        if(UserApi.checkLogin() || !isSelf){
            if(idBool){ //改用户有userId，无userId判断是否关注时无法检查是否可开启聊天申请
                Net chatNet = Net.url("http://apps.newsportal.example/mag/user/v1/User/checkChat");
                chatNet.param("user_id", userId);
                chatNet.get(new Task<Result>() {
                    @Override
                    public void onResult(Result chatResult) {
                        if (chatResult.success()) {
                            code = (String) chatResult.get("code");
                        }
                    }
                });
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. The background pick and camera codes go to the header's
     * background handler, and every other code goes to its head handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK){
            if(requestCode == IntentUtils.code_bg_pick || requestCode == IntentUtils.code_bg_came){
                userHomeHeadDataView.onHeadBgActivityResult(requestCode, data);
            }else {
                userHomeHeadDataView.onHeadActivityResult(requestCode, data);
            }
        }
    }

}
