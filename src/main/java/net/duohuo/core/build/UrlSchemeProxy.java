/*
 * Maps short route keys to the app's screens and builds launch Intents for them. A static
 * initializer fills two lookup tables once, when the class is first used. One maps keys to
 * Activity classes and the other maps keys to Fragment classes; urlToActivity and urlToFragment
 * read them for callers that only have a key string. Code that knows its target at compile time
 * calls a static factory such as threadInfo(context) instead. The factory returns a nested builder
 * that holds the caller's Context and an Intent aimed at one Activity. Typed setters add String
 * extras and return the builder for chaining, data adds any other key, and go or goForResult sends
 * the Intent as it stands at that moment.
 */
package net.duohuo.core.build;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import net.duohuo.magappx.chat.activity.ChatApplyActivity;
import net.duohuo.magappx.chat.activity.CommunityAssistantActivity;
import net.duohuo.magappx.chat.activity.FansActivity;
import net.duohuo.magappx.chat.activity.FollowsActivity;
import net.duohuo.magappx.chat.activity.LetterChatActivity;
import net.duohuo.magappx.chat.activity.NearByActivity;
import net.duohuo.magappx.chat.activity.OnSiteLetterActivity;
import net.duohuo.magappx.chat.activity.ResentVisitActivity;
import net.duohuo.magappx.chat.activity.SearchPeopleActivity;
import net.duohuo.magappx.chat.activity.SearchPeopleIndexActivity;
import net.duohuo.magappx.chat.activity.ServiceChatActivity;
import net.duohuo.magappx.chat.activity.SystemNotifyActivity;
import net.duohuo.magappx.chat.activity.SystemRemindActivity;
import net.duohuo.magappx.chat.activity.group.GroupAnnouncementActivity;
import net.duohuo.magappx.chat.activity.group.GroupAnnouncementEditActivity;
import net.duohuo.magappx.chat.activity.group.GroupBlackListActivity;
import net.duohuo.magappx.chat.activity.group.GroupDetailActivity;
import net.duohuo.magappx.chat.activity.group.GroupListActivity;
import net.duohuo.magappx.chat.activity.group.GroupMemberActivity;
import net.duohuo.magappx.circle.business.AllBusinessActivity;
import net.duohuo.magappx.circle.business.AllCouponActivity;
import net.duohuo.magappx.circle.business.BusinessCircleActivity;
import net.duohuo.magappx.circle.business.BusinessHomepageActivity;
import net.duohuo.magappx.circle.business.BusinessInfoActivity;
import net.duohuo.magappx.circle.business.BusinessListActivity;
import net.duohuo.magappx.circle.business.BusinessMemberActivity;
import net.duohuo.magappx.circle.business.PhotoShopActivity;
import net.duohuo.magappx.circle.circle.CircleSortActivity;
import net.duohuo.magappx.circle.circle.ClassifyAdditionActivity;
import net.duohuo.magappx.circle.circle.PraiseMemberActivity;
import net.duohuo.magappx.circle.circle.RecommendActivity;
import net.duohuo.magappx.circle.circle.SearchActivity;
import net.duohuo.magappx.circle.circle.ShowAllCircleActivity;
import net.duohuo.magappx.circle.clockin.ClockInContentDetailActivity;
import net.duohuo.magappx.circle.clockin.ClockInRemindActivity;
import net.duohuo.magappx.circle.clockin.ClockInTaskActivity;
import net.duohuo.magappx.circle.clockin.ClockinActivity;
import net.duohuo.magappx.circle.clockin.FinishListActivity;
import net.duohuo.magappx.circle.clockin.RankListActivtiy;
import net.duohuo.magappx.circle.clockin.RecordActivity;
import net.duohuo.magappx.circle.clockin.TaskDetailsActivity;
import net.duohuo.magappx.circle.forum.CommentPostWindow;
import net.duohuo.magappx.circle.forum.FilterActivity;
import net.duohuo.magappx.circle.forum.ForumStyleListActivity;
import net.duohuo.magappx.circle.forum.ThreadInfoActivity;
import net.duohuo.magappx.circle.forum.ThreadMemberActivity;
import net.duohuo.magappx.circle.forum.ThreadPostActivity;
import net.duohuo.magappx.circle.forum.ThreadSortActivity;
import net.duohuo.magappx.circle.show.AnimateListActivity;
import net.duohuo.magappx.circle.show.LongContentPostAcitivity;
import net.duohuo.magappx.circle.show.LookPictureActivity;
import net.duohuo.magappx.circle.show.SearchTopicActivity;
import net.duohuo.magappx.circle.show.ShareCardActivity;
import net.duohuo.magappx.circle.show.ShowAllTopicActivity;
import net.duohuo.magappx.circle.show.ShowAllTopicsActivity;
import net.duohuo.magappx.circle.show.ShowDetailActivity;
import net.duohuo.magappx.circle.show.ShowHotListActivity;
import net.duohuo.magappx.circle.show.ShowInfoActivity;
import net.duohuo.magappx.circle.show.ShowMemberActivity;
import net.duohuo.magappx.circle.show.ShowPostActivity;
import net.duohuo.magappx.circle.show.ShowTopicContentListActivity;
import net.duohuo.magappx.common.activity.AtFansActivity;
import net.duohuo.magappx.common.activity.CommentActivity;
import net.duohuo.magappx.common.activity.RollingNoticeActivity;
import net.duohuo.magappx.common.comp.picpick.ImageZoomActivity;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.find.AllFindActivity;
import net.duohuo.magappx.find.ToolsActivity;
import net.duohuo.magappx.find.UserToolActivity;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.AddAccountLoginActivity;
import net.duohuo.magappx.main.login.ChangePasswordActivity;
import net.duohuo.magappx.main.login.LoginActivity;
import net.duohuo.magappx.main.login.PhoneBindActivity;
import net.duohuo.magappx.main.login.QQBindActivity;
import net.duohuo.magappx.main.login.RegisterPhoneActivity;
import net.duohuo.magappx.main.login.WxBindActivity;
import net.duohuo.magappx.main.user.AccountManageActivity;
import net.duohuo.magappx.main.user.AccountSecurityActivity;
import net.duohuo.magappx.main.user.CardPackageActivity;
import net.duohuo.magappx.main.user.CardRecordActivity;
import net.duohuo.magappx.main.user.CardlistActivity;
import net.duohuo.magappx.main.user.ChangePhoneActivity;
import net.duohuo.magappx.main.user.FriendDynamicActivity;
import net.duohuo.magappx.main.user.InfoNotificationActivity;
import net.duohuo.magappx.main.user.MerchantHomeActivity;
import net.duohuo.magappx.main.user.PrivacySettingActivity;
import net.duohuo.magappx.main.user.SettingActivity;
import net.duohuo.magappx.main.user.SimpleEditActivity;
import net.duohuo.magappx.main.user.TicketlistAcitivity;
import net.duohuo.magappx.main.user.UserCollectActivity;
import net.duohuo.magappx.main.user.UserDetailActivity;
import net.duohuo.magappx.main.user.UserHomeActivity;
import net.duohuo.magappx.main.user.UserInfoActivity;
import net.duohuo.magappx.more.ShortSearchActivity;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.video.videorecord.VideoRecordActivity;

/**
 * Holds only static members, so callers never create it; they use the lookup methods or one of the
 * factories, and each factory returns a new builder.
 */
public class UrlSchemeProxy {
	
	/**
	 * Route key to Activity class, filled only by the static block below. Keys are case-sensitive
	 * strings compared with equals, so "Login" finds nothing while "login" finds LoginActivity. A
	 * key put twice would keep only the later class, because HashMap.put replaces the earlier
	 * value.
	 */
	static Map<String,Class> urls = new HashMap<String, Class>();
	/**
	 * Route key to Fragment class, kept apart from urls so that a key resolves to a screen of one
	 * kind only. It holds three entries, and none of its keys appears in urls.
	 */
	static Map<String,Class> fragments = new HashMap<String, Class>();
	static{
		
        // Every class here is written with its full package name, even where an import exists.
        // This keeps each entry readable on its own and avoids clashing with the nested builder
        // classes of the same simple name further down.
        urls.put("threadInfo",net.duohuo.magappx.circle.forum.ThreadInfoActivity.class);
        urls.put("user_tools",net.duohuo.magappx.find.UserToolActivity.class);
        urls.put("punchCardList",net.duohuo.magappx.circle.clockin.ClockinActivity.class);
        urls.put("lookPicture",net.duohuo.magappx.circle.show.LookPictureActivity.class);
        urls.put("search_topic",net.duohuo.magappx.circle.show.SearchTopicActivity.class);
        urls.put("recordPost",net.duohuo.magappx.circle.clockin.RecordActivity.class);
        urls.put("letterChat",net.duohuo.magappx.chat.activity.LetterChatActivity.class);
        urls.put("login",net.duohuo.magappx.main.login.LoginActivity.class);
        urls.put("showAllTopics",net.duohuo.magappx.circle.show.ShowAllTopicsActivity.class);
        urls.put("showInfodetail",net.duohuo.magappx.circle.show.ShowInfoActivity.class);
        urls.put("search",net.duohuo.magappx.more.ShortSearchActivity.class);
        urls.put("assistant",net.duohuo.magappx.chat.activity.CommunityAssistantActivity.class);
        urls.put("filter_activity",net.duohuo.magappx.circle.forum.FilterActivity.class);
        urls.put("punchCardContentView",net.duohuo.magappx.circle.clockin.ClockInContentDetailActivity.class);
        urls.put("change_pwd",net.duohuo.magappx.main.login.ChangePasswordActivity.class);
        urls.put("registerPhone",net.duohuo.magappx.main.login.RegisterPhoneActivity.class);
        urls.put("chatApply",net.duohuo.magappx.chat.activity.ChatApplyActivity.class);
        urls.put("followlist",net.duohuo.magappx.chat.activity.FollowsActivity.class);
        // StoreActivity is not imported, and inside this class the simple name StoreActivity means
        // the nested builder declared below, so the activity has to be named in full.
        urls.put("storeActivity",net.duohuo.magappx.circle.business.StoreActivity.class);
        urls.put("threadSort",net.duohuo.magappx.circle.forum.ThreadSortActivity.class);
        urls.put("groupChatlist",net.duohuo.magappx.chat.activity.group.GroupListActivity.class);
        urls.put("topicContentList",net.duohuo.magappx.circle.show.ShowTopicContentListActivity.class);
        urls.put("userCollect",net.duohuo.magappx.main.user.UserCollectActivity.class);
        urls.put("activitylist",net.duohuo.magappx.find.AllFindActivity.class);
        urls.put("accountSecurity",net.duohuo.magappx.main.user.AccountSecurityActivity.class);
        urls.put("photoActivity",net.duohuo.magappx.circle.business.PhotoShopActivity.class);
        urls.put("userBussinessHome",net.duohuo.magappx.circle.business.BusinessHomepageActivity.class);
        urls.put("animateList",net.duohuo.magappx.circle.show.AnimateListActivity.class);
        urls.put("businessInfo",net.duohuo.magappx.circle.business.BusinessInfoActivity.class);
        urls.put("cardwallet",net.duohuo.magappx.main.user.CardPackageActivity.class);
        urls.put("serviceChat",net.duohuo.magappx.chat.activity.ServiceChatActivity.class);
        // The key and the class name differ here: "phoneToBind" opens ChangePhoneActivity, while
        // "phoneBind" further down opens PhoneBindActivity. These are two separate targets.
        urls.put("phoneToBind",net.duohuo.magappx.main.user.ChangePhoneActivity.class);
        urls.put("groupContentRank",net.duohuo.magappx.circle.show.ShowHotListActivity.class);
        urls.put("visitorlist",net.duohuo.magappx.chat.activity.ResentVisitActivity.class);
        urls.put("threadMember",net.duohuo.magappx.circle.forum.ThreadMemberActivity.class);
        urls.put("grouplist",net.duohuo.magappx.circle.circle.CircleSortActivity.class);
        urls.put("groupCateIndex",net.duohuo.magappx.circle.circle.ClassifyAdditionActivity.class);
        urls.put("videoRecord",net.duohuo.magappx.video.videorecord.VideoRecordActivity.class);
        urls.put("ticketlist",net.duohuo.magappx.main.user.TicketlistAcitivity.class);
        urls.put("comment",net.duohuo.magappx.common.activity.CommentActivity.class);
        urls.put("circleSearch",net.duohuo.magappx.circle.circle.SearchActivity.class);
        urls.put("announcementEdit",net.duohuo.magappx.chat.activity.group.GroupAnnouncementEditActivity.class);
        // "business_circle" and "businessCircle" further down are different keys with different
        // targets: this one opens BusinessCircleActivity and the camel-case one opens
        // BusinessListActivity.
        urls.put("business_circle",net.duohuo.magappx.circle.business.BusinessCircleActivity.class);
        urls.put("recommend",net.duohuo.magappx.circle.circle.RecommendActivity.class);
        urls.put("groupDetail",net.duohuo.magappx.chat.activity.group.GroupDetailActivity.class);
        urls.put("groupMember",net.duohuo.magappx.chat.activity.group.GroupMemberActivity.class);
        urls.put("userInfo",net.duohuo.magappx.main.user.UserInfoActivity.class);
        urls.put("contactIndex",net.duohuo.magappx.chat.activity.SearchPeopleIndexActivity.class);
        urls.put("privacySetting",net.duohuo.magappx.main.user.PrivacySettingActivity.class);
        urls.put("allBusiness",net.duohuo.magappx.circle.business.AllBusinessActivity.class);
        urls.put("groupAnnouncement",net.duohuo.magappx.chat.activity.group.GroupAnnouncementActivity.class);
        urls.put("businessMember",net.duohuo.magappx.circle.business.BusinessMemberActivity.class);
        urls.put("merchantHome",net.duohuo.magappx.main.user.MerchantHomeActivity.class);
        // The camel-case key "businessCircle" goes to BusinessListActivity, not
        // BusinessCircleActivity; callers must pick the spelling that matches the screen they
        // want.
        urls.put("businessCircle",net.duohuo.magappx.circle.business.BusinessListActivity.class);
        urls.put("addAccountLogin",net.duohuo.magappx.main.login.AddAccountLoginActivity.class);
        urls.put("useredit",net.duohuo.magappx.main.user.UserDetailActivity.class);
        urls.put("forumThreadList",net.duohuo.magappx.circle.forum.ForumStyleListActivity.class);
        urls.put("simple_edit",net.duohuo.magappx.main.user.SimpleEditActivity.class);
        urls.put("allCoupon",net.duohuo.magappx.circle.business.AllCouponActivity.class);
        urls.put("phoneBind",net.duohuo.magappx.main.login.PhoneBindActivity.class);
        // ChatView is registered as an activity target like the others, so the Quickcomment-style
        // Intent launch used for every entry also applies to it.
        urls.put("chat",net.duohuo.magappx.openimui.chat.ChatView.class);
        urls.put("longcontentPost",net.duohuo.magappx.circle.show.LongContentPostAcitivity.class);
        urls.put("cardlist",net.duohuo.magappx.main.user.CardlistActivity.class);
        urls.put("searchPeople",net.duohuo.magappx.chat.activity.SearchPeopleActivity.class);
        urls.put("accountManage",net.duohuo.magappx.main.user.AccountManageActivity.class);
        urls.put("cardRecord",net.duohuo.magappx.main.user.CardRecordActivity.class);
        urls.put("qqBind",net.duohuo.magappx.main.login.QQBindActivity.class);
        urls.put("setting",net.duohuo.magappx.main.user.SettingActivity.class);
        urls.put("image_zoom",net.duohuo.magappx.common.comp.picpick.ImageZoomActivity.class);
        urls.put("showPost",net.duohuo.magappx.circle.show.ShowPostActivity.class);
        urls.put("showAllCircle",net.duohuo.magappx.circle.circle.ShowAllCircleActivity.class);
        urls.put("finisList",net.duohuo.magappx.circle.clockin.FinishListActivity.class);
        // CommentPostWindow is stored in the activity table and is launched through startActivity
        // by the Quickcomment builder, so it is started the same way as the other entries despite
        // its name.
        urls.put("quickcomment",net.duohuo.magappx.circle.forum.CommentPostWindow.class);
        urls.put("fanslist",net.duohuo.magappx.chat.activity.FansActivity.class);
        urls.put("clockInTask",net.duohuo.magappx.circle.clockin.ClockInTaskActivity.class);
        urls.put("topiclist",net.duohuo.magappx.circle.show.ShowAllTopicActivity.class);
        urls.put("mainIndex",net.duohuo.magappx.main.IndexTabActivity.class);
        urls.put("userHome",net.duohuo.magappx.main.user.UserHomeActivity.class);
        urls.put("taskDetail",net.duohuo.magappx.circle.clockin.TaskDetailsActivity.class);
        urls.put("showMember",net.duohuo.magappx.circle.show.ShowMemberActivity.class);
        urls.put("pic_pick_album",net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity.class);
        urls.put("infoNotification",net.duohuo.magappx.main.user.InfoNotificationActivity.class);
        urls.put("groupBlack",net.duohuo.magappx.chat.activity.group.GroupBlackListActivity.class);
        urls.put("systemRemind",net.duohuo.magappx.chat.activity.SystemRemindActivity.class);
        urls.put("wxBind",net.duohuo.magappx.main.login.WxBindActivity.class);
        urls.put("nearby",net.duohuo.magappx.chat.activity.NearByActivity.class);
        urls.put("friendTimeline",net.duohuo.magappx.main.user.FriendDynamicActivity.class);
        urls.put("praiseMember",net.duohuo.magappx.circle.circle.PraiseMemberActivity.class);
        urls.put("showView",net.duohuo.magappx.circle.show.ShowDetailActivity.class);
        urls.put("threadPost",net.duohuo.magappx.circle.forum.ThreadPostActivity.class);
        urls.put("rankList",net.duohuo.magappx.circle.clockin.RankListActivtiy.class);
        urls.put("systemNotify",net.duohuo.magappx.chat.activity.SystemNotifyActivity.class);
        urls.put("onSiteLetter",net.duohuo.magappx.chat.activity.OnSiteLetterActivity.class);
        urls.put("toollist",net.duohuo.magappx.find.ToolsActivity.class);
        urls.put("clockInRemind",net.duohuo.magappx.circle.clockin.ClockInRemindActivity.class);
        urls.put("atFans",net.duohuo.magappx.common.activity.AtFansActivity.class);
        urls.put("shareCard",net.duohuo.magappx.circle.show.ShareCardActivity.class);
        urls.put("rollingNotice",net.duohuo.magappx.common.activity.RollingNoticeActivity.class);
        
        // Fragment entries are not started by this class; a caller gets the class from
        // urlToFragment and has to create and attach the fragment itself.
        fragments.put("groupTree",net.duohuo.magappx.circle.circle.CircleFragmentTree.class);
        fragments.put("showList",net.duohuo.magappx.circle.show.ShowListFragment.class);
        fragments.put("infolist",net.duohuo.magappx.info.InfoListFragment.class);
    }
    	
  		/**
  		 * Each factory builds a new builder, and with it a new Intent, on every call, so extras
  		 * set on one builder never leak into another launch. The context passed in is kept for the
  		 * launch and, for goForResult, must be an Activity.
  		 */
  		public static ThreadInfo threadInfo(Context context){
    		return new ThreadInfo(context);
    	}
  		public static User_tools user_tools(Context context){
    		return new User_tools(context);
    	}
  		public static PunchCardList punchCardList(Context context){
    		return new PunchCardList(context);
    	}
  		public static LookPicture lookPicture(Context context){
    		return new LookPicture(context);
    	}
  		public static Search_topic search_topic(Context context){
    		return new Search_topic(context);
    	}
  		public static RecordPost recordPost(Context context){
    		return new RecordPost(context);
    	}
  		public static LetterChat letterChat(Context context){
    		return new LetterChat(context);
    	}
  		public static Login login(Context context){
    		return new Login(context);
    	}
  		public static ShowAllTopics showAllTopics(Context context){
    		return new ShowAllTopics(context);
    	}
  		public static ShowInfodetail showInfodetail(Context context){
    		return new ShowInfodetail(context);
    	}
  		public static Search search(Context context){
    		return new Search(context);
    	}
  		public static Assistant assistant(Context context){
    		return new Assistant(context);
    	}
  		public static Filter_activity filter_activity(Context context){
    		return new Filter_activity(context);
    	}
  		public static PunchCardContentView punchCardContentView(Context context){
    		return new PunchCardContentView(context);
    	}
  		public static Change_pwd change_pwd(Context context){
    		return new Change_pwd(context);
    	}
  		public static RegisterPhone registerPhone(Context context){
    		return new RegisterPhone(context);
    	}
  		public static ChatApply chatApply(Context context){
    		return new ChatApply(context);
    	}
  		public static Followlist followlist(Context context){
    		return new Followlist(context);
    	}
  		public static StoreActivity storeActivity(Context context){
    		return new StoreActivity(context);
    	}
  		public static ThreadSort threadSort(Context context){
    		return new ThreadSort(context);
    	}
  		public static GroupChatlist groupChatlist(Context context){
    		return new GroupChatlist(context);
    	}
  		public static TopicContentList topicContentList(Context context){
    		return new TopicContentList(context);
    	}
  		public static UserCollect userCollect(Context context){
    		return new UserCollect(context);
    	}
  		public static Activitylist activitylist(Context context){
    		return new Activitylist(context);
    	}
  		public static AccountSecurity accountSecurity(Context context){
    		return new AccountSecurity(context);
    	}
  		public static PhotoActivity photoActivity(Context context){
    		return new PhotoActivity(context);
    	}
  		public static UserBussinessHome userBussinessHome(Context context){
    		return new UserBussinessHome(context);
    	}
  		public static AnimateList animateList(Context context){
    		return new AnimateList(context);
    	}
  		public static BusinessInfo businessInfo(Context context){
    		return new BusinessInfo(context);
    	}
  		public static Cardwallet cardwallet(Context context){
    		return new Cardwallet(context);
    	}
  		public static ServiceChat serviceChat(Context context){
    		return new ServiceChat(context);
    	}
  		public static PhoneToBind phoneToBind(Context context){
    		return new PhoneToBind(context);
    	}
  		public static GroupContentRank groupContentRank(Context context){
    		return new GroupContentRank(context);
    	}
  		public static Visitorlist visitorlist(Context context){
    		return new Visitorlist(context);
    	}
  		public static ThreadMember threadMember(Context context){
    		return new ThreadMember(context);
    	}
  		public static Grouplist grouplist(Context context){
    		return new Grouplist(context);
    	}
  		public static GroupCateIndex groupCateIndex(Context context){
    		return new GroupCateIndex(context);
    	}
  		public static VideoRecord videoRecord(Context context){
    		return new VideoRecord(context);
    	}
  		public static Ticketlist ticketlist(Context context){
    		return new Ticketlist(context);
    	}
  		public static Comment comment(Context context){
    		return new Comment(context);
    	}
  		public static CircleSearch circleSearch(Context context){
    		return new CircleSearch(context);
    	}
  		public static AnnouncementEdit announcementEdit(Context context){
    		return new AnnouncementEdit(context);
    	}
  		public static Business_circle business_circle(Context context){
    		return new Business_circle(context);
    	}
  		public static Recommend recommend(Context context){
    		return new Recommend(context);
    	}
  		public static GroupDetail groupDetail(Context context){
    		return new GroupDetail(context);
    	}
  		public static GroupMember groupMember(Context context){
    		return new GroupMember(context);
    	}
  		public static UserInfo userInfo(Context context){
    		return new UserInfo(context);
    	}
  		public static ContactIndex contactIndex(Context context){
    		return new ContactIndex(context);
    	}
  		public static PrivacySetting privacySetting(Context context){
    		return new PrivacySetting(context);
    	}
  		public static AllBusiness allBusiness(Context context){
    		return new AllBusiness(context);
    	}
  		public static GroupAnnouncement groupAnnouncement(Context context){
    		return new GroupAnnouncement(context);
    	}
  		public static BusinessMember businessMember(Context context){
    		return new BusinessMember(context);
    	}
  		public static MerchantHome merchantHome(Context context){
    		return new MerchantHome(context);
    	}
  		public static BusinessCircle businessCircle(Context context){
    		return new BusinessCircle(context);
    	}
  		public static AddAccountLogin addAccountLogin(Context context){
    		return new AddAccountLogin(context);
    	}
  		public static Useredit useredit(Context context){
    		return new Useredit(context);
    	}
  		public static ForumThreadList forumThreadList(Context context){
    		return new ForumThreadList(context);
    	}
  		public static Simple_edit simple_edit(Context context){
    		return new Simple_edit(context);
    	}
  		public static AllCoupon allCoupon(Context context){
    		return new AllCoupon(context);
    	}
  		public static PhoneBind phoneBind(Context context){
    		return new PhoneBind(context);
    	}
  		public static Chat chat(Context context){
    		return new Chat(context);
    	}
  		public static LongcontentPost longcontentPost(Context context){
    		return new LongcontentPost(context);
    	}
  		public static Cardlist cardlist(Context context){
    		return new Cardlist(context);
    	}
  		public static SearchPeople searchPeople(Context context){
    		return new SearchPeople(context);
    	}
  		public static AccountManage accountManage(Context context){
    		return new AccountManage(context);
    	}
  		public static CardRecord cardRecord(Context context){
    		return new CardRecord(context);
    	}
  		public static QqBind qqBind(Context context){
    		return new QqBind(context);
    	}
  		public static Setting setting(Context context){
    		return new Setting(context);
    	}
  		public static Image_zoom image_zoom(Context context){
    		return new Image_zoom(context);
    	}
  		public static ShowPost showPost(Context context){
    		return new ShowPost(context);
    	}
  		public static ShowAllCircle showAllCircle(Context context){
    		return new ShowAllCircle(context);
    	}
  		public static FinisList finisList(Context context){
    		return new FinisList(context);
    	}
  		public static Quickcomment quickcomment(Context context){
    		return new Quickcomment(context);
    	}
  		public static Fanslist fanslist(Context context){
    		return new Fanslist(context);
    	}
  		public static ClockInTask clockInTask(Context context){
    		return new ClockInTask(context);
    	}
  		public static Topiclist topiclist(Context context){
    		return new Topiclist(context);
    	}
  		public static MainIndex mainIndex(Context context){
    		return new MainIndex(context);
    	}
  		public static UserHome userHome(Context context){
    		return new UserHome(context);
    	}
  		public static TaskDetail taskDetail(Context context){
    		return new TaskDetail(context);
    	}
  		public static ShowMember showMember(Context context){
    		return new ShowMember(context);
    	}
  		public static Pic_pick_album pic_pick_album(Context context){
    		return new Pic_pick_album(context);
    	}
  		public static InfoNotification infoNotification(Context context){
    		return new InfoNotification(context);
    	}
  		public static GroupBlack groupBlack(Context context){
    		return new GroupBlack(context);
    	}
  		public static SystemRemind systemRemind(Context context){
    		return new SystemRemind(context);
    	}
  		public static WxBind wxBind(Context context){
    		return new WxBind(context);
    	}
  		public static Nearby nearby(Context context){
    		return new Nearby(context);
    	}
  		public static FriendTimeline friendTimeline(Context context){
    		return new FriendTimeline(context);
    	}
  		public static PraiseMember praiseMember(Context context){
    		return new PraiseMember(context);
    	}
  		public static ShowView showView(Context context){
    		return new ShowView(context);
    	}
  		public static ThreadPost threadPost(Context context){
    		return new ThreadPost(context);
    	}
  		public static RankList rankList(Context context){
    		return new RankList(context);
    	}
  		public static SystemNotify systemNotify(Context context){
    		return new SystemNotify(context);
    	}
  		public static OnSiteLetter onSiteLetter(Context context){
    		return new OnSiteLetter(context);
    	}
  		public static Toollist toollist(Context context){
    		return new Toollist(context);
    	}
  		public static ClockInRemind clockInRemind(Context context){
    		return new ClockInRemind(context);
    	}
  		public static AtFans atFans(Context context){
    		return new AtFans(context);
    	}
  		public static ShareCard shareCard(Context context){
    		return new ShareCard(context);
    	}
  		public static RollingNotice rollingNotice(Context context){
    		return new RollingNotice(context);
    	}
    	/**
    	 * Looks the key up in urls; any key that was not put in the static block yields null,
    	 * including null itself, since no null key is stored. For example,
    	 * urlToActivity("setting") returns SettingActivity.class and urlToActivity("settings")
    	 * returns null. The caller must check for null before building an Intent.
    	 */
    	public static Class urlToActivity(String url){
    		return urls.get(url);
    	}

    	/**
    	 * Same lookup against the fragment table: "showList" returns ShowListFragment.class, while
    	 * an activity key such as "login" returns null here because the two tables do not share
    	 * keys.
    	 */
    	public static Class urlToFragment(String url){
    		return fragments.get(url);
    	}
    	
    	/**
    	 * Builder for RollingNoticeActivity, the same target as the "rollingNotice" map entry. Its
    	 * only typed setter writes "catId".
    	 */
    	public static class RollingNotice{
    		/**
    		 * The Context that both launches go through; it is the one handed to the factory and
    		 * is never replaced.
    		 */
    		Context context;
    		/**
    		 * The Intent built once in the constructor; every setter and data call mutates this
    		 * same object, so what go sends is the sum of all calls made so far.
    		 */
    		Intent it;
    		/**
    		 * The target class is fixed here and cannot be changed later, so a builder always
    		 * opens one screen.
    		 */
    		public RollingNotice(Context context){
    			this.context=context;
    			it = new Intent(context,RollingNoticeActivity.class);
    		}
    		/**
    		 * Sends the Intent as currently filled. Calling go twice starts the screen twice with
    		 * the same extras, because the Intent is reused rather than rebuilt.
    		 */
    		public void go(){
    			context.startActivity(it);
    		}
    		/**
    		 * Catch-all for keys without a typed setter. The value is turned into a String first,
    		 * so 5 arrives as "5" and true as "true", and the receiver must read it with
    		 * getStringExtra and parse it. A null value throws NullPointerException at toString.
    		 * This method returns void, so it ends a chain and must be a separate statement.
    		 */
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		/**
    		 * Casts the stored Context to Activity so the result comes back to that activity's
    		 * onActivityResult with requestCode. A Context that is not an Activity, such as an
    		 * application context, throws ClassCastException here.
    		 */
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			/**
    			 * Like every typed setter, it stores the value's toString under a fixed key and
    			 * returns this for chaining. A second call with the same key replaces the first
    			 * value.
    			 */
    			public RollingNotice catId(Object catId){
    				it.putExtra("catId", catId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ShareCardActivity with seven String keys. All of them are optional as far as
  		 * this class goes; the builder launches with whatever subset has been set.
  		 */
  		public static class ShareCard{
    		Context context;
    		Intent it;
    		public ShareCard(Context context){
    			this.context=context;
    			it = new Intent(context,ShareCardActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			/**
    			 * Key names must match what ShareCardActivity reads; the setter name and the extra
    			 * key are spelled identically, so renaming one without the other breaks the
    			 * hand-off.
    			 */
    			public ShareCard topicHeadBgUrl(Object topicHeadBgUrl){
    				it.putExtra("topicHeadBgUrl", topicHeadBgUrl.toString());
    				return this;
    			}
    			public ShareCard topicHeadUrl(Object topicHeadUrl){
    				it.putExtra("topicHeadUrl", topicHeadUrl.toString());
    				return this;
    			}
    			public ShareCard topicTitle(Object topicTitle){
    				it.putExtra("topicTitle", topicTitle.toString());
    				return this;
    			}
    			public ShareCard activityRules(Object activityRules){
    				it.putExtra("activityRules", activityRules.toString());
    				return this;
    			}
    			/**
    			 * Stored as text like every other extra, so a URI object passed here arrives as
    			 * its toString form.
    			 */
    			public ShareCard linkUrl(Object linkUrl){
    				it.putExtra("linkUrl", linkUrl.toString());
    				return this;
    			}
    			public ShareCard des(Object des){
    				it.putExtra("des", des.toString());
    				return this;
    			}
    			public ShareCard topicTag(Object topicTag){
    				it.putExtra("topicTag", topicTag.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for AtFansActivity; "user_id" is its only typed key, written in snake case
  		 * unlike the camel-case "userId" used by other builders, so the two spellings are not
  		 * interchangeable.
  		 */
  		public static class AtFans{
    		Context context;
    		Intent it;
    		public AtFans(Context context){
    			this.context=context;
    			it = new Intent(context,AtFansActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		/**
    		 * goForResult fits screens that hand a choice back; the requestCode chosen here is the
    		 * one the calling activity must test for in onActivityResult.
    		 */
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public AtFans user_id(Object user_id){
    				it.putExtra("user_id", user_id.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ClockInRemindActivity, carrying "circleId" and "remindtime" as strings.
  		 */
  		public static class ClockInRemind{
    		Context context;
    		Intent it;
    		public ClockInRemind(Context context){
    			this.context=context;
    			it = new Intent(context,ClockInRemindActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ClockInRemind circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			/**
    			 * A time value passed here is sent as its toString form, so the format the
    			 * receiver expects is whatever the caller's object prints, not a number.
    			 */
    			public ClockInRemind remindtime(Object remindtime){
    				it.putExtra("remindtime", remindtime.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ToolsActivity with no typed setters; any extras it needs have to go through
  		 * data.
  		 */
  		public static class Toollist{
    		Context context;
    		Intent it;
    		public Toollist(Context context){
    			this.context=context;
    			it = new Intent(context,ToolsActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for OnSiteLetterActivity with no typed setters; go alone launches it with an
  		 * empty extras set.
  		 */
  		public static class OnSiteLetter{
    		Context context;
    		Intent it;
    		public OnSiteLetter(Context context){
    			this.context=context;
    			it = new Intent(context,OnSiteLetterActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for SystemNotifyActivity; like Toollist it offers only the generic data call for
  		 * extras.
  		 */
  		public static class SystemNotify{
    		Context context;
    		Intent it;
    		public SystemNotify(Context context){
    			this.context=context;
    			it = new Intent(context,SystemNotifyActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for RankListActivtiy, the same target as the "rankList" key, with the "circleId"
  		 * and "pushCardNum" keys.
  		 */
  		public static class RankList{
    		Context context;
    		Intent it;
    		public RankList(Context context){
    			this.context=context;
    			it = new Intent(context,RankListActivtiy.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public RankList circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			/**
    			 * A count passed as an Integer arrives as text, for example 12 becomes "12", so
    			 * the receiver parses it back.
    			 */
    			public RankList pushCardNum(Object pushCardNum){
    				it.putExtra("pushCardNum", pushCardNum.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ThreadPostActivity with six keys. "jumpTo" is shared by name with ShowPost
  		 * and ThreadSort, but each Intent carries its own copy.
  		 */
  		public static class ThreadPost{
    		Context context;
    		Intent it;
    		public ThreadPost(Context context){
    			this.context=context;
    			it = new Intent(context,ThreadPostActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ThreadPost name(Object name){
    				it.putExtra("name", name.toString());
    				return this;
    			}
    			public ThreadPost circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			/**
    			 * "fid" here and "circleId" below are independent extras; setting one does not
    			 * fill the other.
    			 */
    			public ThreadPost fid(Object fid){
    				it.putExtra("fid", fid.toString());
    				return this;
    			}
    			public ThreadPost sortId(Object sortId){
    				it.putExtra("sortId", sortId.toString());
    				return this;
    			}
    			public ThreadPost showSort(Object showSort){
    				it.putExtra("showSort", showSort.toString());
    				return this;
    			}
    			public ThreadPost jumpTo(Object jumpTo){
    				it.putExtra("jumpTo", jumpTo.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ShowDetailActivity, reached by the key "showView" rather than a name
  		 * matching the class. It takes "id", "jumpToComment" and "comment_id".
  		 */
  		public static class ShowView{
    		Context context;
    		Intent it;
    		public ShowView(Context context){
    			this.context=context;
    			it = new Intent(context,ShowDetailActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ShowView id(Object id){
    				it.putExtra("id", id.toString());
    				return this;
    			}
    			/**
    			 * A boolean flag passed here becomes the string "true" or "false", not a boolean
    			 * extra, so getBooleanExtra on the receiving side would not find it.
    			 */
    			public ShowView jumpToComment(Object jumpToComment){
    				it.putExtra("jumpToComment", jumpToComment.toString());
    				return this;
    			}
    			public ShowView comment_id(Object comment_id){
    				it.putExtra("comment_id", comment_id.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for PraiseMemberActivity with "circle_id", "url" and "des".
  		 */
  		public static class PraiseMember{
    		Context context;
    		Intent it;
    		public PraiseMember(Context context){
    			this.context=context;
    			it = new Intent(context,PraiseMemberActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public PraiseMember circle_id(Object circle_id){
    				it.putExtra("circle_id", circle_id.toString());
    				return this;
    			}
    			public PraiseMember url(Object url){
    				it.putExtra("url", url.toString());
    				return this;
    			}
    			public PraiseMember des(Object des){
    				it.putExtra("des", des.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for FriendDynamicActivity, reached by the key "friendTimeline", with "userId"
  		 * and "title".
  		 */
  		public static class FriendTimeline{
    		Context context;
    		Intent it;
    		public FriendTimeline(Context context){
    			this.context=context;
    			it = new Intent(context,FriendDynamicActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public FriendTimeline userId(Object userId){
    				it.putExtra("userId", userId.toString());
    				return this;
    			}
    			public FriendTimeline title(Object title){
    				it.putExtra("title", title.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for NearByActivity with no typed setters.
  		 */
  		public static class Nearby{
    		Context context;
    		Intent it;
    		public Nearby(Context context){
    			this.context=context;
    			it = new Intent(context,NearByActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for WxBindActivity with no typed setters; if used with goForResult, the calling
  		 * context must be an Activity.
  		 */
  		public static class WxBind{
    		Context context;
    		Intent it;
    		public WxBind(Context context){
    			this.context=context;
    			it = new Intent(context,WxBindActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for SystemRemindActivity with no typed setters.
  		 */
  		public static class SystemRemind{
    		Context context;
    		Intent it;
    		public SystemRemind(Context context){
    			this.context=context;
    			it = new Intent(context,SystemRemindActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for GroupBlackListActivity, reached by the key "groupBlack", with "group_id" and
  		 * "isManager".
  		 */
  		public static class GroupBlack{
    		Context context;
    		Intent it;
    		public GroupBlack(Context context){
    			this.context=context;
    			it = new Intent(context,GroupBlackListActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public GroupBlack group_id(Object group_id){
    				it.putExtra("group_id", group_id.toString());
    				return this;
    			}
    			/**
    			 * "isManager" is sent as text such as "true", the same as every other flag in this
    			 * class.
    			 */
    			public GroupBlack isManager(Object isManager){
    				it.putExtra("isManager", isManager.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for InfoNotificationActivity with no typed setters.
  		 */
  		public static class InfoNotification{
    		Context context;
    		Intent it;
    		public InfoNotification(Context context){
    			this.context=context;
    			it = new Intent(context,InfoNotificationActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for PicPickAlbumActivity whose one typed key is "loaderVideo"; launching it with
  		 * goForResult returns any picked result to the caller's onActivityResult.
  		 */
  		public static class Pic_pick_album{
    		Context context;
    		Intent it;
    		public Pic_pick_album(Context context){
    			this.context=context;
    			it = new Intent(context,PicPickAlbumActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Pic_pick_album loaderVideo(Object loaderVideo){
    				it.putExtra("loaderVideo", loaderVideo.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ShowMemberActivity with the single key "circle_id".
  		 */
  		public static class ShowMember{
    		Context context;
    		Intent it;
    		public ShowMember(Context context){
    			this.context=context;
    			it = new Intent(context,ShowMemberActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ShowMember circle_id(Object circle_id){
    				it.putExtra("circle_id", circle_id.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for TaskDetailsActivity, reached by "taskDetail", with four keys: "link",
  		 * "title", "circleId" and "taskId".
  		 */
  		public static class TaskDetail{
    		Context context;
    		Intent it;
    		public TaskDetail(Context context){
    			this.context=context;
    			it = new Intent(context,TaskDetailsActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public TaskDetail link(Object link){
    				it.putExtra("link", link.toString());
    				return this;
    			}
    			public TaskDetail title(Object title){
    				it.putExtra("title", title.toString());
    				return this;
    			}
    			public TaskDetail circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			public TaskDetail taskId(Object taskId){
    				it.putExtra("taskId", taskId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for UserHomeActivity with "userId", "username" and "openBusinessHome"; the last
  		 * is a flag-like value sent as text.
  		 */
  		public static class UserHome{
    		Context context;
    		Intent it;
    		public UserHome(Context context){
    			this.context=context;
    			it = new Intent(context,UserHomeActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public UserHome userId(Object userId){
    				it.putExtra("userId", userId.toString());
    				return this;
    			}
    			public UserHome username(Object username){
    				it.putExtra("username", username.toString());
    				return this;
    			}
    			public UserHome openBusinessHome(Object openBusinessHome){
    				it.putExtra("openBusinessHome", openBusinessHome.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for IndexTabActivity, reached by the key "mainIndex". Its one typed key is
  		 * "toUrl".
  		 */
  		public static class MainIndex{
    		Context context;
    		Intent it;
    		public MainIndex(Context context){
    			this.context=context;
    			it = new Intent(context,IndexTabActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			/**
    			 * The value is stored only as a string extra; what IndexTabActivity does with it
    			 * is decided there, not in this builder.
    			 */
    			public MainIndex toUrl(Object toUrl){
    				it.putExtra("toUrl", toUrl.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ShowAllTopicActivity. It has the same four keys as ShowAllTopics further
  		 * down, but that builder targets ShowAllTopicsActivity, so the two are not substitutes for
  		 * each other.
  		 */
  		public static class Topiclist{
    		Context context;
    		Intent it;
    		public Topiclist(Context context){
    			this.context=context;
    			it = new Intent(context,ShowAllTopicActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Topiclist circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			public Topiclist userId(Object userId){
    				it.putExtra("userId", userId.toString());
    				return this;
    			}
    			public Topiclist isAllTopic(Object isAllTopic){
    				it.putExtra("isAllTopic", isAllTopic.toString());
    				return this;
    			}
    			public Topiclist isMyTopic(Object isMyTopic){
    				it.putExtra("isMyTopic", isMyTopic.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ClockInTaskActivity with the keys "typeV" and "circleId".
  		 */
  		public static class ClockInTask{
    		Context context;
    		Intent it;
    		public ClockInTask(Context context){
    			this.context=context;
    			it = new Intent(context,ClockInTaskActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ClockInTask typeV(Object typeV){
    				it.putExtra("typeV", typeV.toString());
    				return this;
    			}
    			public ClockInTask circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for FansActivity. Its keys "fans_count", "action_name" and "user_id" are spelled
  		 * exactly like those of Followlist, so an extras set built for one screen can be copied to
  		 * the other.
  		 */
  		public static class Fanslist{
    		Context context;
    		Intent it;
    		public Fanslist(Context context){
    			this.context=context;
    			it = new Intent(context,FansActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			/**
    			 * A count such as 42 is stored as "42", so the receiver parses it back.
    			 */
    			public Fanslist fans_count(Object fans_count){
    				it.putExtra("fans_count", fans_count.toString());
    				return this;
    			}
    			public Fanslist action_name(Object action_name){
    				it.putExtra("action_name", action_name.toString());
    				return this;
    			}
    			public Fanslist user_id(Object user_id){
    				it.putExtra("user_id", user_id.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for CommentPostWindow, reached by "quickcomment". Its only typed key is "hint",
  		 * the same key name that ShowPost and Comment use.
  		 */
  		public static class Quickcomment{
    		Context context;
    		Intent it;
    		public Quickcomment(Context context){
    			this.context=context;
    			it = new Intent(context,CommentPostWindow.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Quickcomment hint(Object hint){
    				it.putExtra("hint", hint.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for FinishListActivity, reached by the key "finisList", with only "circleId".
  		 */
  		public static class FinisList{
    		Context context;
    		Intent it;
    		public FinisList(Context context){
    			this.context=context;
    			it = new Intent(context,FinishListActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public FinisList circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ShowAllCircleActivity with "user_id" and "mark".
  		 */
  		public static class ShowAllCircle{
    		Context context;
    		Intent it;
    		public ShowAllCircle(Context context){
    			this.context=context;
    			it = new Intent(context,ShowAllCircleActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ShowAllCircle user_id(Object user_id){
    				it.putExtra("user_id", user_id.toString());
    				return this;
    			}
    			public ShowAllCircle mark(Object mark){
    				it.putExtra("mark", mark.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ShowPostActivity and the largest setter set here, at eleven keys. Any subset
  		 * may be set; a key that is never set is simply absent from the Intent.
  		 */
  		public static class ShowPost{
    		Context context;
    		Intent it;
    		public ShowPost(Context context){
    			this.context=context;
    			it = new Intent(context,ShowPostActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			/**
    			 * The three add-from flags and addVideoFromLocal are separate keys, so several can
    			 * be set at once; this builder does not choose between them.
    			 */
    			public ShowPost addPicFromPick(Object addPicFromPick){
    				it.putExtra("addPicFromPick", addPicFromPick.toString());
    				return this;
    			}
    			public ShowPost addPicFromCamera(Object addPicFromCamera){
    				it.putExtra("addPicFromCamera", addPicFromCamera.toString());
    				return this;
    			}
    			public ShowPost addVideoFromCamera(Object addVideoFromCamera){
    				it.putExtra("addVideoFromCamera", addVideoFromCamera.toString());
    				return this;
    			}
    			public ShowPost circle_id(Object circle_id){
    				it.putExtra("circle_id", circle_id.toString());
    				return this;
    			}
    			public ShowPost circleTitle(Object circleTitle){
    				it.putExtra("circleTitle", circleTitle.toString());
    				return this;
    			}
    			public ShowPost jumpTo(Object jumpTo){
    				it.putExtra("jumpTo", jumpTo.toString());
    				return this;
    			}
    			public ShowPost hint(Object hint){
    				it.putExtra("hint", hint.toString());
    				return this;
    			}
    			public ShowPost topicContentStr(Object topicContentStr){
    				it.putExtra("topicContentStr", topicContentStr.toString());
    				return this;
    			}
    			/**
    			 * A token passed here is carried as a plain string extra alongside the others in
    			 * the same Intent.
    			 */
    			public ShowPost token(Object token){
    				it.putExtra("token", token.toString());
    				return this;
    			}
    			public ShowPost topicTitle(Object topicTitle){
    				it.putExtra("topicTitle", topicTitle.toString());
    				return this;
    			}
    			public ShowPost addVideoFromLocal(Object addVideoFromLocal){
    				it.putExtra("addVideoFromLocal", addVideoFromLocal.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ImageZoomActivity with "file", "topath" and "compress". A File passed to
  		 * file or topath arrives as its path string, because File.toString returns the path.
  		 */
  		public static class Image_zoom{
    		Context context;
    		Intent it;
    		public Image_zoom(Context context){
    			this.context=context;
    			it = new Intent(context,ImageZoomActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Image_zoom file(Object file){
    				it.putExtra("file", file.toString());
    				return this;
    			}
    			public Image_zoom topath(Object topath){
    				it.putExtra("topath", topath.toString());
    				return this;
    			}
    			public Image_zoom compress(Object compress){
    				it.putExtra("compress", compress.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for SettingActivity with no typed setters.
  		 */
  		public static class Setting{
    		Context context;
    		Intent it;
    		public Setting(Context context){
    			this.context=context;
    			it = new Intent(context,SettingActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for QQBindActivity, reached by "qqBind", with no typed setters.
  		 */
  		public static class QqBind{
    		Context context;
    		Intent it;
    		public QqBind(Context context){
    			this.context=context;
    			it = new Intent(context,QQBindActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for CardRecordActivity with no typed setters.
  		 */
  		public static class CardRecord{
    		Context context;
    		Intent it;
    		public CardRecord(Context context){
    			this.context=context;
    			it = new Intent(context,CardRecordActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for AccountManageActivity with no typed setters.
  		 */
  		public static class AccountManage{
    		Context context;
    		Intent it;
    		public AccountManage(Context context){
    			this.context=context;
    			it = new Intent(context,AccountManageActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for SearchPeopleActivity with no typed setters.
  		 */
  		public static class SearchPeople{
    		Context context;
    		Intent it;
    		public SearchPeople(Context context){
    			this.context=context;
    			it = new Intent(context,SearchPeopleActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for CardlistActivity with no typed setters.
  		 */
  		public static class Cardlist{
    		Context context;
    		Intent it;
    		public Cardlist(Context context){
    			this.context=context;
    			it = new Intent(context,CardlistActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for LongContentPostAcitivity, reached by "longcontentPost", with "circleId",
  		 * "title" and "topicTitle".
  		 */
  		public static class LongcontentPost{
    		Context context;
    		Intent it;
    		public LongcontentPost(Context context){
    			this.context=context;
    			it = new Intent(context,LongContentPostAcitivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public LongcontentPost circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			public LongcontentPost title(Object title){
    				it.putExtra("title", title.toString());
    				return this;
    			}
    			public LongcontentPost topicTitle(Object topicTitle){
    				it.putExtra("topicTitle", topicTitle.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ChatView with the single key "type". Any other chat data has to be added
  		 * through data before go.
  		 */
  		public static class Chat{
    		Context context;
    		Intent it;
    		public Chat(Context context){
    			this.context=context;
    			it = new Intent(context,ChatView.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Chat type(Object type){
    				it.putExtra("type", type.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for PhoneBindActivity with the keys "type", "key" and "value". Here "value" is
  		 * an extra name, unrelated to the value parameter of data.
  		 */
  		public static class PhoneBind{
    		Context context;
    		Intent it;
    		public PhoneBind(Context context){
    			this.context=context;
    			it = new Intent(context,PhoneBindActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public PhoneBind type(Object type){
    				it.putExtra("type", type.toString());
    				return this;
    			}
    			public PhoneBind key(Object key){
    				it.putExtra("key", key.toString());
    				return this;
    			}
    			/**
    			 * Calling data("value", x) after this setter would overwrite it, because both
    			 * write the same key in the same Intent.
    			 */
    			public PhoneBind value(Object value){
    				it.putExtra("value", value.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for AllCouponActivity with "circleId" and "userId".
  		 */
  		public static class AllCoupon{
    		Context context;
    		Intent it;
    		public AllCoupon(Context context){
    			this.context=context;
    			it = new Intent(context,AllCouponActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public AllCoupon circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			public AllCoupon userId(Object userId){
    				it.putExtra("userId", userId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for SimpleEditActivity with six keys. "max" is sent as text, so 20 arrives as
  		 * "20".
  		 */
  		public static class Simple_edit{
    		Context context;
    		Intent it;
    		public Simple_edit(Context context){
    			this.context=context;
    			it = new Intent(context,SimpleEditActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Simple_edit max(Object max){
    				it.putExtra("max", max.toString());
    				return this;
    			}
    			public Simple_edit content(Object content){
    				it.putExtra("content", content.toString());
    				return this;
    			}
    			/**
    			 * A JSON value passed here is stored as its toString output, so a JSON object
    			 * arrives as its serialized form.
    			 */
    			public Simple_edit commonJsonStr(Object commonJsonStr){
    				it.putExtra("commonJsonStr", commonJsonStr.toString());
    				return this;
    			}
    			public Simple_edit title(Object title){
    				it.putExtra("title", title.toString());
    				return this;
    			}
    			public Simple_edit url(Object url){
    				it.putExtra("url", url.toString());
    				return this;
    			}
    			public Simple_edit contentKey(Object contentKey){
    				it.putExtra("contentKey", contentKey.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ForumStyleListActivity, reached by "forumThreadList", with "fid" and
  		 * "circleId".
  		 */
  		public static class ForumThreadList{
    		Context context;
    		Intent it;
    		public ForumThreadList(Context context){
    			this.context=context;
    			it = new Intent(context,ForumStyleListActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ForumThreadList fid(Object fid){
    				it.putExtra("fid", fid.toString());
    				return this;
    			}
    			public ForumThreadList circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for UserDetailActivity, reached by the key "useredit", with no typed setters.
  		 */
  		public static class Useredit{
    		Context context;
    		Intent it;
    		public Useredit(Context context){
    			this.context=context;
    			it = new Intent(context,UserDetailActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for AddAccountLoginActivity with no typed setters.
  		 */
  		public static class AddAccountLogin{
    		Context context;
    		Intent it;
    		public AddAccountLogin(Context context){
    			this.context=context;
    			it = new Intent(context,AddAccountLoginActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for BusinessListActivity, matching the camel-case key "businessCircle", with
  		 * "circleId" and "fid".
  		 */
  		public static class BusinessCircle{
    		Context context;
    		Intent it;
    		public BusinessCircle(Context context){
    			this.context=context;
    			it = new Intent(context,BusinessListActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public BusinessCircle circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			public BusinessCircle fid(Object fid){
    				it.putExtra("fid", fid.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for MerchantHomeActivity with no typed setters.
  		 */
  		public static class MerchantHome{
    		Context context;
    		Intent it;
    		public MerchantHome(Context context){
    			this.context=context;
    			it = new Intent(context,MerchantHomeActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for BusinessMemberActivity with "circle_id" in snake case and "fid".
  		 */
  		public static class BusinessMember{
    		Context context;
    		Intent it;
    		public BusinessMember(Context context){
    			this.context=context;
    			it = new Intent(context,BusinessMemberActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public BusinessMember circle_id(Object circle_id){
    				it.putExtra("circle_id", circle_id.toString());
    				return this;
    			}
    			public BusinessMember fid(Object fid){
    				it.putExtra("fid", fid.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for GroupAnnouncementActivity with only "group_id".
  		 */
  		public static class GroupAnnouncement{
    		Context context;
    		Intent it;
    		public GroupAnnouncement(Context context){
    			this.context=context;
    			it = new Intent(context,GroupAnnouncementActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public GroupAnnouncement group_id(Object group_id){
    				it.putExtra("group_id", group_id.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for AllBusinessActivity with only "circleId".
  		 */
  		public static class AllBusiness{
    		Context context;
    		Intent it;
    		public AllBusiness(Context context){
    			this.context=context;
    			it = new Intent(context,AllBusinessActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public AllBusiness circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for PrivacySettingActivity with no typed setters.
  		 */
  		public static class PrivacySetting{
    		Context context;
    		Intent it;
    		public PrivacySetting(Context context){
    			this.context=context;
    			it = new Intent(context,PrivacySettingActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for SearchPeopleIndexActivity, reached by the key "contactIndex", with no typed
  		 * setters.
  		 */
  		public static class ContactIndex{
    		Context context;
    		Intent it;
    		public ContactIndex(Context context){
    			this.context=context;
    			it = new Intent(context,SearchPeopleIndexActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for UserInfoActivity with no typed setters.
  		 */
  		public static class UserInfo{
    		Context context;
    		Intent it;
    		public UserInfo(Context context){
    			this.context=context;
    			it = new Intent(context,UserInfoActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for GroupMemberActivity with no typed setters; a group identifier, if needed,
  		 * has to be passed through data.
  		 */
  		public static class GroupMember{
    		Context context;
    		Intent it;
    		public GroupMember(Context context){
    			this.context=context;
    			it = new Intent(context,GroupMemberActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for GroupDetailActivity with only "group_id".
  		 */
  		public static class GroupDetail{
    		Context context;
    		Intent it;
    		public GroupDetail(Context context){
    			this.context=context;
    			it = new Intent(context,GroupDetailActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public GroupDetail group_id(Object group_id){
    				it.putExtra("group_id", group_id.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for RecommendActivity with no typed setters.
  		 */
  		public static class Recommend{
    		Context context;
    		Intent it;
    		public Recommend(Context context){
    			this.context=context;
    			it = new Intent(context,RecommendActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for BusinessCircleActivity, matching the snake-case key "business_circle", with
  		 * only "userId".
  		 */
  		public static class Business_circle{
    		Context context;
    		Intent it;
    		public Business_circle(Context context){
    			this.context=context;
    			it = new Intent(context,BusinessCircleActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Business_circle userId(Object userId){
    				it.putExtra("userId", userId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for GroupAnnouncementEditActivity with "group_id" and "group_announcement". It
  		 * is typically launched with goForResult when the caller needs the edited text back.
  		 */
  		public static class AnnouncementEdit{
    		Context context;
    		Intent it;
    		public AnnouncementEdit(Context context){
    			this.context=context;
    			it = new Intent(context,GroupAnnouncementEditActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public AnnouncementEdit group_id(Object group_id){
    				it.putExtra("group_id", group_id.toString());
    				return this;
    			}
    			public AnnouncementEdit group_announcement(Object group_announcement){
    				it.putExtra("group_announcement", group_announcement.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for the circle package's SearchActivity, reached by "circleSearch". It is
  		 * distinct from the Search builder, which opens ShortSearchActivity.
  		 */
  		public static class CircleSearch{
    		Context context;
    		Intent it;
    		public CircleSearch(Context context){
    			this.context=context;
    			it = new Intent(context,SearchActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for CommentActivity with "postUrl", "contentKey", "picsKey" and "hint". Each is
  		 * a separate string extra that must match the names CommentActivity reads.
  		 */
  		public static class Comment{
    		Context context;
    		Intent it;
    		public Comment(Context context){
    			this.context=context;
    			it = new Intent(context,CommentActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Comment postUrl(Object postUrl){
    				it.putExtra("postUrl", postUrl.toString());
    				return this;
    			}
    			public Comment contentKey(Object contentKey){
    				it.putExtra("contentKey", contentKey.toString());
    				return this;
    			}
    			public Comment picsKey(Object picsKey){
    				it.putExtra("picsKey", picsKey.toString());
    				return this;
    			}
    			public Comment hint(Object hint){
    				it.putExtra("hint", hint.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for TicketlistAcitivity with no typed setters.
  		 */
  		public static class Ticketlist{
    		Context context;
    		Intent it;
    		public Ticketlist(Context context){
    			this.context=context;
    			it = new Intent(context,TicketlistAcitivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for VideoRecordActivity with no typed setters. A recording flow that must return
  		 * a result would use goForResult from an Activity context.
  		 */
  		public static class VideoRecord{
    		Context context;
    		Intent it;
    		public VideoRecord(Context context){
    			this.context=context;
    			it = new Intent(context,VideoRecordActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for ClassifyAdditionActivity, reached by "groupCateIndex", with no typed
  		 * setters.
  		 */
  		public static class GroupCateIndex{
    		Context context;
    		Intent it;
    		public GroupCateIndex(Context context){
    			this.context=context;
    			it = new Intent(context,ClassifyAdditionActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for CircleSortActivity, reached by "grouplist", with "type", "cateId" and
  		 * "title".
  		 */
  		public static class Grouplist{
    		Context context;
    		Intent it;
    		public Grouplist(Context context){
    			this.context=context;
    			it = new Intent(context,CircleSortActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Grouplist type(Object type){
    				it.putExtra("type", type.toString());
    				return this;
    			}
    			public Grouplist cateId(Object cateId){
    				it.putExtra("cateId", cateId.toString());
    				return this;
    			}
    			public Grouplist title(Object title){
    				it.putExtra("title", title.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ThreadMemberActivity with "circle_id" and "fid".
  		 */
  		public static class ThreadMember{
    		Context context;
    		Intent it;
    		public ThreadMember(Context context){
    			this.context=context;
    			it = new Intent(context,ThreadMemberActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ThreadMember circle_id(Object circle_id){
    				it.putExtra("circle_id", circle_id.toString());
    				return this;
    			}
    			public ThreadMember fid(Object fid){
    				it.putExtra("fid", fid.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ResentVisitActivity, reached by "visitorlist", with no typed setters.
  		 */
  		public static class Visitorlist{
    		Context context;
    		Intent it;
    		public Visitorlist(Context context){
    			this.context=context;
    			it = new Intent(context,ResentVisitActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for ShowHotListActivity, reached by "groupContentRank", with "circleId" and
  		 * "title".
  		 */
  		public static class GroupContentRank{
    		Context context;
    		Intent it;
    		public GroupContentRank(Context context){
    			this.context=context;
    			it = new Intent(context,ShowHotListActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public GroupContentRank circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			public GroupContentRank title(Object title){
    				it.putExtra("title", title.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ChangePhoneActivity, matching the "phoneToBind" key. Its only typed key is
  		 * "code".
  		 */
  		public static class PhoneToBind{
    		Context context;
    		Intent it;
    		public PhoneToBind(Context context){
    			this.context=context;
    			it = new Intent(context,ChangePhoneActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public PhoneToBind code(Object code){
    				it.putExtra("code", code.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ServiceChatActivity with only "name".
  		 */
  		public static class ServiceChat{
    		Context context;
    		Intent it;
    		public ServiceChat(Context context){
    			this.context=context;
    			it = new Intent(context,ServiceChatActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ServiceChat name(Object name){
    				it.putExtra("name", name.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for CardPackageActivity, reached by "cardwallet", with "type" and "from".
  		 */
  		public static class Cardwallet{
    		Context context;
    		Intent it;
    		public Cardwallet(Context context){
    			this.context=context;
    			it = new Intent(context,CardPackageActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Cardwallet type(Object type){
    				it.putExtra("type", type.toString());
    				return this;
    			}
    			public Cardwallet from(Object from){
    				it.putExtra("from", from.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for BusinessInfoActivity with "fid" and "circleId".
  		 */
  		public static class BusinessInfo{
    		Context context;
    		Intent it;
    		public BusinessInfo(Context context){
    			this.context=context;
    			it = new Intent(context,BusinessInfoActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public BusinessInfo fid(Object fid){
    				it.putExtra("fid", fid.toString());
    				return this;
    			}
    			public BusinessInfo circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for AnimateListActivity with only "topicId".
  		 */
  		public static class AnimateList{
    		Context context;
    		Intent it;
    		public AnimateList(Context context){
    			this.context=context;
    			it = new Intent(context,AnimateListActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public AnimateList topicId(Object topicId){
    				it.putExtra("topicId", topicId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for BusinessHomepageActivity, reached by "userBussinessHome", with only
  		 * "userId".
  		 */
  		public static class UserBussinessHome{
    		Context context;
    		Intent it;
    		public UserBussinessHome(Context context){
    			this.context=context;
    			it = new Intent(context,BusinessHomepageActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public UserBussinessHome userId(Object userId){
    				it.putExtra("userId", userId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for PhotoShopActivity with "title" and "userId". Its simple name does not clash
  		 * with any activity, so the constructor can use the imported class.
  		 */
  		public static class PhotoActivity{
    		Context context;
    		Intent it;
    		public PhotoActivity(Context context){
    			this.context=context;
    			it = new Intent(context,PhotoShopActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public PhotoActivity title(Object title){
    				it.putExtra("title", title.toString());
    				return this;
    			}
    			public PhotoActivity userId(Object userId){
    				it.putExtra("userId", userId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for AccountSecurityActivity with no typed setters.
  		 */
  		public static class AccountSecurity{
    		Context context;
    		Intent it;
    		public AccountSecurity(Context context){
    			this.context=context;
    			it = new Intent(context,AccountSecurityActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for AllFindActivity, reached by "activitylist", with no typed setters.
  		 */
  		public static class Activitylist{
    		Context context;
    		Intent it;
    		public Activitylist(Context context){
    			this.context=context;
    			it = new Intent(context,AllFindActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for UserCollectActivity with only "userId".
  		 */
  		public static class UserCollect{
    		Context context;
    		Intent it;
    		public UserCollect(Context context){
    			this.context=context;
    			it = new Intent(context,UserCollectActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public UserCollect userId(Object userId){
    				it.putExtra("userId", userId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ShowTopicContentListActivity, reached by "topicContentList", with only
  		 * "topicId".
  		 */
  		public static class TopicContentList{
    		Context context;
    		Intent it;
    		public TopicContentList(Context context){
    			this.context=context;
    			it = new Intent(context,ShowTopicContentListActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public TopicContentList topicId(Object topicId){
    				it.putExtra("topicId", topicId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for the chat group package's GroupListActivity, reached by "groupChatlist", with
  		 * no typed setters.
  		 */
  		public static class GroupChatlist{
    		Context context;
    		Intent it;
    		public GroupChatlist(Context context){
    			this.context=context;
    			it = new Intent(context,GroupListActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for ThreadSortActivity with "fid", "circleId" and "jumpTo".
  		 */
  		public static class ThreadSort{
    		Context context;
    		Intent it;
    		public ThreadSort(Context context){
    			this.context=context;
    			it = new Intent(context,ThreadSortActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ThreadSort fid(Object fid){
    				it.putExtra("fid", fid.toString());
    				return this;
    			}
    			public ThreadSort circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			public ThreadSort jumpTo(Object jumpTo){
    				it.putExtra("jumpTo", jumpTo.toString());
    				return this;
    			}
    	}
  		/**
  		 * This nested class shares its simple name with the activity it opens, so inside
  		 * UrlSchemeProxy the bare name StoreActivity refers to this builder. The activity must
  		 * therefore always be written with its full package.
  		 */
  		public static class StoreActivity{
    		Context context;
    		Intent it;
    		public StoreActivity(Context context){
    			this.context=context;
    			// Using the bare name here would point the Intent at this builder class, which is
    			// not an Activity.
    			it = new Intent(context,net.duohuo.magappx.circle.business.StoreActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public StoreActivity userId(Object userId){
    				it.putExtra("userId", userId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for FollowsActivity with the same three snake-case keys as Fanslist.
  		 */
  		public static class Followlist{
    		Context context;
    		Intent it;
    		public Followlist(Context context){
    			this.context=context;
    			it = new Intent(context,FollowsActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Followlist fans_count(Object fans_count){
    				it.putExtra("fans_count", fans_count.toString());
    				return this;
    			}
    			public Followlist action_name(Object action_name){
    				it.putExtra("action_name", action_name.toString());
    				return this;
    			}
    			public Followlist user_id(Object user_id){
    				it.putExtra("user_id", user_id.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ChatApplyActivity with no typed setters.
  		 */
  		public static class ChatApply{
    		Context context;
    		Intent it;
    		public ChatApply(Context context){
    			this.context=context;
    			it = new Intent(context,ChatApplyActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for RegisterPhoneActivity with seven keys. Every value, including "password" and
  		 * "accessToken", is stored with toString as a plain string extra of this Intent.
  		 */
  		public static class RegisterPhone{
    		Context context;
    		Intent it;
    		public RegisterPhone(Context context){
    			this.context=context;
    			it = new Intent(context,RegisterPhoneActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public RegisterPhone type(Object type){
    				it.putExtra("type", type.toString());
    				return this;
    			}
    			/**
    			 * "qqWx" is independent of "type" and "accountType"; the builder sets each key
    			 * only when its setter is called.
    			 */
    			public RegisterPhone qqWx(Object qqWx){
    				it.putExtra("qqWx", qqWx.toString());
    				return this;
    			}
    			public RegisterPhone openid(Object openid){
    				it.putExtra("openid", openid.toString());
    				return this;
    			}
    			public RegisterPhone accessToken(Object accessToken){
    				it.putExtra("accessToken", accessToken.toString());
    				return this;
    			}
    			public RegisterPhone account(Object account){
    				it.putExtra("account", account.toString());
    				return this;
    			}
    			public RegisterPhone password(Object password){
    				it.putExtra("password", password.toString());
    				return this;
    			}
    			public RegisterPhone accountType(Object accountType){
    				it.putExtra("accountType", accountType.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ChangePasswordActivity, reached by "change_pwd", with only "fromWhere".
  		 */
  		public static class Change_pwd{
    		Context context;
    		Intent it;
    		public Change_pwd(Context context){
    			this.context=context;
    			it = new Intent(context,ChangePasswordActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Change_pwd fromWhere(Object fromWhere){
    				it.putExtra("fromWhere", fromWhere.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ClockInContentDetailActivity, reached by "punchCardContentView", with "id"
  		 * and "comment_id". The key names are the same as in ShowView.
  		 */
  		public static class PunchCardContentView{
    		Context context;
    		Intent it;
    		public PunchCardContentView(Context context){
    			this.context=context;
    			it = new Intent(context,ClockInContentDetailActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public PunchCardContentView id(Object id){
    				it.putExtra("id", id.toString());
    				return this;
    			}
    			public PunchCardContentView comment_id(Object comment_id){
    				it.putExtra("comment_id", comment_id.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for FilterActivity, reached by "filter_activity", with "fid", "sortid",
  		 * "firstJsonStr" and "secondJsonStr". Here "sortid" is lower case, unlike ThreadPost's
  		 * "sortId", and extra keys are case-sensitive.
  		 */
  		public static class Filter_activity{
    		Context context;
    		Intent it;
    		public Filter_activity(Context context){
    			this.context=context;
    			it = new Intent(context,FilterActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Filter_activity fid(Object fid){
    				it.putExtra("fid", fid.toString());
    				return this;
    			}
    			public Filter_activity sortid(Object sortid){
    				it.putExtra("sortid", sortid.toString());
    				return this;
    			}
    			public Filter_activity firstJsonStr(Object firstJsonStr){
    				it.putExtra("firstJsonStr", firstJsonStr.toString());
    				return this;
    			}
    			public Filter_activity secondJsonStr(Object secondJsonStr){
    				it.putExtra("secondJsonStr", secondJsonStr.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for CommunityAssistantActivity, reached by "assistant", with "id", "name",
  		 * "type" and "isServiceChat".
  		 */
  		public static class Assistant{
    		Context context;
    		Intent it;
    		public Assistant(Context context){
    			this.context=context;
    			it = new Intent(context,CommunityAssistantActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Assistant id(Object id){
    				it.putExtra("id", id.toString());
    				return this;
    			}
    			public Assistant name(Object name){
    				it.putExtra("name", name.toString());
    				return this;
    			}
    			public Assistant type(Object type){
    				it.putExtra("type", type.toString());
    				return this;
    			}
    			public Assistant isServiceChat(Object isServiceChat){
    				it.putExtra("isServiceChat", isServiceChat.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ShortSearchActivity, reached by the plain key "search", with "url", "fid",
  		 * "circleId" and "punchCardCircleId".
  		 */
  		public static class Search{
    		Context context;
    		Intent it;
    		public Search(Context context){
    			this.context=context;
    			it = new Intent(context,ShortSearchActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Search url(Object url){
    				it.putExtra("url", url.toString());
    				return this;
    			}
    			public Search fid(Object fid){
    				it.putExtra("fid", fid.toString());
    				return this;
    			}
    			public Search circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			public Search punchCardCircleId(Object punchCardCircleId){
    				it.putExtra("punchCardCircleId", punchCardCircleId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ShowInfoActivity, reached by "showInfodetail", with only "circle_id".
  		 */
  		public static class ShowInfodetail{
    		Context context;
    		Intent it;
    		public ShowInfodetail(Context context){
    			this.context=context;
    			it = new Intent(context,ShowInfoActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ShowInfodetail circle_id(Object circle_id){
    				it.putExtra("circle_id", circle_id.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for ShowAllTopicsActivity. It has the same four keys as Topiclist, but that
  		 * builder targets ShowAllTopicActivity instead.
  		 */
  		public static class ShowAllTopics{
    		Context context;
    		Intent it;
    		public ShowAllTopics(Context context){
    			this.context=context;
    			it = new Intent(context,ShowAllTopicsActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ShowAllTopics circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			public ShowAllTopics userId(Object userId){
    				it.putExtra("userId", userId.toString());
    				return this;
    			}
    			public ShowAllTopics isAllTopic(Object isAllTopic){
    				it.putExtra("isAllTopic", isAllTopic.toString());
    				return this;
    			}
    			public ShowAllTopics isMyTopic(Object isMyTopic){
    				it.putExtra("isMyTopic", isMyTopic.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for LoginActivity with only "accountType". It is often opened with goForResult
  		 * so the caller learns the outcome of the login.
  		 */
  		public static class Login{
    		Context context;
    		Intent it;
    		public Login(Context context){
    			this.context=context;
    			it = new Intent(context,LoginActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Login accountType(Object accountType){
    				it.putExtra("accountType", accountType.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for LetterChatActivity with "uid" and "name". An id passed as a number arrives
  		 * as text, so 1001 becomes "1001".
  		 */
  		public static class LetterChat{
    		Context context;
    		Intent it;
    		public LetterChat(Context context){
    			this.context=context;
    			it = new Intent(context,LetterChatActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public LetterChat uid(Object uid){
    				it.putExtra("uid", uid.toString());
    				return this;
    			}
    			public LetterChat name(Object name){
    				it.putExtra("name", name.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for RecordActivity, reached by "recordPost", with only "circleId".
  		 */
  		public static class RecordPost{
    		Context context;
    		Intent it;
    		public RecordPost(Context context){
    			this.context=context;
    			it = new Intent(context,RecordActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public RecordPost circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for SearchTopicActivity, reached by "search_topic", with "circle_id", "user_id",
  		 * "mark" and "isInput".
  		 */
  		public static class Search_topic{
    		Context context;
    		Intent it;
    		public Search_topic(Context context){
    			this.context=context;
    			it = new Intent(context,SearchTopicActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public Search_topic circle_id(Object circle_id){
    				it.putExtra("circle_id", circle_id.toString());
    				return this;
    			}
    			public Search_topic user_id(Object user_id){
    				it.putExtra("user_id", user_id.toString());
    				return this;
    			}
    			public Search_topic mark(Object mark){
    				it.putExtra("mark", mark.toString());
    				return this;
    			}
    			public Search_topic isInput(Object isInput){
    				it.putExtra("isInput", isInput.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for LookPictureActivity with no typed setters; any picture data has to be
  		 * supplied through data as strings.
  		 */
  		public static class LookPicture{
    		Context context;
    		Intent it;
    		public LookPicture(Context context){
    			this.context=context;
    			it = new Intent(context,LookPictureActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for ClockinActivity, reached by "punchCardList", with "circleId" and "taskId".
  		 */
  		public static class PunchCardList{
    		Context context;
    		Intent it;
    		public PunchCardList(Context context){
    			this.context=context;
    			it = new Intent(context,ClockinActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public PunchCardList circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    			public PunchCardList taskId(Object taskId){
    				it.putExtra("taskId", taskId.toString());
    				return this;
    			}
    	}
  		/**
  		 * Builder for UserToolActivity, reached by "user_tools", with no typed setters.
  		 */
  		public static class User_tools{
    		Context context;
    		Intent it;
    		public User_tools(Context context){
    			this.context=context;
    			it = new Intent(context,UserToolActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    	}
  		/**
  		 * Builder for ThreadInfoActivity, the first key in the table. It takes "fid" and
  		 * "circleId", each sent as its toString form; for example fid(7).circleId(3) sends "7" and
  		 * "3".
  		 */
  		public static class ThreadInfo{
    		Context context;
    		Intent it;
    		public ThreadInfo(Context context){
    			this.context=context;
    			it = new Intent(context,ThreadInfoActivity.class);
    		}
    		public void go(){
    			context.startActivity(it);
    		}
    		public void data(String key,Object value){
    			it.putExtra(key, value.toString());
    		}
    		public void goForResult(int requestCode){
    			((Activity)context).startActivityForResult(it,requestCode);
    		}
    		
    			public ThreadInfo fid(Object fid){
    				it.putExtra("fid", fid.toString());
    				return this;
    			}
    			public ThreadInfo circleId(Object circleId){
    				it.putExtra("circleId", circleId.toString());
    				return this;
    			}
    	}
    		
}
