/*
 * Profile record for one user's home page: identity, two avatar images, signature, group badge,
 * score and counts, plus the privacy, relation, chat and self flags.
 */
package net.duohuo.magappx.main.user.model;

/**
 * 用户资料; privacy 0 为公开, relationStatus -1 为未关注, businessType "2" 为商家
 */
public class UserInfo {
    /**
     * A string here, unlike the int userId of MagUser.
     */
    public String userId;
    public String name;
    public String head;
    public String headpic;
    public String sign;
    public String groupIconSrc;
    public String groupName;
    public String coinName;
    /**
     * Score and the circle and topic counts are strings, while the fans and follow counts are
     * ints.
     */
    public String score;
    public String circleNumber;
    public String showTopicNumber;
    public int fansCount;
    public int followCount;
    /**
     * Read by UserHomeSecondEmptyDataView: 0 shows the no-posts text, and any other value shows
     * the private text.
     */
    public int privacy;
    /**
     * relationStatus, chat and self have setters, so they can change on a loaded profile; the
     * other fields have getters only.
     */
    public int relationStatus;
    public boolean chat;
    public boolean self;
    public String businessType;
    /**
     * Has no accessor and keeps the JSON-style name.
     */
    public String merchant_card;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getSign() {
        return sign;
    }

    public String getGroupIconSrc() {
        return groupIconSrc;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getCoinName() {
        return coinName;
    }

    public String getScore() {
        return score;
    }

    public String getCircleNumber() {
        return circleNumber;
    }

    public String getShowTopicNumber() {
        return showTopicNumber;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getPrivacy() {
        return privacy;
    }

    public int getRelationStatus() {
        return relationStatus;
    }

    public void setRelationStatus(int relationStatus) {
        this.relationStatus = relationStatus;
    }

    public boolean isChat() {
        return chat;
    }

    public void setChat(boolean chat) {
        this.chat = chat;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public String getBusinessType() {
        return businessType;
    }
}
