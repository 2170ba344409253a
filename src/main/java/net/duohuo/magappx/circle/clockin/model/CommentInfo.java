/*
 * Holds a clock-in comment and renders it as one styled line. getContentForListSpannable appends
 * each user name through appendUser as a link-colored, clickable span, then adds the content. The
 * ids stored beside the names are the ones those spans open.
 */
package net.duohuo.magappx.circle.clockin.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.fastjson.annotation.JSONField;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.util.TextFaceUtil;

/**
 * 打卡内容的评论
 */
public class CommentInfo {

    public String id;
    @JSONField(name = "user_id")
    public int userId;
    public String name;
    public String content;
    @JSONField(name = "reply_id")
    public int replyId;
    @JSONField(name = "reply_name")
    public String replyName;

    public String getId() {
        return id;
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

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    /**
     * "名字: 内容" 或 "名字 回复 名字: 内容"，名字点击进入用户主页
     */
    public CharSequence getContentForListSpannable(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendUser(context, builder, name, userId);
        // The reply part appears only when replyName is non-empty. For example, name A, reply B
        // and content hi give "A 回复 B: hi", with both names clickable.
        if (!TextUtils.isEmpty(replyName)) {
            builder.append(" 回复 ");
            appendUser(context, builder, replyName, replyId);
        }
        builder.append(": ");
        builder.append(TextFaceUtil.parseFaceLink(content, true));
        return builder;
    }

    private static void appendUser(final Context context, SpannableStringBuilder builder, String userName, final int uid) {
        final int color = context.getResources().getColor(R.color.link);
        // The span covers exactly the text appended here, from start to the new length. uid is
        // captured so that a click opens that user's home page.
        int start = builder.length();
        builder.append(userName == null ? "" : userName);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UrlSchemeProxy.userHome(context).userId(uid).go();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                // updateDrawState keeps the link color and switches off the underline that a
                // ClickableSpan draws by default.
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
