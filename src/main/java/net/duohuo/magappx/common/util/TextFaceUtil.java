/*
 * Builds styled CharSequences for display. Matches of the topic pattern, listed topic names and
 * notice text get a ForegroundColorSpan in the app's link colour, and pin/digest prefixes are
 * prepended. Null text is treated as empty. Emoji stay as ordinary characters, so no face
 * conversion is done.
 */
package net.duohuo.magappx.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.Topic;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文字处理：表情为 Unicode 字符原样显示，#话题# 和 @用户 用链接色标出，精华/置顶加前缀
 */
public class TextFaceUtil {

    static final Pattern topicPattern = Pattern.compile("#[^#\\n]+#|@[^\\s@:：#]+");

    /**
     * The colour resource is read from the application context on every call.
     */
    static int linkColor() {
        return Ioc.getApplicationContext().getResources().getColor(R.color.link);
    }

    /**
     * Only wraps the text as spannable, with no styling.
     */
    public static CharSequence parseFaceLink(String text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }

    /**
     * withLink 为 true 时同时标出话题和@用户
     */
    public static CharSequence parseFaceLink(String text, boolean withLink) {
        return withLink ? parseTopicLink(text) : parseFaceLink(text);
    }

    public static CharSequence parseTopicLink(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Matcher matcher = topicPattern.matcher(builder);
        while (matcher.find()) {
            // Each match gets a new span object, because setting the same span object again moves
            // it instead of adding a second one.
            builder.setSpan(new ForegroundColorSpan(linkColor()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 内容前加"顶""精"标记，topics 里的话题用链接色
     */
    public static CharSequence parseTopicDigestAndTop(String content, List<Topic> topics, int digest, int top) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (top > 0) {
            appendColored(builder, "顶 ");
        }
        if (digest > 0) {
            appendColored(builder, "精 ");
        }
        // Topic search starts after the prefixes, so it only covers the content.
        int start = builder.length();
        builder.append(content == null ? "" : content);
        if (topics != null) {
            // Setting spans does not change the text, so one snapshot serves every topic.
            String text = builder.toString();
            for (Topic topic : topics) {
                String name = "#" + topic.getName() + "#";
                // Finds every non-overlapping occurrence. For example, "#a#" in "#a##a#" is
                // coloured at 0 and at 3.
                for (int i = text.indexOf(name, start); i >= 0; i = text.indexOf(name, i + name.length())) {
                    builder.setSpan(new ForegroundColorSpan(linkColor()), i, i + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    public static CharSequence parseNoticeLink(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The whole notice text is coloured.
        appendColored(builder, text == null ? "" : text);
        return builder;
    }

    /**
     * Colours exactly the appended range, so earlier text keeps its own spans.
     */
    static void appendColored(SpannableStringBuilder builder, String text) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(linkColor()), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
