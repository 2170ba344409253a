/*
 * Drives a detail page's bottom bar from a shared CommentInfo. The comment button builds a URL
 * from commentUrl plus commentExtras and opens the comment screen through UrlSchemeProxy. It hands
 * commentCallBack to that screen through a static field on CommentActivity. The applaud button
 * posts to the add or cancel URL depending on the current state. On success it flips isApplaud and
 * calls notifyChange so observers of the info redraw. Every result is also passed to an optional
 * ApplaudCallBck.
 */
package net.duohuo.magappx.common.comp.comment;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.CommentActivity;

import java.util.Map;

/**
 * 详情页底部栏：评论入口(R.id.comment)和点赞/取消(R.id.applauds_icon，布局里没有时加一个)
 */
public class CommentApplaudView extends DataView<CommentInfo> {

    /**
     * Receives result.success() after each applaud request, whether it succeeded or failed.
     */
    public interface ApplaudCallBck {
        void onApplaudCallBck(Boolean isSuccess);
    }

    View applaudV;
    ApplaudCallBck applaudCallBck;
    CommentActivity.CommentCallBack commentCallBack;

    public CommentApplaudView(final Activity activity, View bar) {
        super(activity, bar);
        layout.findViewById(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras are appended in insertion order as query parameters. For example,
                // commentUrl "a?x=1" with extra tid=5 becomes "a?x=1&tid=5".
                Uri.Builder url = Uri.parse(data.commentUrl).buildUpon();
                for (Map.Entry<String, String> entry : data.commentExtras.entrySet()) {
                    url.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                // A static slot: whichever bar opened the comment screen last owns the callback.
                CommentActivity.commentCallBack = commentCallBack;
                UrlSchemeProxy.comment(activity).postUrl(url.build().toString()).contentKey("content").picsKey("pics")
                        .hint(data.commentText == null ? "" : data.commentText).go();
            }
        });
        applaudV = layout.findViewById(R.id.applauds_icon);
        // 栏里没有点赞按钮时加一个文字按钮
        if (applaudV == null) {
            TextView textV = new TextView(activity);
            textV.setId(R.id.applauds_icon);
            int padding = IUtil.dip2px(activity, 10);
            textV.setPadding(padding, padding, padding, padding);
            ((ViewGroup) layout).addView(textV);
            applaudV = textV;
        }
        applaudV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applaud();
            }
        });
    }

    @Override
    public void bindView(CommentInfo info) {
        ((TextView) layout.findViewById(R.id.comment)).setText(info.commentText);
        // The selected state drives an icon state list; text is set only when the view is a
        // TextView.
        applaudV.setSelected(info.isApplaud);
        if (applaudV instanceof TextView) {
            ((TextView) applaudV).setText(info.isApplaud ? "已赞" : "赞");
        }
    }

    void applaud() {
        // The URL is chosen from the state before the request. The flip happens only on success,
        // so a failed request leaves the state and the view unchanged.
        Net net = Net.url(data.isApplaud ? data.applaudCancelUrl : data.applaudAddUrl);
        net.param(data.applaudKey, data.applaudValue);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    data.isApplaud = !data.isApplaud;
                    data.notifyChange();
                }
                // Called for failures too, after any state change.
                if (applaudCallBck != null) {
                    applaudCallBck.onApplaudCallBck(result.success());
                }
            }
        });
    }

    public void setApplaudCallback(ApplaudCallBck applaudCallBck) {
        this.applaudCallBck = applaudCallBck;
    }

    public void setCommentCallBack(CommentActivity.CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
    }
}
