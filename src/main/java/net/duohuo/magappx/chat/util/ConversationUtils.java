/*
 * Turns an IM message into the one-line preview used in the conversation list. In group chats the
 * preview is prefixed with the sender's display name and a colon. If the sender's profile lacks a
 * name or an avatar, an asynchronous fetch starts, the preview for this call has no prefix, and on
 * success the adapter is redrawn on the UI thread so the next call can find the name. Custom
 * messages are unpacked into CustomMessageBody and labelled by their type. Red-packet and card
 * tips are worded relative to the current user.
 */
package net.duohuo.magappx.chat.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.CustomMessageBody;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

public class ConversationUtils {


    /**
     * @param message  消息体
     * @return  返回消息的文字描述
     */
    public static String getMessageType(YWMessage message, String trbeId,  BaseAdapter adapter, Context context) {
        String userName = "";
        // The sender prefix is attempted only when there is a group id and an adapter to redraw.
        if(!TextUtils.isEmpty(trbeId)&&adapter!=null){
            //            获取群聊用户昵称和头像信息
            IYWContact iywContact = AlichatHelper.getInstance().getImCore().getContactService().getContactProfileInfo(message.getAuthorUserId(), message.getAuthorAppkey());
            // A profile missing either a name or an avatar triggers a fetch, and userName stays ""
            // for this call.
            if(iywContact == null||TextUtils.isEmpty(iywContact.getShowName())||TextUtils.isEmpty(iywContact.getAvatarPath())){
                List<String> ids = new ArrayList<>();
                ids.add(message.getAuthorUserId());
                AlichatHelper.getInstance().getImCore().getContactService().fetchUserProfiles(ids, new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        // The first callback argument is cast to a contact list; the adapter is
                        // redrawn only when at least one profile came back.
                        List<IYWContact> contacts = (ArrayList) objects[0];
                        // The callback may arrive off the main thread, so the adapter is notified
                        // through runOnUiThread.
                        if(contacts.size()>0)   ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
            }else {
                userName = iywContact.getShowName()+"：";
            }
        }
        UserPreference preference = Ioc.get(UserPreference.class);
        // Subtype 0 returns the raw text, 2 a voice label, 1 and 6 an image label, and 66 and 17
        // are custom bodies; any other subtype returns "".
        int msgType = message.getSubType();
        switch (msgType) {
            // 文本消息
            case 0:
                return userName  + message.getContent();
                // 音频
            case 2:
                return userName  + "[语音]";
                // Image
            case 1:
            case 6:
                return userName  + "[图片]";
                //自定义消息类型
            case 66:
            case 17:
                YWMessageBody messageBody = message.getMessageBody();
                CustomMessageBody body = CustomMessageBody.unpack(messageBody.getContent());
                String type = body.getType();
                // A custom body with no type returns the unsupported-format text without a sender
                // prefix.
                if(TextUtils.isEmpty(type)){
                    return "不支持格式";
                }
                //位置
                if(type.equals("location")){
                    return userName  +  "[位置]";
                }else if (type.equals("redpacket")){
                    return userName+"[红包]";
                }else if (type.equals("card")){
                    return userName+"[卡券]";
                }else if (type.equals("redpacket_tips")){ // 红包被领取的提示
                    // The current user id, turned into a string with "" +, is compared with the
                    // owner (user_id) and the receiver (touser_id). With user 7, user_id "7" and
                    // touser_id "9", the result is touser_name followed by the
                    // received-your-packet text. Tip texts never carry the sender prefix.
                    String froumUserid = body.getData().getString("user_id");
                    String froumUserName = body.getData().getString("user_name");
                    String userId = body.getData().getString("touser_id");
                    String username = body.getData().getString("touser_name");
                    if (("" + preference.getUserId()).equals(froumUserid)) {
                        if (("" + preference.getUserId()).equals(userId)) {
                            return "你领取了自己的红包";
                        } else {
                            return username + "领取了你的红包";
                        }
                    } else {
                        if (("" + preference.getUserId()).equals(userId)) {
                            return "你领取了" + froumUserName + "的红包";
                        } else {
                            return "有红包被领取了";
                        }
                    }
                }else if (type.equals("card_tips")) {
                    // Same owner/receiver comparison as the red-packet tip, with card wording.
                    String froumUserid = body.getData().getString("user_id");
                    String froumUserName = body.getData().getString("user_name");
                    String userId = body.getData().getString("touser_id");
                    String username = body.getData().getString("touser_name");
                    if (("" + preference.getUserId()).equals(froumUserid)) {
                        if (("" + preference.getUserId()).equals(userId)) {
                            return "你领取了自己的卡券";
                        } else {
                            return username + "领取了你的卡券";
                        }
                    } else {
                        if (("" + preference.getUserId()).equals(userId)) {
                            return "你领取了" + froumUserName + "的卡券";
                        } else {
                            return "有卡券被领取了";
                        }
                    }
                } else if (type.equals("blocks")){ // 黑名单提示

                    return body.getData().getString("content");
                } else if ("announcement".equals(type)){
                    // 群公告的消息缓存
                    try {
                        Ioc.get(SharedPreferencesUtil.class).setAnnouncementContent(trbeId,  body.getData().getString("content"));
                    } catch (Exception e) {

                    }
                    return body.getData().getString("content");
                }
            // A custom type that matches none of the branches falls through from cases 66/17 to
            // here and returns "".
            default:
                return "";

        }

    }

}
