/*
 * Publishing screen for a forum thread, with a title and a rich editor made of text blocks with
 * pictures. The editor reports which block has focus, and that block receives faces and @
 * mentions. On publish the screen waits until every picture has uploaded, builds the content in
 * the long-post format, then hands the request to the base class's post with the threadPost event.
 * Activity results go to the @ handler or else to the editor.
 */
package net.duohuo.magappx.circle.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.circle.show.LongContentPostAcitivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.common.view.RichContentEditBox;

/**
 * 发帖：标题和图文内容（表情、@），发到版块 fid（可带分类 sortId）；成功后返回 RESULT_OK 并通知列表刷新，
 * jumpTo 为 true 时打开新帖
 */
@SchemeName("threadPost")
public class ThreadPostActivity extends BasePostActivity {

    /**
     * Used as the page title when it is not empty.
     */
    @Extra
    String name;
    @Extra
    String circleId;
    @Extra
    String fid;
    @Extra
    String sortId;
    @Extra
    String showSort;
    @Extra
    String jumpTo;

    LinearLayout sortBox;
    LayoutChangeLayout commentBar;
    FaceLayout facelayout;
    TextView titleV;
    LinearLayout classifyV;
    LinearLayout postLayoutV;
    ScrollView scrollView;
    RichContentEditBox richContentBox;
    View blankV;
    View titleBlankV;
    View toolIconAddV;
    View faceV;
    int grey_dark;
    int white;

    /**
     * The edit box of the block that last took focus; it stays null until the editor reports one,
     * and the face panel and @ insertion use it.
     */
    EditText currentContentV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thread_post);
        setTitle(TextUtils.isEmpty(name) ? "发帖" : name);
        getNavigator().setActionText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPost();
            }
        });
        // Focusing the title hides the toolbar and the face panel, since they only serve content
        // blocks.
        titleV.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                commentBar.setVisibility(View.GONE);
                facelayout.hide();
            }
        });
        richContentBox.setOnEditChange(new RichContentEditBox.OnEditChange() {
            @Override
            public void onEditChange(EditText content) {
                // Remembers the block so that a later @ pick or face goes into it.
                currentContentV = content;
                facelayout.bindContentView(content);
                commentBar.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Toggles the face panel; when the panel opens, the soft keyboard is hidden for the current
     * block.
     */
    public void onFace(View v) {
        if (facelayout.isShow()) {
            facelayout.hide();
        } else {
            facelayout.show();
            IUtil.hideSoftInput(currentContentV);
        }
    }

    public void addRichContent() {
        richContentBox.addContent();
    }

    private void toPost() {
        List<RichContent> contents = richContentBox.getRichContents();
        StringBuilder text = new StringBuilder();
        // Checks every picture of every block first; a single picture still uploading stops the
        // publish with a toast.
        for (RichContent content : contents) {
            for (RichContent.Pic pic : content.pics) {
                if (!pic.isUpload) {
                    showToast("文件正在上传，请稍候...");
                    return;
                }
            }
            // The plain text of all blocks joined together; it is used only to find which @ names
            // are still present.
            text.append(content.content);
        }
        // 与长文发布相同的主题内容格式
        String content = new LongContentPostAcitivity().toThreadContent(contents);
        String title = titleV.getText().toString();
        // A blank title or empty converted content stops here with a toast.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            showToast("请填写标题和内容");
            return;
        }
        Net net = Net.url(API.Forum.thread_post);
        net.param("circle_id", circleId);
        net.param("fid", fid);
        net.param("sortid", sortId);
        net.param("title", title);
        net.param("content", content);
        // The base class sends the request with the @ user ids; on success it fires threadPost and
        // finishes with RESULT_OK.
        post(net, text, API.Event.threadPost, jumpTo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results are ignored, both for the @ picker and for the editor's requests.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == IntentUtils.code_select_name_click) {
            // Inserts into the block that last had focus; if no block has focus, the mention is
            // still recorded but no text is inserted.
            addAtUser(currentContentV, data);
        } else {
            // Every other request code, such as a picture pick, is handled by the editor.
            richContentBox.onActivityResult(requestCode, resultCode, data);
        }
    }
}
