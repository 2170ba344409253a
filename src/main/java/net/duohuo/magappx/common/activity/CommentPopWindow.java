/*
 * Bottom comment input that can add emoji, @ mentions and, when enabled, pictures. send() does not
 * post anything itself: it hands the text, picture ids and filtered @ user ids to the static
 * commentCallBack, then closes. The text and the @ list are restored from CacheUtils in onCreate
 * and saved again in every onPause, including the pause after sending. Picking a person goes
 * through AtFansActivity for a result, and onActivityResult appends that person and inserts "@name
 * " at the cursor.
 */
package net.duohuo.magappx.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.PicUploadLine;
import net.duohuo.magappx.main.login.model.UserPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部评论输入框(表情、@、picupload 为 "open" 时可加图)。发送时回调 commentCallBack 后关闭，由调用方提交；
 * 未发送的文字和@的人存为草稿(CacheUtils.commentKey / commentAtUsers)，调用方提交成功后清空
 */
public class CommentPopWindow extends MagBaseActivity {

    public interface CommentCallBack {
        void onCommentSuccess(String content, String pics, String atUserIds);
    }

    /**
     * 打开本页前设置
     */
    public static CommentCallBack commentCallBack;

    EditText contentV;
    FaceLayout faceLayout;
    PicUploadLine picUploadLine;
    JSONArray atUsers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasNavigatorBar(false);
        setContentView(R.layout.comment_pop_window);
        contentV = (EditText) findViewById(R.id.comment_content);
        faceLayout = (FaceLayout) findViewById(R.id.facelayout);
        picUploadLine = (PicUploadLine) findViewById(R.id.picuploadlayout);
        // Lets the emoji panel insert into the text field.
        faceLayout.bindContentView(contentV);
        String hint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(hint)) {
            contentV.setHint(hint);
        }
        // Restores the draft and places the cursor at its end.
        contentV.setText(CacheUtils.getString(this, CacheUtils.commentKey));
        contentV.setSelection(contentV.length());
        String users = CacheUtils.getString(this, CacheUtils.commentAtUsers);
        // An empty cache starts a new list; otherwise the saved JSON array is parsed.
        atUsers = TextUtils.isEmpty(users) ? new JSONArray() : JSON.parseArray(users);
        // The picture button shows only when the picupload extra is exactly "open".
        boolean picOpen = "open".equals(getIntent().getStringExtra("picupload"));
        findViewById(R.id.comment_pic).setVisibility(picOpen ? View.VISIBLE : View.GONE);
        findViewById(R.id.comment_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reveals the upload row; picking and uploading happen inside PicUploadLine.
                picUploadLine.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.comment_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (faceLayout.isShow()) {
                    faceLayout.hide();
                } else {
                    faceLayout.show();
                }
            }
        });
        findViewById(R.id.comment_at).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current user's id is passed as a string, and the result returns to
                // onActivityResult under code_select_name.
                UrlSchemeProxy.atFans(getActivity()).user_id("" + Ioc.get(UserPreference.class).getUserId()).goForResult(IntentUtils.code_select_name);
            }
        });
        findViewById(R.id.comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // A tap on the area outside the panel closes it. The text survives because onPause saves
        // it.
        findViewById(R.id.comment_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void send() {
        String content = contentV.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
            return;
        }
        // Blocks sending while any picture is still uploading, so the callback never receives a
        // partial id list.
        if (!picUploadLine.isUploaded()) {
            showToast("图片正在上传，请稍候...");
            return;
        }
        // 只提交内容里仍有"@名字"的人
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < atUsers.size(); i++) {
            JSONObject user = atUsers.getJSONObject(i);
            // The same id is added at most once. For example, atUsers [{Tom,5},{Tom,5},{Ann,9}]
            // with the text "hi @Tom" gives ids ["5"], joined to "5".
            if (content.contains("@" + user.getString("name")) && !ids.contains(user.getString("id"))) {
                ids.add(user.getString("id"));
            }
        }
        if (commentCallBack != null) {
            // Pictures go over as the upload line's aid string, and @ ids as a comma-separated
            // string.
            commentCallBack.onCommentSuccess(content, picUploadLine.getPicAids(), TextUtils.join(",", ids));
        }
        // The draft is not cleared here, and the onPause that follows saves it again, so clearing
        // is left to the caller after it posts.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == IntentUtils.code_select_name) {
            JSONObject user = new JSONObject();
            user.put("name", data.getStringExtra("atName"));
            user.put("id", data.getStringExtra("atUerId"));
            atUsers.add(user);
            // getSelectionStart can be -1 when the field has no cursor, so Math.max inserts at the
            // start instead. The trailing space ends the mention.
            contentV.getText().insert(Math.max(contentV.getSelectionStart(), 0), "@" + user.getString("name") + " ");
        } else {
            // Any other request code is assumed to come from picture selection and is forwarded to
            // the upload line.
            picUploadLine.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so the draft and @ list survive leaving the page, including after
        // send().
        CacheUtils.putString(this, CacheUtils.commentKey, contentV.getText().toString());
        CacheUtils.putString(this, CacheUtils.commentAtUsers, atUsers.toJSONString());
    }
}
