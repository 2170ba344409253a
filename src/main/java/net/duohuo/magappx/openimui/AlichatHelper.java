/*
 * Keeps one process-wide Alibaba IM core and turns its incoming one-to-one and group pushes into
 * system notifications. initImCore creates the core and must come before addPushMessageListener
 * and chatLogin, which use it. Each listener checks whether the message's chat is the one open in
 * ChatView and whether the app is in the foreground. It then filters by message subtype and the
 * user's notification preferences, including an optional quiet-hours window, and posts a
 * notification keyed by contact or group id. In the foreground it also fires a "chat_msg_come"
 * event and removes the notification after two seconds. isSupportMsg classifies messages by the
 * same subtype and custom-body rules.
 */
package net.duohuo.magappx.openimui;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.IYWSendMessageToContactInBlackListListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.AppUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.util.ConversationUtils;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class AlichatHelper {
	/**
	 * Static, so every caller shares it, and each initImCore call replaces it.
	 */
	public static YWIMCore imCore;
	private static AlichatHelper sInstance = new AlichatHelper();
	/**
	 * Null until addPushMessageListener runs.
	 */
	IYWConversationService	conversationService;
	/**
	 * Bound to the main looper, so the delayed notification cancels run on the UI thread whatever
	 * thread delivers the push.
	 */
	Handler handler=new Handler(Looper.getMainLooper());

	public static AlichatHelper getInstance() {
		return sInstance;
	}

	public YWIMCore getImCore() {
		return imCore;
	}

	public void initImCore(String userName,String appkey){
		imCore = YWAPI.createIMCore(userName, appkey);
		addPushMessageListener();
	}

	public void addPushMessageListener(){
		// Removing each listener before adding it keeps a single registration even if this is
		// called more than once.
		conversationService = imCore.getConversationService();
		conversationService.removeP2PPushListener(mP2PListener);
		conversationService.addP2PPushListener(mP2PListener);
		conversationService.removeTribePushListener(mTribeListener);
		conversationService.addTribePushListener(mTribeListener);
	}
	/**
	 * 阿里通知
	 */
	private IYWP2PPushListener mP2PListener = new IYWP2PPushListener() {


		@Override
		public void onPushMessage(IYWContact iywContact, List<YWMessage> list) {
			// A notification is skipped only when this contact's chat is open and the app is in
			// the foreground. ChatView.current_chat_id must be non-null, since equals is called on
			// it.
			if (!ChatView.current_chat_id.equals(iywContact.getUserId()) || AppUtil.isAppRunningBackground(Ioc.getApplicationContext())) {
				// 收到消息
				YWMessage msg = list.get(0);
				// Only the first message of the batch is examined, and an empty list would throw
				// here.
				int type = list.get(0).getSubType();
				// Subtypes 0, -3, 1 and 2 pass straight through. Subtypes 66 and 17 pass only if
				// their custom body's type is one of the six names below. Any other subtype, or a
				// body that fails to unpack, ends the handler silently.
				if (type != 0 && type != -3 && type != 1 && type != 2){
					if (type != 66 && type != 17) {
						return;
					}
					try {
						YWMessageBody body = msg.getMessageBody();
						CustomMessageBody cmb = CustomMessageBody.unpack(body.getContent());
						String cmbtype=cmb.getType();
						if (!(cmbtype.equals("location")||cmbtype.equals("redpacket")||cmbtype.equals("card")||cmbtype.equals("redpacket_tips")||cmbtype.equals("card_tips")||cmbtype.equals("announcement"))) {
							return;
						}
					}catch (Exception e){
						return;
					}
				}
				// Both the chat-notify and notify-all preferences must be on. getNoNotify switches
				// on the quiet-hours check.
				if((Ioc.get(SharedPreferencesUtil.class).getChatNotify()&&Ioc.get(SharedPreferencesUtil.class).getNotifyAllState())){
					if(Ioc.get(SharedPreferencesUtil.class).getNoNotify()){
						Date currentdate = new Date(System.currentTimeMillis());
						SimpleDateFormat currentHour= new SimpleDateFormat("HH");
						SimpleDateFormat currentMin= new SimpleDateFormat("mm");
						// Minutes since midnight. For example, 23:30 gives 23*60+30 = 1410.
						int current = Integer.valueOf(currentHour.format(currentdate))*60+Integer.valueOf(currentMin.format(currentdate));
						int start = Ioc.get(SharedPreferencesUtil.class).getStartTime();
						int end = Ioc.get(SharedPreferencesUtil.class).getEndTime();
						// With end > start the window lies within one day. With end < start it
						// wraps past midnight: for start 1320 (22:00) and end 420 (07:00), both
						// 1410 and 360 are suppressed. The bounds are exclusive, and start == end
						// suppresses nothing.
						if(end>start){
							if(current>start&&current<end)return;
						}else if(end<start){
							if(current>start||current<end)return;
						}
					}
					Bundle bundle=new Bundle();
					// The id is the user id with the app_code string removed, parsed as an int.
					// For instance, app_code followed by 1234 gives 1234. A remainder that is not
					// an integer throws NumberFormatException. A later push from the same contact
					// reuses the id and replaces the earlier notification.
					final int id = Integer.parseInt(iywContact.getUserId().replaceAll(Ioc.getApplicationContext().getString(R.string.app_code), ""));
					String content= ConversationUtils.getMessageType(msg,"",null,null);
					String title=msg.getAuthorUserName();
					bundle.putString("name", iywContact.getShowName());
					bundle.putString("id",iywContact.getUserId());
					Notification notification = AppUtil.notify(Ioc.getApplicationContext(), R.drawable.ic_launcher, title, content, ChatView.class, bundle);
					NotificationManager notificationManager = Ioc.get(NotificationManager.class);
					notificationManager.notify(id, notification);
					// In the foreground the notification only flashes: listeners are told via the
					// event bus, and the notification is cancelled 2000 ms later.
					if(!AppUtil.isAppRunningBackground(Ioc.getApplicationContext())) {
						Ioc.get(EventBus.class).fireEvent("chat_msg_come");
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Ioc.get(NotificationManager.class).cancel(id);
							}
						}, 2000);
					}
				}
			}
		}
	};

	/**
	 * 群聊消息监听接收器
	 */
	private IYWTribePushListener mTribeListener = new IYWTribePushListener() {

		@Override
		public void onPushMessage(YWTribe ywTribe, List<YWMessage> list) {
			if(!ChatView.current_chat_id.equals(String.valueOf(ywTribe.getTribeId()))||AppUtil.isAppRunningBackground(Ioc.getApplicationContext())) {
				// The per-group notify preference is checked before any other filtering.
				if(Ioc.get(SharedPreferencesUtil.class).groupNotify(String.valueOf((ywTribe.getTribeId())))){
					// 收到消息
					YWMessage msg = list.get(0);
					final int type = list.get(0).getSubType();
					if (type != 0 && type != -3 && type != 1 && type != 2){
						if (type != 66 && type != 17) {
							return;
						}
						try {
							YWMessageBody body = msg.getMessageBody();
							CustomMessageBody cmb = CustomMessageBody.unpack(body.getContent());
							String cmbtype=cmb.getType();
							if (!(cmbtype.equals("location")||cmbtype.equals("redpacket")||cmbtype.equals("card")||cmbtype.equals("redpacket_tips")||cmbtype.equals("card_tips")||cmbtype.equals("announcement"))) {
								return;
							}
						}catch (Exception e){
							return;
						}
					}
					if((Ioc.get(SharedPreferencesUtil.class).getChatNotify()&&Ioc.get(SharedPreferencesUtil.class).getNotifyAllState())){
						if(Ioc.get(SharedPreferencesUtil.class).getNoNotify()){
							Date currentdate = new Date(System.currentTimeMillis());
							SimpleDateFormat currentHour= new SimpleDateFormat("HH");
							SimpleDateFormat currentMin= new SimpleDateFormat("mm");
							int current = Integer.valueOf(currentHour.format(currentdate))*60+Integer.valueOf(currentMin.format(currentdate));
							int start = Ioc.get(SharedPreferencesUtil.class).getStartTime();
							int end = Ioc.get(SharedPreferencesUtil.class).getEndTime();
							if(end>start){
								if(current>start&&current<end)return;
							}else if(end<start){
								if(current>start||current<end)return;
							}

						}
						Bundle bundle=new Bundle();
						// intValue keeps only the low 32 bits of the long tribe id.
						final int id= new Long(ywTribe.getTribeId()).intValue();
						String content = ConversationUtils.getMessageType(msg,String.valueOf(ywTribe.getTribeId()),null,null);
						String title=ywTribe.getTribeName();
						bundle.putString("name", ywTribe.getTribeName());
						bundle.putString("id",String.valueOf(ywTribe.getTribeId()));
						// The extra "group" flag is the only bundle difference from the one-to-one
						// notification.
						bundle.putString("group", "true");
						Notification notification = AppUtil.notify(Ioc.getApplicationContext(), R.drawable.ic_launcher, title, content, ChatView.class, bundle);
						NotificationManager notificationManager = Ioc.get(NotificationManager.class);
						notificationManager.notify(id, notification);
						if(!AppUtil.isAppRunningBackground(Ioc.getApplicationContext())) {
							Ioc.get(EventBus.class).fireEvent("chat_msg_come");
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									Ioc.get(NotificationManager.class).cancel(id);
								}
							}, 2000);
						}
					}
				}
			}
		}
	};

	private IYWSendMessageToContactInBlackListListener mSendMessageToContactInBlackListListener;
	/**
	 * 被拉黑后发送消息
	 */
	private void setSendMessageToContactInBlackListListener(){
		conversationService.setSendMessageToContactInBlackListListener(mSendMessageToContactInBlackListListener);
		mSendMessageToContactInBlackListListener = new IYWSendMessageToContactInBlackListListener(){
			//允许发送消息
			@Override
			public boolean sendMessageToContactInBlackList(YWConversation conv, YWMessage msg){
				return true;
			}
		};
	}

	/**
	 * 用户登录
	 * @param userId
	 * @param password
	 * @param iWxCallback
     */
	public void chatLogin(String userId,  String password, final IWxCallback iWxCallback) {
		// Does nothing if initImCore has not run yet. The outcome of the login is reported only
		// through iWxCallback.
		if(imCore!=null) {
			IYWLoginService loginService = imCore.getLoginService();
			YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, password);
			loginService.login(loginParam, iWxCallback);
		}
	}

	/**
	 * Returns true for subtypes 0, 1 and 2, and for subtypes 66 and 17 whose custom body type is
	 * location, redpacket, card, redpacket_tips, card_tips or blocks. Announcement, any other body
	 * type, any other subtype or an unpack exception gives false. For example, subtype 17 with
	 * type "announcement" returns false.
	 */
	public static boolean isSupportMsg(YWMessage msg){
		int type = msg.getSubType();
		if (type == 0 || type == 1||type==2){
			return true;
		}
		if (type == 66 || type == 17) {
			try {
				YWMessageBody body = msg.getMessageBody();
				CustomMessageBody cmb = CustomMessageBody.unpack(body.getContent());
				String cmbtype=cmb.getType();
				if (cmbtype.equals("location")){
					return true;
				}else if (cmbtype.equals("redpacket")){
					return true;
				}else if (cmbtype.equals("card")){
					return true;
				}else if (cmbtype.equals("redpacket_tips")){
					return true;
				}else if (cmbtype.equals("card_tips")){
					return true;
				}else if (cmbtype.equals("announcement")){
					return false;
				}else if (cmbtype.equals("blocks")){
					return true;
				}
				return false;
			}catch (Exception e){
				return false;
			}
		}
		return false;
	}

}
