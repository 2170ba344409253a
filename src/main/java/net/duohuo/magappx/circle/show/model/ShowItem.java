/*
 * Models one post in a feed list, parsed from JSON by fastjson, with fields for the author,
 * content, pictures, topics, applauders, comments and share entries. The getters for content and
 * the comment list replace null with an empty value, and getContentSpannable caches the styled
 * content on first use. addMyApplaud and cancelMyApplaud update the local applauder list for the
 * logged-in user read from UserPreference, and they share the isAddApplaud flag that decides
 * whether an add may insert. readAll and maxLine hold expand and collapse state and carry no JSON
 * annotation.
 */
package net.duohuo.magappx.circle.show.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.StrUtil;
import net.duohuo.magappx.common.dataview.model.Applaud;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.Topic;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

public class ShowItem {

    private int id ;
    //发贴子用户
    private User user;
    //帖子内容
    private String content;
    //图片数量
    @JSONField(name="pics_count")
    private int picsCount;
    //创建时间
    @JSONField(name="create_time_str")
    private String createTimeStr;
    //赞  个数
    @JSONField(name="applaud_count")
    private int applaudCount;
    //评论
    @JSONField(name="comment_total_count")
    private int commentTotalCount;
    //话题#此处是否有话题#
    private List<Topic> topic;
    //该贴子的图片
    @JSONField(name="pics_arr")
    private List<Pic> pics;
    //该贴子的赞 的用户
    private List<Applaud> applauds;
    //该贴子的评论信息
    @JSONField(name="comment_list")
    private List<Comment> commentList;
    //详细位置信息
    private String location;
    @JSONField(name="is_applaud")
    private boolean isApplaud;
    private int type;
    private String link;

    public int getPicSize() {
        return picSize;
    }

    public void setPicSize(int picSize) {
        this.picSize = picSize;
    }

    /**
     * Annotated with the same JSON name, pics_count, as picsCount; getPicSize and getPicsCount
     * each read their own separate field.
     */
    @JSONField(name="pics_count")
    private int picSize;
    @JSONField(name="style_type")
    private String styleType;//样式类型
    private List<ShareInfo> sharedata;//分享信息


    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public List<ShareInfo> getSharedata() {
        return sharedata;
    }

    public void setSharedata(List<ShareInfo> sharedata) {
        this.sharedata = sharedata;
    }

    /**
     * One share entry with a title, a description, a link URL and a picture URL, each read and
     * written by a plain getter and setter.
     */
    public static class ShareInfo{

    private String title;
    private String des;
    private String linkurl;
    private String picurl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }


    //是否是精华帖
    private int digest;
    public int getDigest() {
        return digest;
    }

    public void setDigest(int digest) {
        this.digest = digest;
    }

    //是否置顶
    private int top;
    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    //视频链接
    @JSONField(name="video_url")
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }



    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    //圈圈动态显示后，需要展开和收起操作
    private boolean readAll = false;
    /**
     * Public with no accessors and a default of 0, so callers read and write it directly.
     */
    public int maxLine = 0;

    public boolean isReadAll() {
        return readAll;
    }

    public void setReadAll(boolean readAll) {
        this.readAll = readAll;
    }
    @JSONField(name="has_more_comment")
    private boolean hasMoreComment;

    private CharSequence contentSpannable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * A null content is replaced by "" and stored, so getContentSpannable and needShowMore always
     * receive a non-null string.
     */
    public String getContent() {
        if (content == null) {
            content = "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPicsCount() {
        return picsCount;
    }

    public void setPicsCount(int picsCount) {
        this.picsCount = picsCount;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public int getApplaudCount() {
        return applaudCount;
    }

    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }

    public boolean isHasMoreComment() {
        return hasMoreComment;
    }

    public void setHasMoreComment(boolean hasMoreComment) {
        this.hasMoreComment = hasMoreComment;
    }

    public int getCommentTotalCount() {
        return commentTotalCount;
    }

    public void setCommentTotalCount(int commentTotalCount) {
        this.commentTotalCount = commentTotalCount;
    }

    public List<Topic> getTopic() {
        return topic;
    }

    public void setTopic(List<Topic> topic) {
        this.topic = topic;
    }

    public List<Pic> getPics() {
        return pics;
    }

    public void setPics(List<Pic> pics) {
        this.pics = pics;
    }

    public List<Applaud> getApplauds() {
        return applauds;
    }

    public void setApplauds(List<Applaud> applauds) {
        this.applauds = applauds;
    }

    /**
     * Creates and stores an empty list on the first call, so items added to the returned list stay
     * with this object.
     */
    public List<Comment> getCommentList() {
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        return commentList;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }


    public boolean isApplaud() {
        return isApplaud;
    }

    public void setApplaud(boolean applaud) {
        isApplaud = applaud;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Built once; later calls to setContent, setTopic, setDigest or setTop do not change the
     * cached result.
     */
    public CharSequence getContentSpannable() {
        if (contentSpannable == null) {
            contentSpannable = TextFaceUtil.parseTopicDigestAndTop(getContent(), getTopic(), digest, top);
        }
        return contentSpannable;
    }

    /**
     * True when the content has more than five line breaks, which means at least seven lines:
     * "a\nb\nc\nd\ne\nf" has five and gives false, and one more line break makes it true.
     */
    public boolean needShowMore() {
        return StrUtil.countMatches(getContent(), "\n") > 5;
    }

    //赞
    public void addMyApplaud() {
        // The logged-in user's Applaud goes in at index 0, so the newest applauder comes first; a
        // null list is replaced by a new list that is stored on this object.
        List<Applaud> applauds = getApplauds();
        if (applauds == null) {
            applauds = new ArrayList<>();
            setApplauds(applauds);
        }
        Applaud applaud = new Applaud();
        UserPreference user = Ioc.get(UserPreference.class);
        applaud.setHead(user.getHead());
        // The id is turned into a String because Applaud keeps ids as strings, and the checks
        // below compare them by string equality.
        applaud.setUserId(user.getUserId() + "");
        // If the current user is already among the applauders, nothing is added, and isAddApplaud
        // is set to false until cancelMyApplaud is called.
        for (int i = 0; i < applauds.size(); i++) {
            Applaud app = applauds.get(i);
            if (app != null && (user.getUserId() + "").equals(app.getUserId())) {
                isAddApplaud = false;
                return;
            }
        }
        if (isAddApplaud) {
            applauds.add(0, applaud);
        }
    }

    //取消赞
    public void cancelMyApplaud() {
        // The flag is reset before the search, so the next addMyApplaud can insert again even if
        // no entry is removed here.
        isAddApplaud = true;
        List<Applaud> applauds = getApplauds();
        // A null list is replaced by a local empty list that is not stored, so the loop below
        // finds nothing and the object is unchanged.
        if (applauds == null) {
            applauds = new ArrayList<>();
        }
        UserPreference user = Ioc.get(UserPreference.class);
        for (Iterator<Applaud> applaudIterator = applauds.iterator();applaudIterator.hasNext();) {
            Applaud applaud = applaudIterator.next();
            // Only the first entry with a matching user id is removed, and removal goes through
            // the iterator so the list changes while it is being walked without a
            // ConcurrentModificationException.
            if (applaud != null && (user.getUserId() + "").equals(applaud.getUserId())) {
                applaudIterator.remove();
                break;
            }
        }
    }

    /**
     * This flag starts true and is set back to true by cancelMyApplaud. After one duplicate is
     * detected, later calls to addMyApplaud add nothing until then.
     */
    private boolean isAddApplaud = true;

}
