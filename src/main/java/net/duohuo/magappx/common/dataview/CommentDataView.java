/*
 * Renders one comment row and handles its two actions. The constructor inflates the row and wires
 * three clicks: the avatar opens the author's home, the like label calls applaud(), and the whole
 * row calls reply(). Both actions read a CommentInfo stored under "commenttag" and do nothing when
 * it is absent. A successful like updates the bound Comment in place and calls notifyChange. A
 * successful reply refreshes the owning DataPageAdapter.
 */
package net.duohuo.magappx.common.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.comp.comment.CommentInfo;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;

import java.util.Map;

/**
 * 详情页的一条评论：头像、名字、时间、内容、图片、点赞；点赞和回复用列表的 commenttag(CommentInfo)里的地址
 */
public class CommentDataView extends DataView<Comment> {

    FrescoImageView headV;
    TextView nameV;
    TextView timeV;
    TextView contentV;
    TextView applaudV;
    PicBoxDataView picsV;

    public CommentDataView(Context context) {
        super(context);
        setView(LayoutInflater.from(context).inflate(R.layout.comment_item, null));
        headV = (FrescoImageView) layout.findViewById(R.id.head);
        nameV = (TextView) layout.findViewById(R.id.name);
        timeV = (TextView) layout.findViewById(R.id.comment_time);
        contentV = (TextView) layout.findViewById(R.id.comment_text);
        applaudV = (TextView) layout.findViewById(R.id.comment_applaud);
        // The grid reuses the pic_box child; its width is the screen width minus 70dp, which
        // PicBoxDataView splits into three square columns.
        picsV = new PicBoxDataView(context, layout.findViewById(R.id.pic_box));
        picsV.width(IUtil.getDisplayWidth() - IUtil.dip2px(context, 70));
        headV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.userHome(getContext()).userId(data.userId).go();
            }
        });
        applaudV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applaud();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply();
            }
        });
    }

    @Override
    public void bindView(Comment comment) {
        headV.loadView(comment.head, R.drawable.default_avatar, true);
        nameV.setText(comment.name);
        timeV.setText(comment.createTimeStr);
        contentV.setText(TextFaceUtil.parseTopicLink(comment.content));
        // The count is shown only when positive, so 0 gives "赞" and 5 gives "赞 5"; the selected
        // state marks a comment this user already liked.
        applaudV.setText(comment.applaudCount > 0 ? "赞 " + comment.applaudCount : "赞");
        applaudV.setSelected(comment.isApplaud);
        picsV.setData(comment.pics);
    }

    void applaud() {
        CommentInfo info = get("commenttag");
        if (info == null) {
            return;
        }
        // Captures the bound comment, so the toggle lands on the comment that was tapped even if
        // the view is rebound before the response arrives.
        final Comment comment = data;
        // The current state picks the endpoint: an already liked comment posts to the cancel URL,
        // any other to the add URL.
        Net net = Net.url(comment.isApplaud ? info.getCommentApplaudCancelUrl() : info.getCommentApplaudAddUrl());
        net.param("comment_id", comment.id);
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // Local state changes only after the server agrees; e.g. isApplaud false with
                // count 3 becomes true with 4, and cancelling again gives 3.
                if (result.success()) {
                    comment.isApplaud = !comment.isApplaud;
                    comment.applaudCount += comment.isApplaud ? 1 : -1;
                    notifyChange();
                }
            }
        });
    }

    /**
     * 回复这条评论：提交到 commenttag 的评论地址并带上 comment_id，成功后刷新列表
     */
    void reply() {
        final CommentInfo info = get("commenttag");
        if (info == null) {
            return;
        }
        final Comment comment = data;
        // Context must be an Activity here because of the cast; the reply popup opens only after
        // the user is logged in.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // The callback goes into a static field on CommentPopWindow before the popup
                // starts, so the popup's result reaches this comment; a later reply overwrites it.
                CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                    @Override
                    public void onCommentSuccess(String content, String pics, String atUserIds) {
                        Net net = Net.url(info.getCommentUrl());
                        // CommentInfo's extra parameters are added first, then the content, the
                        // pics and the id of the comment being answered.
                        for (Map.Entry<String, String> entry : info.getCommentExtras().entrySet()) {
                            net.param(entry.getKey(), entry.getValue());
                        }
                        net.param("content", content);
                        net.param("pics", pics);
                        net.param("comment_id", comment.id);
                        if (!TextUtils.isEmpty(atUserIds)) {
                            net.param("users", atUserIds);
                        }
                        net.post(new Task<Result>() {
                            @Override
                            public void onResult(Result result) {
                                // Only a DataPageAdapter is refreshed; under any other adapter the
                                // reply is posted but the list is not reloaded.
                                if (result.success() && getAdapter() instanceof DataPageAdapter) {
                                    ((DataPageAdapter) getAdapter()).refresh();
                                }
                            }
                        });
                    }
                };
                Intent it = new Intent(context, CommentPopWindow.class);
                it.putExtra("hint", "回复" + comment.name);
                context.startActivity(it);
            }
        });
    }
}
