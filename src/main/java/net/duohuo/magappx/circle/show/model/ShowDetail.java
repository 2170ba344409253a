/*
 * Holds one post's detail as parsed from JSON by fastjson and builds two cached texts for display.
 * getContentSpannable passes the content, topics and the digest and top flags to TextFaceUtil and
 * keeps the result. getApplaudSpannable builds a line made of a like icon, the applaud count and
 * the applauders' names, and each name that gets a link opens that user's home screen through
 * toUserHome. Both texts are built on the first call and then reused, so later changes to the
 * fields they read do not show in them.
 */
package net.duohuo.magappx.circle.show.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.ImageUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.CircleItem;
import net.duohuo.magappx.common.dataview.model.Applaud;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.common.dataview.model.Topic;
import net.duohuo.magappx.common.dataview.model.User;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.user.UserHomeActivity;

public class ShowDetail {

    private int id;
    private int digest;
    private int top;
    private int reward_open_status;

    private String reason;
    private String title;//标题
    private int type;
    /**
     * Starts false; it is package-private, so code in this package can also write it without
     * setOpen.
     */
    boolean isOpen = false;
    @JSONField(name = "is_applaud")
    private boolean isApplaud;
    private User user;
    @JSONField(name = "create_time_str")
    private String createTimeStr;
    @JSONField(name = "is_fans")
    private boolean isFans;
    private String content;
    @JSONField(name = "pics_count")
    private int picsCount;
    @JSONField(name = "comment_count")
    private int commentCount;
    @JSONField(name = "video_url")
    private String videoUrl;//视频链接

    @JSONField(name = "applaud_count")
    private int applaudCount;
    private CircleItem circle;
    private List<Topic> topic;
    @JSONField(name = "pics_arr")
    private List<Pic> pics;
    private List<Applaud> applauds;
    //扩展字段
    private SpannableString applaudSpannable;

    @JSONField(name="circle_manage")
    private String circleManage;

    /**
     * Cache for getContentSpannable, filled on the first call.
     */
    private CharSequence contentSpannable;

    public String getCircleManage() {
        return circleManage;
    }

    private String location;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDigest() {
        return digest;
    }

    public void setDigest(int digest) {
        this.digest = digest;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getReward_open_status() {
        return reward_open_status;
    }

    public void setReward_open_status(int reward_open_status) {
        this.reward_open_status = reward_open_status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isApplaud() {
        return isApplaud;
    }

    public void setApplaud(boolean applaud) {
        isApplaud = applaud;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public String getContent() {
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

    public int getApplaudCount() {
        return applaudCount;
    }

    public void setApplaudCount(int applaudCount) {
        this.applaudCount = applaudCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    public CircleItem getCircle() {
        return circle;
    }

    public void setCircle(CircleItem circle) {
        this.circle = circle;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Built from the content, topics, digest and top as they are at the first call; setting any of
     * them afterwards leaves the cached text unchanged.
     */
    public CharSequence getContentSpannable() {
        if (contentSpannable == null) {
            contentSpannable = TextFaceUtil.parseTopicDigestAndTop(getContent(),getTopic(), digest,top);
        }
        return contentSpannable;
    }

	public void setCircleManage(String circleManage) {
		this.circleManage = circleManage;
	}

    /**
     * The text is "I", then the count if above zero, then one space, then the names joined by a
     * full-width comma, and the "I" is covered by the icon. Example: applaudCount 12 with names
     * Ann and Bo gives "I12 Ann，Bo" of length 10, with name links over 4 to 7 and 8 to 10.
     */
    public SpannableString getApplaudSpannable() {
        if (applaudSpannable == null) {
            List<Applaud> applauds = getApplauds();
            StringBuffer applaudsBuffer = new StringBuffer();
            // With a null list the text is only "I", the count and a space, and no name links are
            // added.
            if (applauds != null) {
                for (Applaud applaud : applauds) {
                    if (applaudsBuffer.length() > 0) {
                        applaudsBuffer.append("，");
                    }
                    applaudsBuffer.append(applaud.getName());
                }
            }
            // A count of zero or less adds no digits, so the names then start right after "I ".
            String size = "";
            if (applaudCount > 0) {
                size =   "" + applaudCount;
            }
            String appludsText = "I" + size + " " + applaudsBuffer.toString();
            applaudSpannable = new SpannableString(appludsText);
            // The drawable is turned into a bitmap and scaled to 16dp on each side, so its pixel
            // size follows the screen density.
            Bitmap icon_zan = ImageUtil.drawableToBitmap(Ioc.getApplicationContext().getResources().getDrawable(R.drawable.icon_zan_face));
            icon_zan = ImageUtil.zoomBitmap(icon_zan, IUtil.dip2px(Ioc.getApplicationContext(), 16.0F), IUtil.dip2px(Ioc.getApplicationContext(), 16.0F));
            ImageSpan imageSpan = new ImageSpan(Ioc.getApplicationContext(), icon_zan);
            // Exclusive at both ends, the span covers exactly the placeholder character at index
            // 0.
            applaudSpannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (applauds != null) {
                // Names start after "I", the count digits and the space, hence 2 plus the count
                // length; after each linked name, po skips that name and the comma that follows
                // it.
                int po = 2 + size.length();
                for (final Applaud applaud : applauds) {
                    // A clickable name span is added only while its end does not pass the text
                    // length. po advances only for names that were given a span.
                    if (applaud.getName().length() + po <= applaudSpannable.length()) {
                        applaudSpannable.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // The link color and the removal of the underline are applied
                                // every time the span is drawn.
                                int colorLink = Color.parseColor("#586b94");
                                ds.setColor(colorLink);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {
                                // Each span captures its own applaud from the loop, so a tap opens
                                // that applauder's home screen.
                                toUserHome(applaud.getUserId());
                            }
                        }, po, applaud.getName().length() + po, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        po += applaud.getName().length() + 1;
                    }
                }
            }
        }
        return applaudSpannable;
    }

    /**
     * Starts UserHomeActivity with the user id passed as a String extra named "userId".
     */
    private void toUserHome(String userId) {

        Context context = Ioc.getCurrentActivity();
        Intent intent = new Intent();
        // With no current activity the application context is used, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an activity.
        if (context == null) {
            context = Ioc.getApplicationContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(context, UserHomeActivity.class);
        intent.putExtra("userId", "" + userId);
        context.startActivity(intent);
    }

}
