/*
 * Models a clock-in post as parsed by fastjson and adds local display state. needShowMore decides
 * whether the text is folded, and readAll remembers whether it has been expanded. addMyApplaud and
 * cancelMyApplaud update the liked-avatar list using the UserPreference held in Ioc. The counters
 * and flags beside those lists are changed separately through their setters.
 */
package net.duohuo.magappx.circle.clockin.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 打卡内容（心得）：作者、内容、图片/视频、赞和评论
 */
public class ClockInContentLists {

    //折叠时约6行的字数，超过显示"全文"
    private static final int FOLD_LENGTH = 120;

    public String id;
    public User users;
    public String content;
    public String create_time_str;
    public String location;
    public List<PicsInfo> pics_arr;
    @JSONField(name = "video_url")
    public String videoUrl;
    public int applaud_count;
    /**
     * Both lists start empty rather than null, so the applaud methods and list reads still work
     * when the response omits them.
     */
    public List<Applauds> applauds = new ArrayList<Applauds>();
    public boolean is_applaud;
    public List<CommentInfo> comment_list = new ArrayList<CommentInfo>();
    public int comment_total_count;
    public boolean has_more_comment;
    //本地：是否展开全文
    private boolean readAll;

    public String getId() {
        return id;
    }

    public User getUsers() {
        return users;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public String getLocation() {
        return location;
    }

    public List<PicsInfo> getPics_arr() {
        return pics_arr;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getApplaud_count() {
        return applaud_count;
    }

    public void setApplaud_count(int applaud_count) {
        this.applaud_count = applaud_count;
    }

    public List<Applauds> getApplauds() {
        return applauds;
    }

    public boolean is_applaud() {
        return is_applaud;
    }

    public void setApplaud(boolean applaud) {
        this.is_applaud = applaud;
    }

    public List<CommentInfo> getComment_list() {
        return comment_list;
    }

    public int getComment_total_count() {
        return comment_total_count;
    }

    public void setComment_total_count(int comment_total_count) {
        this.comment_total_count = comment_total_count;
    }

    public boolean isHas_more_comment() {
        return has_more_comment;
    }

    public void setHas_more_comment(boolean has_more_comment) {
        this.has_more_comment = has_more_comment;
    }

    public boolean isReadAll() {
        return readAll;
    }

    public void setReadAll(boolean readAll) {
        this.readAll = readAll;
    }

    /**
     * Compares the raw character count with FOLD_LENGTH. For example, 121 characters needs the
     * fold, 120 does not, and null content never does.
     */
    public boolean needShowMore() {
        return content != null && content.length() > FOLD_LENGTH;
    }

    /**
     * The current user goes to index 0, so the newest like is shown first. applaud_count and
     * is_applaud are left for the caller to update.
     */
    public void addMyApplaud() {
        UserPreference user = Ioc.get(UserPreference.class);
        Applauds applaud = new Applauds();
        applaud.userId = user.getUserId();
        applaud.head = user.getHead();
        applauds.add(0, applaud);
    }

    public void cancelMyApplaud() {
        int userId = Ioc.get(UserPreference.class).getUserId();
        // Removing through the iterator avoids a ConcurrentModificationException. It drops every
        // entry with the current user's id, duplicates included.
        for (Iterator<Applauds> it = applauds.iterator(); it.hasNext(); ) {
            if (it.next().userId == userId) {
                it.remove();
            }
        }
    }
}
