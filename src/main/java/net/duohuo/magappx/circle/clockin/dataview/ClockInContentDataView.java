/*
 * Renders one clock-in post in a list row: author head and name, pictures (each tagged with the
 * video URL when there is one), text with a fold toggle, time, location, applaud avatars and up to
 * five recent comments. bindView fills all of this from a ClockInContentLists, calling bindApplaud
 * before bindComments because the latter reads the showApplaoud flag the former sets. Taps on the
 * more menu, on a comment or on the fold toggle change the bound model (applaud state and count,
 * comment list, read-all flag) and then call notifyChange, so the row redraws from the model.
 * Applaud and comment requests go through Net, and each is gated by UserApi.afterLogin.
 */
package net.duohuo.magappx.circle.clockin.dataview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.model.Applauds;
import net.duohuo.magappx.circle.clockin.model.ClockInContentLists;
import net.duohuo.magappx.circle.clockin.model.CommentInfo;
import net.duohuo.magappx.circle.clockin.model.PicsInfo;
import net.duohuo.magappx.circle.show.view.CircleItemPopWin;
import net.duohuo.magappx.common.activity.CommentPopWindow;
import net.duohuo.magappx.common.dataview.HeadDataView;
import net.duohuo.magappx.common.dataview.UserNameDataView;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * Every callback below reads the item through getData() at the moment it fires, not when it was
 * created. If the row is rebound in the meantime, the callback acts on the newly bound item.
 */
public class ClockInContentDataView extends DataView<ClockInContentLists> {

    @BindView(R.id.ll_box)
    LinearLayout llBox;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.content_more)
    TextView contentMore;
    @BindView(R.id.location_box)
    LinearLayout locationBox;
    @BindView(R.id.location_name)
    TextView locationName;
    @BindView(net.duohuo.core.R.id.time)
    TextView time;
    @BindView(R.id.commentboxtop)
    ImageView commentboxtop;
    @BindView(R.id.applauds)
    LinearLayout applaudbox;
    @BindView(R.id.applauds_count)
    TextView applaudsCount;
    @BindView(R.id.comment_line)
    View commentLine;
    @BindView(R.id.first_comment)
    TextView firstComment;
    @BindView(R.id.second_comment)
    TextView secondComment;
    @BindView(R.id.third_comment)
    TextView thirdComment;
    @BindView(R.id.forth_comment)
    TextView forthComment;
    @BindView(R.id.fifth_comment)
    TextView fifthComment;

    @BindView(R.id.comment_more)
    TextView commentMore;
    @BindView(R.id.comment_box)
    LinearLayout commentBox;
    private HeadDataView headDataView;
    private UserNameDataView nameDataView;
    private ClockInPicsDataView picsDataView;
    /**
     * Written by bindApplaud and read by bindComments. It is true only when the bound item has at
     * least one applaud.
     */
    private boolean showApplaoud = false;

    public ClockInContentDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.clockincontent_item, null);
        headDataView = new HeadDataView(context, view.findViewById(R.id.head_box));
        nameDataView = new UserNameDataView(context, view.findViewById(R.id.name_box));
        picsDataView = new ClockInPicsDataView(context, view.findViewById(R.id.pic_box));
        // The picture grid gets the screen width less 110dp. For example, a 1080px screen at
        // density 3 gives 1080 - 330 = 750px.
        picsDataView.width(IUtil.getDisplayWidth() - IUtil.dip2px(context, 110));
        setView(view);
        // This runs after setView and reads the bound comment fields, so it must stay after that
        // call. The textVS array itself already exists, since field initializers run before the
        // constructor body.
        textVS[0] = firstComment;
        textVS[1] = secondComment;
        textVS[2] = thirdComment;
        textVS[3] = forthComment;
        textVS[4] = fifthComment;
        // Each slot gets link movement plus the override listener. Spans in a comment stay
        // clickable, while a tap elsewhere falls through to clickListener.
        for (int i = 0; i < textVS.length; i++) {
            textVS[i].setMovementMethod(LinkMovementMethod.getInstance());
            textVS[i].setOnTouchListener(new LinkMovementMethodOverride());
        }

    }

    @Override
    public void bindView(ClockInContentLists clockInContentLists) {
        // The head and the name views are both fed the same users object.
        headDataView.setData(clockInContentLists.getUsers());
        nameDataView.setData(clockInContentLists.getUsers());
        String videoUrl = clockInContentLists.getVideoUrl();
        // With a video, every picture entry in the model is stamped with the video URL. The shared
        // list is changed in place, not a copy.
        if (!TextUtils.isEmpty(videoUrl)) {
            List<PicsInfo> pics = clockInContentLists.getPics_arr();
            if (pics != null && pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    pics.get(i).setVideoThumbnail(videoUrl);
                }
            }
        }
        picsDataView.setData(clockInContentLists.getPics_arr());

        // This is set again on every bind. Taps that miss a span return false from the override,
        // so they still reach itemClick.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setOnTouchListener(new LinkMovementMethodOverride());
        CharSequence text = TextFaceUtil.parseFaceLink(clockInContentLists.getContent(), true);
        content.setText(text);

        // Visibility follows the raw content string, not the parsed face/link text.
        content.setVisibility(!TextUtils.isEmpty(clockInContentLists.getContent()) ? View.VISIBLE : View.GONE);
        // Folding only applies when the model says the text is long. Read-all lifts the cap to 100
        // lines and shows the collapse label; otherwise the cap is 6 lines with the full-text
        // label.
        if (clockInContentLists.needShowMore()) {
            contentMore.setVisibility(View.VISIBLE);
            if (clockInContentLists.isReadAll()) {
                content.setMaxLines(100);
                contentMore.setText("收起");
            } else {
                content.setMaxLines(6);
                contentMore.setText("全文");
            }
        } else {
            // Short posts are also capped at 6 lines, so a recycled row that was expanded does not
            // stay at 100.
            content.setMaxLines(6);
            contentMore.setVisibility(View.GONE);
        }
        time.setText(clockInContentLists.getCreate_time_str());
        // This must run before bindComments, which reads showApplaoud for the divider and box
        // visibility.
        bindApplaud(clockInContentLists);
        locationName.setText(clockInContentLists.getLocation());
        locationBox.setVisibility(!TextUtils.isEmpty(clockInContentLists.getLocation()) ? View.VISIBLE : View.GONE);
        bindComments(clockInContentLists);

    }

    /**
     * Shows at most the last five comments, bottom-aligned in the five fixed slots. It also sets
     * the divider and box visibility, and the "view all N comments" link.
     */
    private void bindComments(ClockInContentLists clockInContentLists) {
        List<CommentInfo> comments = clockInContentLists.getComment_list();
        boolean showLine = false;
        if (comments != null && comments.size() > 0) {
            showLine = true;
        }
        // The divider appears only when there are both applauds and comments. The surrounding
        // boxes appear when either one is present.
        commentLine.setVisibility(showLine && showApplaoud ? View.VISIBLE : View.GONE);
        commentBox.setVisibility(showLine || showApplaoud ? View.VISIBLE : View.GONE);
        commentboxtop.setVisibility(showLine || showApplaoud ? View.VISIBLE : View.GONE);
        llBox.setVisibility(showLine || showApplaoud ? View.VISIBLE : View.GONE);
        // All slots are hidden first, so slots filled for a previously bound item do not linger.
        for (int i = 0; i < 5; i++) {
            textVS[i].setVisibility(View.GONE);
        }
        if (comments != null) {

            // the last five comments fill the five slots, aligned to the bottom
            for (int i = comments.size() - 5; i < comments.size(); i++) {
                // For 3 comments, i runs from -2 to 2; the negative values are skipped, and i = 0,
                // 1, 2 land in slots 2, 3, 4. For 7 comments, i runs from 2 to 6 into slots 0 to
                // 4, so comments 0 and 1 are not shown.
                if (i >= 0) {
                    textVS[i + 5 - comments.size()].setText(comments.get(i).getContentForListSpannable(context));
                    textVS[i + 5 - comments.size()].setVisibility(View.VISIBLE);
                    // The tag carries the CommentInfo that clickListener reads back to build a
                    // reply.
                    textVS[i + 5 - comments.size()].setTag(comments.get(i));
                    textVS[i + 5 - comments.size()].setOnClickListener(clickListener);
                }
            }
        }

        // commentBox ends up following the comments alone, replacing the either-or visibility set
        // above.
        commentBox.setVisibility(comments != null && comments.size() > 0 ? View.VISIBLE : View.GONE);
        commentMore.setText("查看全部" + clockInContentLists.getComment_total_count() + "条评论");
        // The link's text uses the server total count, while its visibility comes from the
        // has-more flag, not from the list size.
        commentMore.setVisibility(clockInContentLists.isHas_more_comment() ? View.VISIBLE : View.GONE);
    }


    /**
     * Fills the avatar children of applaudbox from the applaud list, in order, and writes the
     * applaud count with its suffix.
     */
    private void bindApplaud(ClockInContentLists clockInContentLists) {
        List<Applauds> applauds = clockInContentLists.getApplauds();
        showApplaoud = (applauds != null && applauds.size() > 0);
        applaudbox.setVisibility(showApplaoud ? View.VISIBLE : View.GONE);
        // Every child except the last is cast to FrescoImageView, and the last child is left
        // untouched. With 6 children and 3 applauds, children 0 to 2 load avatars and children 3
        // and 4 are hidden. A null list hides every avatar.
        for (int i = 0; i < applaudbox.getChildCount() - 1; i++) {
            FrescoImageView headV = (FrescoImageView) applaudbox.getChildAt(i);
            if (applauds != null && i < applauds.size()) {
                headV.setVisibility(View.VISIBLE);
                Applauds applaud = applauds.get(i);
                headV.asCircle();
                headV.loadView(applaud.getHead(), R.drawable.default_avatar);
            } else {
                headV.setVisibility(View.GONE);
            }
        }

        applaudsCount.setText(clockInContentLists.getApplaud_count() + "赞");
        applaudbox.setVisibility(applauds == null || applauds.size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * content_more and comment_more reach this through their bound click forwarders, which pass
     * the tapped view. The switch picks the branch by that view's id.
     */
    @OnClick({R.id.more, R.id.content_more, R.id.comment_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more: {
                // The popup is told to offer praise when the user has not yet applauded, and to
                // offer cancel otherwise.
                CircleItemPopWin win = new CircleItemPopWin(context, !getData().is_applaud());
                win.setOnClickCallback(new CircleItemPopWin.OnClickCallback() {

                    @Override
                    public void praiseCallback(final boolean isPraise) {
                        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                            @Override
                            public void onLogin() {
                                // isPraise chooses between the add-applaud and cancel-applaud
                                // endpoints. Both take only the content id.
                                Net net = Net.url(isPraise ? "http://api.example/mag/circle/v1/PunchCard/contentAddApplaud" : "http://api.example/mag/circle/v1/PunchCard/contentCancelApplaud");
                                net.param("content_id", getData().getId());
                                net.showProgress(false);
                                net.post(new Task<Result>() {
                                    @Override
                                    public void onResult(Result result) {
                                        // The count moves by one per result. For example, 4
                                        // becomes 5 on praise and 3 on cancel. notifyChange then
                                        // rebinds the avatars and the count.
                                        getData().setApplaud_count(getData().getApplaud_count() + (isPraise ? 1 : -1));
                                        if (isPraise) {
                                            getData().addMyApplaud();
                                        } else {
                                            getData().cancelMyApplaud();
                                        }
                                        notifyChange();
                                    }
                                });
                                // The applaud flag is set right after the request is queued,
                                // without waiting for the response. The count and avatars change
                                // only in onResult.
                                getData().setApplaud(isPraise);
                            }
                        });
                    }

                    @Override
                    public void commentCallback() {
                        UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                            @Override
                            public void onLogin() {
                                Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
                                // The callback lives in a static field on CommentPopWindow, so
                                // each launch replaces whatever callback was stored before. It is
                                // assigned before startActivity below.
                                CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {
                                    @Override
                                    public void onCommentSuccess(String content, String pics, final String atUserIds) {
                                        final UserPreference user = Ioc.get(UserPreference.class);
                                        // This path appends the new comment locally and redraws
                                        // before posting it. The request result only clears the
                                        // saved draft.
                                        List<CommentInfo> comments = getData().getComment_list();
                                        CommentInfo comment = new CommentInfo();
                                        comment.setName(user.getName());
                                        comment.setContent(content);
                                        comment.setUserId(user.getUserId());
                                        comments.add(comment);
                                        getData().setComment_total_count(getData().getComment_total_count() + 1);
                                        // Only five slots exist, so six or more local comments
                                        // turn on the "view all" link. For example, 5 existing + 1
                                        // new = 6 → true.
                                        getData().setHas_more_comment(comments.size() > 5);
                                        notifyChange();
                                        Net net = Net.url("http://api.example/mag/circle/v1/PunchCard/contentAddComment");
                                        net.param("content", content);
                                        net.param("content_id", getData().getId());
                                        if (!TextUtils.isEmpty(atUserIds)) {
                                            net.param("users", atUserIds);
                                        }
                                        net.post(new Task<Result>() {
                                            @Override
                                            public void onResult(Result result) {
                                                if (result.success()) {
                                                    // On success the cached draft text is reset to an
                                                    // empty string and the cached at-users list to an
                                                    // empty JSON array.
                                                    CacheUtils.putString(context, CacheUtils.commentKey, "");
                                                    CacheUtils.putString(context, CacheUtils.commentAtUsers, new JSONArray().toJSONString());
                                                }
                                            }
                                        });
                                    }
                                };
                                Ioc.getCurrentActivity().startActivity(it);
                                Ioc
                                        .getCurrentActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                            }

                        });
                    }
                });
                win.show(view);
            }
            break;
            case R.id.content_more:
                // Flips the read-all flag on the model and rebinds, so bindView applies the new
                // line cap and label.
                getData().setReadAll(!getData().isReadAll());
                notifyChange();
                break;
            case R.id.comment_more:
                break;
        }
    }

    /**
     * These hold the five comment slots in display order. bindComments always indexes 0 to 4, so
     * the array length must stay 5.
     */
    TextView[] textVS = new TextView[5];
    /**
     * Shared by all five comment slots. The tapped view's tag, set in bindComments, identifies
     * which comment is being replied to.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final CommentInfo origincomment = (CommentInfo) v.getTag();
            UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                @Override
                public void onLogin() {
                    final UserPreference user = Ioc.get(UserPreference.class);
                    Intent it = new Intent(Ioc.getCurrentActivity(), CommentPopWindow.class);
                    // Authors are compared by name, not by user id. Tapping one's own comment
                    // shows a plain comment hint; any other comment shows a reply hint with that
                    // author's name.
                    if (user.getName().equals(origincomment.getName())) {
                        it.putExtra("hint", "评论");
                    } else {
                        it.putExtra("hint", "回复" + origincomment.getName());
                    }
                    CommentPopWindow.commentCallBack = new CommentPopWindow.CommentCallBack() {

                        @Override
                        public void onCommentSuccess(final String content, String pics, String atUserIds) {
                            Net net = Net.url("http://api.example/mag/circle/v1/PunchCard/contentAddComment");
                            net.param("content", content);
                            net.param("content_id", getData().getId());
                            if (!TextUtils.isEmpty(atUserIds)) {
                                net.param("users", atUserIds);
                            }

                            // comment_id is sent only when replying to someone else's comment,
                            // again judged by name.
                            if (!origincomment.getName().equals(user.getName())) {
                                net.param("comment_id", origincomment.getId());
                            }

                            net.post(new Task<Result>() {
                                @Override
                                public void onResult(Result result) {
                                    // Unlike the menu path, the local append and redraw happen
                                    // only after the server reports success.
                                    if (result.success()) {
                                        CacheUtils.putString(context, CacheUtils.commentKey, "");
                                        CacheUtils.putString(context, CacheUtils.commentAtUsers, new JSONArray().toJSONString());

                                        UserPreference user = Ioc.get(UserPreference.class);
                                        List<CommentInfo> comments = getData().getComment_list();
                                        CommentInfo comment = new CommentInfo();
                                        comment.setName(user.getName());
                                        comment.setUserId(user.getUserId());
                                        comment.setContent(content);
                                        // Reply name and id are copied from the original comment
                                        // only when it belongs to someone else, matching the
                                        // comment_id rule above.
                                        if (!origincomment.getName().equals(user.getName())) {
                                            comment.setReplyName(origincomment.getName());
                                            comment.setReplyId(origincomment.getUserId());
                                        }
                                        comments.add(comment);
                                        getData().setComment_total_count(getData().getComment_total_count() + 1);
                                        getData().setHas_more_comment(comments.size() > 5);
                                        notifyChange();
                                    }
                                }
                            });
                        }
                    };
                    Ioc.getCurrentActivity().startActivity(it);
                    Ioc
                            .getCurrentActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);

                }
            });
        }
    };

    /**
     * Tapping the text or the row opens the post's detail page by its id. A null model is ignored.
     */
    @OnClick({R.id.content, R.id.item_view})
    public void itemClick() {
        if (getData() != null) {
            UrlSchemeProxy.punchCardContentView(context).id(getData().getId()).go();
        }
    }

    // handles taps on clickable spans only, letting other touches fall through to the view
    public class LinkMovementMethodOverride implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The touch position is mapped to a character offset, and the touch is consumed only
            // when a ClickableSpan sits at that offset.
            TextView widget = (TextView) v;
            CharSequence text = widget.getText();
            if (text instanceof Spanned) {
                Spanned buffer = (Spanned) text;

                int action = event.getAction();

                if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // This converts from view coordinates to text-layout coordinates. For example,
                    // a tap at x = 50 with 10px total left padding and scrollX 0 becomes x = 40.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // A span that starts or ends at the offset also matches, because the query
                    // range is the single point off..off.
                    ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                    // DOWN over a span returns true to claim the gesture, so the matching UP
                    // arrives here. Only UP fires the first span found.
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            link[0].onClick(widget);
                        }
                        return true;
                    }
                }

            }

            // No span under the finger, or another action, lets the view handle the touch
            // normally, including its click listener.
            return false;
        }
    }
}
