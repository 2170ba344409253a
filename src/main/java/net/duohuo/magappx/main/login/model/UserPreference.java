/*
 * Holds the user's profile, session tokens and binding flags as a Preference subclass. @JSONField
 * maps snake_case JSON keys such as user_id and has_phone onto camelCase fields, and unannotated
 * fields use their own names. Fields are public, and the getters and setters only read or write
 * them. Some fields start with defaults of false, "-1" or "" where declared.
 */
package net.duohuo.magappx.main.login.model;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.core.util.Preference;

/**
 * Silences Android lint's check for a Parcelable class without a CREATOR field.
 */
@SuppressLint("ParcelCreator")
public class UserPreference extends Preference {

	@JSONField(name = "user_id")
	public int userId;
	@JSONField(name = "openim_chat_token")
	public String chatToken;
	public String name;
	public String phone;
	public int privacy;
	@JSONField(name = "has_phone")
	public boolean hasPhone = false;
	public String head;
	/**
	 * Typed as Object, so it holds whatever value is assigned, number or string.
	 */
	public Object sex;
	public String token;
	public String pswd;
	public int unionid;
	@JSONField(name = "union_token")
	public String unionToken;
	@JSONField(name = "group_name")
	public String groupName;
	@JSONField(name = "group_level")
	public String groupLevel = "-1";
	@JSONField(name = "is_merchant")
	public boolean isMerchant;
	public boolean isChat;
	public boolean isShowDes=false;
	public String wxname;
	public String qqname;
	public boolean hasBindQQ = false;
	public boolean hasBindWX = false;
	public boolean hasShowGuide = false; // 是否展示过引导页
	@JSONField(name = "is_manage")
	public boolean isManage = false;
	/**
	 * Starts as an empty string, so reads before any assignment do not see null.
	 */
	public String msgInfor = "";
	/**
	 * Boxed accessor pair alongside isHasPhone and setHasPhone(boolean); passing null to this
	 * setter throws NullPointerException when it unboxes into the primitive field.
	 */
	public Boolean getHasPhone() {
		return hasPhone;
	}

	public void setHasPhone(Boolean hasPhone) {
		this.hasPhone = hasPhone;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}
	public Object getSex() {
		return sex;
	}
	public void setSex(Object sex) {
		this.sex = sex;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public int getUnionid() {
		return unionid;
	}
	public void setUnionid(int unionid) {
		this.unionid = unionid;
	}
	public String getUnionToken() {
		return unionToken;
	}
	public void setUnionToken(String unionToken) {
		this.unionToken = unionToken;
	}
	
	/**
	 * Returns the String field typed as Object, so callers must cast or call toString to use it as
	 * text.
	 */
	public Object getGroupLevel() {
		return groupLevel;
	}
	public String getGroupName() {
		return groupName;
	}
	
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setChatToken(String chatToken) {
		this.chatToken = chatToken;
	}
	public void setGroupLevel(String groupLevel) {
		this.groupLevel = groupLevel;
	}
	
	public boolean isHasPhone() {
		return hasPhone;
	}
	/**
	 * Overloads the Boolean setter: a primitive argument selects this one, and a Boolean object
	 * selects the boxed one.
	 */
	public void setHasPhone(boolean hasPhone) {
		this.hasPhone = hasPhone;
	}
	public String getChatToken() {
		return chatToken;
	}
	public boolean isChat() {
		return isChat;
	}
	public void setChat(boolean isChat) {
		this.isChat = isChat;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public int getPrivacy() {
		return privacy;
	}

	public void setPrivacy(int privacy) {
		this.privacy = privacy;
	}

}
