/*
 * Lets the user compose a long post for a circle out of rich-content blocks of text, pictures and
 * videos, tag topics and mention users, then submit it. Topics picked on the topic search screen
 * go into the current text box and into mList, so the delete key can remove one whole. Mentioned
 * users collect in atUsers, and only those whose name is still in the text are sent. Publishing
 * checks that every upload has finished, converts the blocks to a JSON array and posts it, with
 * canPost blocking double submission. Both back paths ask for confirmation first.
 */
package net.duohuo.magappx.circle.show;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.picpick.PicUploadLayout;
import net.duohuo.magappx.common.dataview.model.AtUser;
import net.duohuo.magappx.common.dataview.model.Topic;
import net.duohuo.magappx.common.filter.EditInputFilter;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.util.TextFaceUtil;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.FormFieldView;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.common.view.RichContentEditBox;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("longcontentPost")
public class LongContentPostAcitivity extends MagBaseActivity implements FormFieldView.FormActivity {

    @Extra
    String title;
    @Extra
    String circleId;
    @Extra
    String topicTitle;
    @BindView(R.id.comment_bar)
    LayoutChangeLayout commentBar;
    @BindView(R.id.facelayout)
    FaceLayout facelayout;
    /**
     * Text box of the block being edited now, replaced each time the editor reports an edit
     * change. Face, topic and mention insertions all go into it.
     */
    EditText currentContentV;
    @BindView(R.id.rich_content_box)
    RichContentEditBox richContentBox;
    @BindView(net.duohuo.core.R.id.title)
    TextView titleV;
    /**
     * Cleared while a post request is in flight so the publish action does nothing. It is set back
     * to true only when the request fails.
     */
    boolean canPost = true;

    private FormFieldView fieldView;

    /**
     * @ 当前用户集合
     */
    List<AtUser> atUsers = new ArrayList<>();
    /**
     * Topics inserted into the text, in insertion order, searched by the delete-key handler to
     * find a topic under the cursor.
     */
    private ArrayList<Topic> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_longcontent);
        setSwipeBackEnable(false);

        IUtil.init(this);

        // Focusing the title hides the comment bar and face panel. onEditChange shows the bar
        // again when a body box is edited.
        titleV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                commentBar.setVisibility(View.GONE);
                facelayout.hide();
            }
        });

        getNavigator().setActionText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canPost) {
                    toPost();
                }
            }
        });

        // 编辑器
        richContentBox.setOnEditChange(new RichContentEditBox.OnEditChange() {
            @Override
            public void onEditChange(final EditText content) {
                // Every editor switch rebinds the face panel and resets the filter and key
                // listener on the new box, so they follow whichever block is active.
                currentContentV = content;

                facelayout.bindContentView(currentContentV);

                commentBar.setVisibility(View.VISIBLE);

                currentContentV.setFilters(new InputFilter[]{new EditInputFilter(getActivity(), "" + Ioc.get(UserPreference.class).getUserId())});

                // 删除键落在话题内时整体删除该话题
                currentContentV.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // On delete key down, each topic name in mList is searched for from
                        // lastPos onward. If the cursor lies inside or just after a found name
                        // (start < cursor <= start + length), the whole name is cut out, links are
                        // re-parsed, the topic leaves mList and the cursor goes to where the name
                        // began. Example: in "ab #t# c" the name "#t#" is found at 3; with the
                        // cursor at 6, characters 3 to 5 are removed. Returning true consumes the
                        // key, so the normal one-character delete does not also run.
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                            int selectedStart = LongContentPostAcitivity.this.currentContentV.getSelectionStart();
                            int lastPos = 0;
                            for (int i = 0; i < mList.size(); i++) {
                                lastPos = LongContentPostAcitivity.this.currentContentV.getText().toString().indexOf(mList.get(i).getName(), lastPos);
                                if (lastPos != -1) {
                                    if (selectedStart > lastPos && selectedStart <= mList.get(i).getName().length() + lastPos) {
                                        String currentText = LongContentPostAcitivity.this.currentContentV.getText().toString();
                                        LongContentPostAcitivity.this.currentContentV.setText(TextFaceUtil.parseTopicLink(currentText.substring(0, lastPos) + currentText.substring(mList.get(i).getName().length() + lastPos)));
                                        mList.remove(i);
                                        LongContentPostAcitivity.this.currentContentV.setSelection(lastPos);
                                        return true;
                                    }
                                } else {
                                    // A name that is not found leaves lastPos at -1, and the next
                                    // search then starts from -1 plus this name's length.
                                    lastPos += mList.get(i).getName().length();
                                }

                            }

                        }
                        return false;
                    }
                });

                // The tag marks a box that already has the # watcher, so returning to a block does
                // not add a second watcher that would open topic search twice.
                if (currentContentV.getTag() == null) {
                    currentContentV.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            // When exactly one character is inserted and the whole text now ends
                            // in #, topic search opens in input mode and returns its result here.
                            // The check reads the text's last character, not the insertion point.
                            if (!TextUtils.isEmpty(charSequence) && count == 1) {
                                String matcher = charSequence.toString().substring(charSequence.length() - 1, charSequence.length());
                                if ("#".equals(matcher)) {
                                    UrlSchemeProxy.search_topic(getActivity()).circle_id(circleId).isInput("yes").goForResult(ShowPostActivity.code_topic);
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    currentContentV.setTag(1);
                }
            }
        });
        setTitle(title);
        // A passed-in topic title pre-fills the box as a topic link and is recorded in mList so it
        // can be deleted as a unit.
        if (!TextUtils.isEmpty(topicTitle)) {
            currentContentV.setText(TextFaceUtil.parseTopicLink(topicTitle));
            currentContentV.setSelection(currentContentV.length());

            Topic item = new Topic();
            item.setName(topicTitle);
            mList.add(item);
        }


    }

    @OnClick(R.id.addContent)
    public void addRichContent() {
        richContentBox.addContent();
    }

    @OnClick(R.id.at)
    public void onAt() {
        if (UserApi.checkLogin()) {
            UrlSchemeProxy.atFans(this).user_id("" + Ioc.get(UserPreference.class).getUserId()).goForResult(IntentUtils.code_select_name_click);
        } else {
            UrlSchemeProxy.login(this).go();
        }
    }

    @OnClick(R.id.face)
    public void onFace(View v) {

        if (facelayout.isShow()) {
            facelayout.hide();
        } else {
            facelayout.show();
            // Opening the face panel also hides the soft keyboard of the current box.
            IUtil.hideSoftInput(currentContentV);
        }


    }

    /**
     * 选择话题
     *
     * @param view
     */
    @OnClick(R.id.topic)
    public void toTopicSelect(View view) {
        UrlSchemeProxy.search_topic(this).circle_id(circleId).goForResult(ShowPostActivity.code_topic);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Request code 4103 goes to the form field last registered through setCurrentField.
            if (requestCode == 4103) {

                if (fieldView != null) {
                    fieldView.onActivityResult(requestCode, resultCode, data);
                }
            } else if (requestCode == ShowPostActivity.code_topic) {
                boolean isDoDeal = data.getBooleanExtra("doDeal", false);
                //删除触发话题搜索时输入的#
                if (isDoDeal && !TextUtils.isEmpty(currentContentV.getText().toString())) {
                    currentContentV.getText().delete(currentContentV.length() - 1, currentContentV.length());
                }
                String name = data.getStringExtra("name");
                // The chosen name is appended at the end with a space on each side. The whole text
                // is re-parsed for topic links, which is why the cursor is moved back to the end.
                // The name also joins mList for whole-topic deletion.
                currentContentV.setText(TextFaceUtil.parseTopicLink(currentContentV.getText().toString() + " " + name + " "));
                currentContentV.setSelection(currentContentV.length());

                Topic item = new Topic();
                item.setName(name);
                mList.add(item);
            } else if (requestCode == IntentUtils.code_select_name) {
                // The name is inserted at the cursor without an @ and followed by a space, then
                // face links are re-parsed. The cursor lands at index + name length + 1, just
                // after that space.
                String name = data.getStringExtra("atName");
                String userId = data.getStringExtra("atUerId");
                addUser(name, userId);
                int index = currentContentV.getSelectionStart();// 获取光标所在位置
                Editable editable = currentContentV.getText();
                editable.insert(index, name + " ");
                currentContentV.setText(TextFaceUtil.parseFaceLink(currentContentV.getText().toString()));
                currentContentV.setSelection(name.length() + index + 1);
                IUtil.delayShowSoftInput(currentContentV);
            } else if (requestCode == IntentUtils.code_select_name_click) {

                String name = data.getStringExtra("atName");
                String userId = data.getStringExtra("atUerId");
                addUser(name, userId);
                int index = currentContentV.getSelectionStart();// 获取光标所在位置
                Editable editable = currentContentV.getText();
                // Example: with the cursor at 4 and the name "amy", "@amy " is inserted and the
                // cursor moves to 4 + 3 + 2 = 9, just past the space.
                editable.insert(index, "@" + name + " ");
                currentContentV.setText(TextFaceUtil.parseFaceLink(currentContentV.getText().toString()));
                currentContentV.setSelection(name.length() + index + 2);
                IUtil.delayShowSoftInput(currentContentV);

            } else {
                // Any other request code is handed to the rich-content editor.
                richContentBox.onActivityResult(requestCode, resultCode, data);
            }

        }
    }


    @Override
    public void setCurrentField(FormFieldView formV) {
        this.fieldView = formV;
    }

    @Override
    public void setPicupload(PicUploadLayout picupload) {
    }

    @Override
    public void onBackPressed() {
        showPostFinish();
    }

    @OnClick(R.id.navi_back)
    public void naviBackClick() {
        showPostFinish();
    }

    public void showPostFinish() {
        Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "确定退出？", new DialogCallBack() {

            @Override
            public void onClick(int what) {
                if (what == AlertDialog.BUTTON_POSITIVE) {// 点击确定

                    // Calling the superclass method leaves the screen without re-entering this
                    // class's onBackPressed, which would show the dialog again.
                    LongContentPostAcitivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * Refuses to post while any picture or video in any block still has isUpload false. Otherwise
     * it serializes the blocks and passes them to the private toPost.
     */
    public void toPost() {
        List<RichContent> contentList = richContentBox.getRichContents();
        //判断是否还有没上传完成的.
        for (RichContent richContent : contentList) {
            for (RichContent.Pic pic : richContent.pics) {
                if (!pic.isUpload) {
                    showToast("文件正在上传，请稍候...");
                    return;
                }
            }
        }
        //  转为主题内容的格式.
        toPost(toThreadContent(contentList));
    }


    /**
     * Builds the body as a JSON array in block order: a text entry when the block has text, then
     * one entry per media item. Images become {type:img, list:[aid]} and videos {type:video,
     * list:[{video_aid, pic_aid}]}. A block holding "hi" and one image gives two entries. With
     * nothing added it returns an empty string rather than "[]", which toPost treats as no
     * content.
     */
    public String toThreadContent(List<RichContent> contents) {
        JSONArray array = new JSONArray();
        for (RichContent content : contents) {
            String text = content.content;
            if (!TextUtils.isEmpty(text)) {//文本
                JSONObject text1 = new JSONObject();
                text1.put("type", "text");
                text1.put("content", text);
                array.add(text1);
            }
            //图片
            List<RichContent.Pic> pics = content.pics;
            if (pics != null && pics.size() > 0) {
                for (int i = 0; i < pics.size(); i++) {
                    RichContent.Pic pic = pics.get(i);
                    JSONObject pj = new JSONObject();
                    if (!pic.isPic) {
                        pj.put("type", "video");
                        JSONArray ql = new JSONArray();
                        JSONObject zi = new JSONObject();
                        zi.put("video_aid", pic.videoAid);
                        zi.put("pic_aid", pic.thumbAid);
                        ql.add(zi);
                        pj.put("list", ql);
                    } else {
                        pj.put("type", "img");
                        JSONArray ql = new JSONArray();
                        ql.add(pic.aid);
                        pj.put("list", ql);
                    }
                    array.add(pj);
                }
            }
        }

        return array.size() == 0 ? "" : array.toJSONString();
    }

    private void toPost(String content) {
        if (canPost) {
            // Runs first so atUserIdsStr holds the mentioned users' ids before the request is
            // built. Its return value is not used.
            checkUser();
            // This local shadows the title extra, and only the title view's text is sent, and only
            // when it is not empty.
            String title=titleV.getText().toString();
            if (TextUtils.isEmpty(content)) {
                showToast("请添加内容后发布...");
            } else {
                Net net = Net.url("http://apps.example/mag/circle/v1/Show/contentTextAdd");
                if (!TextUtils.isEmpty(title)) {
                    net.param("title", title);
                }
                net.param("content", content);
                net.param("circle_id", circleId);
                if (!TextUtils.isEmpty(atUserIdsStr)) {
                    net.param("users", atUserIdsStr);
                }
                // Set to false before the request, so further publish taps are ignored until
                // onError or a failed result sets it back.
                canPost = false;
                net.progressMsg("发布中...");
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {

                        // On success the screen closes, and the server message is shown in either
                        // case.
                        if (result.success()) {
                            showToast("发布成功!");
                            finish();
                            canPost = false;
                        } else {
                            canPost = true;
                        }
                        showToast(result.msg());

                    }

                    @Override
                    public void onError() {
                        super.onError();
                        canPost = true;
                    }
                });
            }
        }
    }

    /**
     * 往@的人数的集合中添加@的人(这里没有对@的人是否存在做判断)
     */
    public void addUser(String name, String userId) {
        AtUser atUser = new AtUser();
        atUser.setName(name);
        atUser.setUserId(userId);
        atUsers.add(atUser);
    }

    /**
     * Comma-terminated list of mentioned user ids sent as users, for example "12,34,", built up by
     * checkUser.
     */
    String atUserIdsStr = "";

    /**
     * Both persist across calls, so each AtUser that set.add accepts is appended to newList once,
     * in first-seen order.
     */
    HashSet<AtUser> set = new HashSet<AtUser>();
    List<AtUser> newList = new ArrayList<AtUser>();

    /**
     * 检测@的人是否还在正文中
     *
     * @return 实际@到的用户Id
     */
    public String checkUser() {

        for (AtUser cd : atUsers) {
            if (set.add(cd)) {
                newList.add(cd);
            }
        }

        // The text of every block is concatenated so names can be searched in one string.
        String content = "";
        List<RichContent> contentList = richContentBox.getRichContents();
        for (RichContent richContent : contentList) {
            content += richContent.content;
        }

        //判断编辑器中文本有@集合中的人,如果有，用户id添加至atUserIdsStr字符串
        //即，如果有人被"逃"了@就不添加
        for (AtUser atUser : newList) {
            // Matching is a plain substring search, so a name that is part of other text also
            // counts.
            if (!TextUtils.isEmpty(atUser.getName()) && content.indexOf(atUser.getName()) != -1) {
                atUserIdsStr = atUserIdsStr + atUser.getUserId() + ",";
            }
        }

        return atUserIdsStr;
    }

}
