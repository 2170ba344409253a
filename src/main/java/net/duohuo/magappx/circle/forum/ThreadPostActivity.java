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

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.circle.show.LongContentPostAcitivity;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.common.view.FaceLayout;
import net.duohuo.magappx.common.view.LayoutChangeLayout;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.common.view.RichContentEditBox;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 发帖：标题和图文内容（表情、@），发到版块 fid（可带分类 sortId）；成功后返回 RESULT_OK 并通知列表刷新，
 * jumpTo 为 true 时打开新帖
 */
@SchemeName("threadPost")
public class ThreadPostActivity extends MagBaseActivity {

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

    EditText currentContentV;
    /**
     * @ 的人：名字 -> 用户 id
     */
    Map<String, String> atUsers = new LinkedHashMap<String, String>();
    boolean canPost = true;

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
                currentContentV = content;
                facelayout.bindContentView(content);
                commentBar.setVisibility(View.VISIBLE);
            }
        });
    }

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

    public void onAt() {
        if (UserApi.checkLogin()) {
            UrlSchemeProxy.atFans(this).user_id("" + Ioc.get(UserPreference.class).getUserId()).goForResult(IntentUtils.code_select_name_click);
        } else {
            UrlSchemeProxy.login(this).go();
        }
    }

    public void naviBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Ioc.get(IDialog.class).showDialog(this, "提示", "确定退出？", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                if (what == -1) {
                    ThreadPostActivity.super.onBackPressed();
                }
            }
        });
    }

    private void toPost() {
        List<RichContent> contents = richContentBox.getRichContents();
        StringBuilder text = new StringBuilder();
        for (RichContent content : contents) {
            for (RichContent.Pic pic : content.pics) {
                if (!pic.isUpload) {
                    showToast("文件正在上传，请稍候...");
                    return;
                }
            }
            text.append(content.content);
        }
        // 与长文发布相同的主题内容格式
        String content = new LongContentPostAcitivity().toThreadContent(contents);
        String title = titleV.getText().toString();
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) {
            showToast("请填写标题和内容");
            return;
        }
        if (!canPost) {
            return;
        }
        String users = "";
        for (Map.Entry<String, String> user : atUsers.entrySet()) {
            if (text.indexOf("@" + user.getKey()) != -1) {
                users += user.getValue() + ",";
            }
        }
        Net net = Net.url(API.Forum.thread_post);
        net.param("circle_id", circleId);
        net.param("fid", fid);
        net.param("sortid", sortId);
        net.param("title", title);
        net.param("content", content);
        if (!TextUtils.isEmpty(users)) {
            net.param("users", users);
        }
        canPost = false;
        net.progressMsg("发布中...");
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                canPost = !result.success();
                showToast(result.msg());
                if (result.success()) {
                    Ioc.get(EventBus.class).fireEvent(API.Event.threadPost);
                    if ("true".equals(jumpTo) && result.getData() != null) {
                        UrlScheme.toUrl(ThreadPostActivity.this, result.getData().getString("link"));
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onError() {
                super.onError();
                canPost = true;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == IntentUtils.code_select_name_click) {
            String atName = data.getStringExtra("atName");
            atUsers.put(atName, data.getStringExtra("atUerId"));
            if (currentContentV != null) {
                currentContentV.getText().insert(currentContentV.getSelectionStart(), "@" + atName + " ");
            }
        } else {
            richContentBox.onActivityResult(requestCode, resultCode, data);
        }
    }
}
