package net.duohuo.magappx.common.comp.comment;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.CommentActivity;

import java.util.Map;

/**
 * 详情页底部栏：评论入口(R.id.comment)，有 R.id.applauds_icon 时可点赞/取消
 */
public class CommentApplaudView extends DataView<CommentInfo> {

    public interface ApplaudCallBck {
        void onApplaudCallBck(Boolean isApplaud);
    }

    ApplaudCallBck applaudCallBck;
    CommentActivity.CommentCallBack commentCallBack;

    public CommentApplaudView(final Activity activity, View bar) {
        super(activity, bar);
        layout.findViewById(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri.Builder url = Uri.parse(data.commentUrl).buildUpon();
                for (Map.Entry<String, String> entry : data.commentExtras.entrySet()) {
                    url.appendQueryParameter(entry.getKey(), entry.getValue());
                }
                CommentActivity.commentCallBack = commentCallBack;
                UrlSchemeProxy.comment(activity).postUrl(url.build().toString()).contentKey("content").picsKey("pics")
                        .hint(data.commentText == null ? "" : data.commentText).go();
            }
        });
        View applaudV = layout.findViewById(R.id.applauds_icon);
        if (applaudV != null) {
            applaudV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applaud();
                }
            });
        }
    }

    @Override
    public void bindView(CommentInfo info) {
        ((TextView) layout.findViewById(R.id.comment)).setText(info.commentText);
        View applaudV = layout.findViewById(R.id.applauds_icon);
        if (applaudV != null) {
            applaudV.setSelected(info.isApplaud);
        }
    }

    void applaud() {
        Net net = Net.url(data.isApplaud ? data.applaudCancelUrl : data.applaudAddUrl);
        net.param(data.applaudKey, data.applaudValue);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    data.isApplaud = !data.isApplaud;
                    data.notifyChange();
                }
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
