/*
 * Reads and writes chat and notification settings kept on this device, as key-value pairs in two
 * SharedPreferences files: chat_setting holds the settings and red_packet_ticket holds per-message
 * states. Keys for per-group, per-user or per-message values are a fixed prefix with the id
 * appended. Every setter writes through apply, and every getter returns a fixed default when the
 * key has never been written.
 */
package net.duohuo.magappx.video.videorecord.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.core.ioc.Ioc;

/**
 * 聊天与通知的本机设置: 免打扰时段(当天的分钟数)、群消息开关、红包/卡券是否已领取、群公告等。
 * 红包/卡券的领取状态单独存在 "red_packet_ticket" 中, 清除缓存时一并清掉。
 */
public class SharedPreferencesUtil {

    /**
     * Both files are opened from the application context when an instance is created, so separate
     * instances read and write the same stored data.
     */
    SharedPreferences preferences = Ioc.getApplicationContext().getSharedPreferences("chat_setting", Context.MODE_PRIVATE);
    SharedPreferences statePreferences = Ioc.getApplicationContext().getSharedPreferences("red_packet_ticket", Context.MODE_PRIVATE);

    public void setAnnouncementContent(String groupId, String content) {
        // The id is appended directly, e.g. group "88" gives the key "announcement_content88".
        preferences.edit().putString("announcement_content" + groupId, content).apply();
    }

    public long getAnnouncementTime(String groupId) {
        return preferences.getLong("announcement_time" + groupId, 0);
    }

    public void setAnnouncementTime(String groupId, long time) {
        preferences.edit().putLong("announcement_time" + groupId, time).apply();
    }

    public void setAcLooked(String groupId, boolean looked) {
        preferences.edit().putBoolean("announcement_looked" + groupId, looked).apply();
    }

    public String getSystemNotifyTime(int userId) {
        // Returned as the decimal string of the stored long, "0" when never set.
        return preferences.getLong("system_notify_time" + userId, 0) + "";
    }

    public void setSystemNotifyTime(int userId, long time) {
        preferences.edit().putLong("system_notify_time" + userId, time).apply();
    }

    public void setChatting(boolean chatting) {
        preferences.edit().putBoolean("chatting", chatting).apply();
    }

    public void setFriendClickTime(long time) {
        preferences.edit().putLong("friend_click_time", time).apply();
    }

    public void setGroupName(String groupId, String name) {
        preferences.edit().putString("group_name" + groupId, name).apply();
    }

    public boolean getChatNotify() {
        // Notification switches default to on until the user turns them off, while no_notify
        // defaults to off.
        return preferences.getBoolean("chat_notify", true);
    }

    public void setChatNotify(boolean notify) {
        preferences.edit().putBoolean("chat_notify", notify).apply();
    }

    public boolean getNotifyAllState() {
        return preferences.getBoolean("notify_all", true);
    }

    public boolean getNoNotify() {
        return preferences.getBoolean("no_notify", false);
    }

    public void setNoNotify(boolean noNotify) {
        preferences.edit().putBoolean("no_notify", noNotify).apply();
    }

    public int getStartTime() {
        // Minutes since midnight, e.g. 22:30 is stored as 1350; start and end both default to 0.
        return preferences.getInt("start_time", 0);
    }

    public void setStartTime(int minutes) {
        preferences.edit().putInt("start_time", minutes).apply();
    }

    public int getEndTime() {
        return preferences.getInt("end_time", 0);
    }

    public void setEndTime(int minutes) {
        preferences.edit().putInt("end_time", minutes).apply();
    }

    public boolean groupNotify(String groupId) {
        return preferences.getBoolean("group_notify" + groupId, true);
    }

    public void setGroupNotify(String groupId, boolean notify) {
        preferences.edit().putBoolean("group_notify" + groupId, notify).apply();
    }

    public boolean getReceiveState(String msgId) {
        // States are keyed by message id in the separate file, so each red packet or card message
        // has its own flag, false until set.
        return statePreferences.getBoolean("receive" + msgId, false);
    }

    public void setReceiveState(String msgId, boolean received) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set sees the new value.
        statePreferences.edit().putBoolean("receive" + msgId, received).apply();
    }

    public void setListenState(String msgId, boolean listened) {
        statePreferences.edit().putBoolean("listen" + msgId, listened).apply();
    }

    public boolean getPraiseNotify() {
        return preferences.getBoolean("praise_notify", true);
    }

    public void setPraiseNotify(boolean notify) {
        preferences.edit().putBoolean("praise_notify", notify).apply();
    }

    public boolean getCommentNotify() {
        return preferences.getBoolean("comment_notify", true);
    }

    public void setCommentNotify(boolean notify) {
        preferences.edit().putBoolean("comment_notify", notify).apply();
    }
}
