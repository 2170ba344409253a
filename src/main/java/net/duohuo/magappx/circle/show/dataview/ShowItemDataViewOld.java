/*
 * Binds a ShowItem into the show_item row: text that can expand and collapse, a cover image with a
 * picture count, a video marker, location, time, applauders and up to the last five comments. The
 * "more" popup's callbacks reuse toComment and applaud. The static applaud sends the request after
 * login; on success it updates the item in place and calls notifyChange so bindView draws it
 * again. Subclasses switch the action controls with showActions.
 */
package net.duohuo.magappx.circle.show.dataview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.clockin.model.CommentInfo;
import net.duohuo.magappx.circle.show.model.ShowItem;
import net.duohuo.magappx.circle.show.view.CircleItemPopWin;
import net.duohuo.magappx.common.dataview.model.Applaud;
import net.duohuo.magappx.common.dataview.model.Comment;
import net.duohuo.magappx.common.dataview.model.Pic;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 秀列表的一项（show_item）：内容、封面图/视频、位置、时间、赞和最近五条评论；"更多"弹出赞和评论
 */
public class ShowItemDataViewOld extends DataView<ShowItem> {

    TextView locationName;
    LinearLayout locationBox;
    TextView time;
    TextView longcontentV;
    FrescoImageView covepicV;
    TextView applaudsCount;
    TextView firstComment;
    TextView secondComment;
    TextView thirdComment;
    TextView forthComment;
    TextView fifthComment;
    LinearLayout commentBox;
    ImageView videoPlayV;
    TextView contentV;
    TextView contentMoreV;
    ImageView more;
    LinearLayout applaudboxs;
    TextView commentMore;
    View commentLineV;
    View llBoxV;
    View commentBoxTopV;
    View viewLongV;

    public ShowItemDataViewOld(Context context) {
        super(context, R.layout.show_item);
        showActions(false);
    }

    /**
     * 新样式直接显示分享、评论、赞，旧样式由"更多"弹出
     */
    void showActions(boolean direct) {
        // The three direct controls and the "more" button exclude each other: direct mode shows
        // the three and hides "more", and the other mode does the opposite.
        int visibility = direct ? View.VISIBLE : View.GONE;
        getRootView().findViewById(R.id.view_share).setVisibility(visibility);
        getRootView().findViewById(R.id.comment).setVisibility(visibility);
        getRootView().findViewById(R.id.zan).setVisibility(visibility);
        getRootView().findViewById(R.id.more).setVisibility(direct ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindView(ShowItem data) {
        contentV.setText(data.getContentSpannable());
        contentV.setMovementMethod(LinkMovementMethod.getInstance());
        // Expanded text allows up to 100 lines and collapsed text 6. The toggle label follows the
        // same readAll flag.
        contentV.setMaxLines(data.isReadAll() ? 100 : 6);
        contentMoreV.setVisibility(data.needShowMore() ? View.VISIBLE : View.GONE);
        contentMoreV.setText(data.isReadAll() ? "收起" : "全文");

        // 封面为第一张图，多图时注明张数
        List<Pic> pics = data.getPics();
        // With no pictures the cover area is hidden, and the cover image and count label are left
        // as they were.
        viewLongV.setVisibility(pics == null || pics.isEmpty() ? View.GONE : View.VISIBLE);
        if (pics != null && !pics.isEmpty()) {
            // Uses the first picture's thumbnail URL, or its full URL when tburl is null.
            covepicV.loadView(pics.get(0).tburl != null ? pics.get(0).tburl : pics.get(0).url, R.color.image_def);
            // The count label shows only for two or more pictures, e.g. 3 pictures give "共3张". A
            // single picture hides it.
            longcontentV.setVisibility(pics.size() > 1 ? View.VISIBLE : View.GONE);
            longcontentV.setText("共" + pics.size() + "张");
        }
        videoPlayV.setVisibility(TextUtils.isEmpty(data.getVideoUrl()) ? View.GONE : View.VISIBLE);

        locationBox.setVisibility(TextUtils.isEmpty(data.getLocation()) ? View.GONE : View.VISIBLE);
        locationName.setText(data.getLocation());
        time.setText(data.getCreateTimeStr());

        List<Applaud> applauds = data.getApplauds();
        boolean showApplaud = applauds != null && !applauds.isEmpty();
        StringBuilder names = new StringBuilder();
        // Names are joined with full-width commas, e.g. A, B and C give "A，B，C". The count text is
        // set even when the box is hidden.
        for (int i = 0; showApplaud && i < applauds.size(); i++) {
            names.append(i == 0 ? "" : "，").append(applauds.get(i).getName());
        }
        applaudboxs.setVisibility(showApplaud ? View.VISIBLE : View.GONE);
        applaudsCount.setText(data.getApplaudCount() + "赞 " + names);

        List<Comment> comments = data.getCommentList();
        boolean showComment = comments != null && !comments.isEmpty();
        TextView[] commentVs = {firstComment, secondComment, thirdComment, forthComment, fifthComment};
        // 最近五条评论
        for (int i = 0; i < 5; i++) {
            // Slot i shows comment index size-5+i, so the last five comments fill the bottom slots
            // in order. E.g. with 3 comments, slots 0-1 get negative indexes and hide, and slots
            // 2-4 show comments 0-2. With no comments every index is negative.
            int index = (showComment ? comments.size() : 0) - 5 + i;
            commentVs[i].setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            if (index >= 0) {
                // Each Comment is turned into a CommentInfo by a JSON round trip so that
                // CommentInfo's list formatting can be used.
                CommentInfo comment = JSON.toJavaObject((JSONObject) JSON.toJSON(comments.get(index)), CommentInfo.class);
                commentVs[i].setText(comment.getContentForListSpannable(context));
                commentVs[i].setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        commentMore.setVisibility(data.isHasMoreComment() ? View.VISIBLE : View.GONE);
        commentMore.setText("查看全部" + data.getCommentTotalCount() + "条评论");
        commentBox.setVisibility(showComment ? View.VISIBLE : View.GONE);
        // The divider shows only when both applauds and comments are present. The outer box and
        // its top spacer show when either is present.
        commentLineV.setVisibility(showComment && showApplaud ? View.VISIBLE : View.GONE);
        llBoxV.setVisibility(showComment || showApplaud ? View.VISIBLE : View.GONE);
        commentBoxTopV.setVisibility(llBoxV.getVisibility());
    }

    public void itemClick() {
        if (getData() != null) {
            UrlSchemeProxy.showView(context).id(getData().getId()).go();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_more:
                // Flips readAll on the model and binds again, which updates the max lines and the
                // toggle label.
                getData().setReadAll(!getData().isReadAll());
                notifyChange();
                break;
            case R.id.comment_more:
                toComment();
                break;
            case R.id.more:
                // The popup receives !isApplaud, and the flag it returns through praiseCallback
                // goes straight to applaud.
                CircleItemPopWin win = new CircleItemPopWin(context, !getData().isApplaud());
                win.setOnClickCallback(new CircleItemPopWin.OnClickCallback() {
                    @Override
                    public void praiseCallback(boolean isPraise) {
                        applaud(isPraise);
                    }

                    @Override
                    public void commentCallback() {
                        toComment();
                    }
                });
                win.show(v);
                break;
        }
    }

    public void applaudsClick() {
        itemClick();
    }

    void toComment() {
        UrlSchemeProxy.showView(context).id(getData().getId()).jumpToComment(true).go();
    }

    void applaud(boolean isPraise) {
        applaud(context, getData(), isPraise, this);
    }

    /**
     * 赞或取消赞，成功后更新赞数和赞的人并刷新视图
     */
    static void applaud(Context context, final ShowItem item, final boolean isPraise, final DataView view) {
        // The request runs only after login, and context must be an Activity for the cast.
        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                // isPraise picks the add or cancel endpoint, and the same flag drives the local
                // update below.
                Net net = Net.url(isPraise ? API.Show.addApplaud : API.Show.cancelApplaud);
                net.param("content_id", item.getId());
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // Local state changes only when the request succeeds; otherwise the item
                        // and the view are left unchanged. E.g. a count of 4 becomes 5 on add, or
                        // 3 on cancel.
                        if (result.success()) {
                            item.setApplaud(isPraise);
                            item.setApplaudCount(item.getApplaudCount() + (isPraise ? 1 : -1));
                            if (isPraise) {
                                item.addMyApplaud();
                            } else {
                                item.cancelMyApplaud();
                            }
                            view.notifyChange();
                        }
                    }
                });
            }
        });
    }
}
