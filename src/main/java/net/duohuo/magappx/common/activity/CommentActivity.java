/*
 * Full-page comment editor. The Send action in the navigator calls send(), which posts the trimmed
 * text to postUrl along with the URL's own query parameters. On success it shows a toast, calls
 * the static commentCallBack if set, and closes. The callback is static, so it must be set before
 * the page opens and stays set afterwards.
 */
package net.duohuo.magappx.common.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 写评论：把内容(contentKey)提交到 postUrl(其查询参数一并提交)，成功后回调 commentCallBack
 */
@SchemeName("comment")
public class CommentActivity extends MagBaseActivity {

    /**
     * Receives the submitted text and the picture string, which is always empty from this page.
     */
    public interface CommentCallBack {
        void onCommentSuccess(String content, String pics);
    }

    /**
     * 打开本页前设置
     */
    public static CommentCallBack commentCallBack;

    @Extra
    String postUrl;
    /**
     * Name of the form parameter that carries the text; "content" unless the caller overrides it.
     */
    @Extra(def = "content")
    String contentKey;
    /**
     * Name of the form parameter for pictures; "pics" unless the caller overrides it.
     */
    @Extra(def = "pics")
    String picsKey;
    @Extra
    String hint;

    EditText contentV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity);
        setTitle("评论");
        contentV = (EditText) findViewById(R.id.comment_content);
        contentV.setHint(hint);
        getNavigator().setActionText("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    void send() {
        // Trimmed, so input made only of spaces counts as empty. It is final so the result
        // callback can pass it on.
        final String content = contentV.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
            return;
        }
        Uri uri = Uri.parse(postUrl);
        // Strips the query from postUrl to get the request URL, then re-adds each query parameter
        // as a form parameter. For example, /reply?id=7 posts to /reply with id=7 plus the
        // content.
        Net net = Net.url(uri.buildUpon().clearQuery().build().toString());
        for (String key : uri.getQueryParameterNames()) {
            net.param(key, uri.getQueryParameter(key));
        }
        net.param(contentKey, content);
        // The pictures parameter is always sent empty, since this page has no picture input.
        net.param(picsKey, "");
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On failure it returns without a toast or callback, leaving the page open so the
                // text can be sent again.
                if (!result.success()) {
                    return;
                }
                showToast("评论成功");
                if (commentCallBack != null) {
                    commentCallBack.onCommentSuccess(content, "");
                }
                // Finishes only after a successful post.
                finish();
            }
        });
    }
}
