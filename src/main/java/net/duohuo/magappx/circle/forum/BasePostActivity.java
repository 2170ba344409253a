/*
 * Shared base for screens that publish posts: it records @-mentioned users picked from a fans
 * list, asks before leaving, and sends the post request while blocking repeat submits. Subclasses
 * call onAt to open the picker, pass the returned Intent to addAtUser, and call post with a
 * prepared Net request. The canPost flag is cleared while a request is in flight and set back on
 * failure or error.
 */
package net.duohuo.magappx.circle.forum;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import java.util.LinkedHashMap;
import java.util.Map;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 发帖、发秀共用：@人、退出确认、发布
 */
public abstract class BasePostActivity extends MagBaseActivity {

    /**
     * @ 的人：名字 -> 用户 id
     */
    protected Map<String, String> atUsers = new LinkedHashMap<String, String>();
    /**
     * Guards against double submits: it is false from the moment a request is sent until that
     * request fails or errors.
     */
    protected boolean canPost = true;

    public void onAt() {
        if (UserApi.checkLogin()) {
            // The picker's answer comes back to the subclass's onActivityResult under
            // code_select_name_click; the user id becomes a string by concatenation.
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
        // Only the positive button leaves the screen; any other choice keeps the user on the
        // draft.
        Ioc.get(IDialog.class).showDialog(this, "提示", "确定退出？", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                if (what == DialogInterface.BUTTON_POSITIVE) {
                    // Calls the superclass directly, because calling onBackPressed here would open
                    // this dialog again.
                    BasePostActivity.super.onBackPressed();
                }
            }
        });
    }

    /**
     * 选好 @ 的人后插入到光标处
     */
    protected void addAtUser(EditText contentV, Intent data) {
        String atName = data.getStringExtra("atName");
        // The map is keyed by name, so picking the same name twice keeps one entry with the newer
        // id; LinkedHashMap keeps the order of the picks.
        atUsers.put(atName, data.getStringExtra("atUerId"));
        if (contentV != null) {
            // Inserts at the cursor. For example, picking Tom adds "@Tom " with a trailing space
            // that separates the mention from the text after it.
            contentV.getText().insert(contentV.getSelectionStart(), "@" + atName + " ");
        }
    }

    /**
     * 发布（上一次未完成时不发）：带上仍在正文里的 @ 的人；成功后发出 event，jumpTo 为 true 时打开新内容，返回 RESULT_OK
     */
    protected void post(Net net, CharSequence text, final String event, final String jumpTo) {
        if (!canPost) {
            return;
        }
        String users = "";
        // Only names still in the text are sent, so a mention deleted after picking is dropped.
        // Example: atUsers {Tom=7, Ann=9} and text "hi @Tom" give users "7," with a trailing
        // comma.
        for (Map.Entry<String, String> user : atUsers.entrySet()) {
            if (text.toString().contains("@" + user.getKey())) {
                users += user.getValue() + ",";
            }
        }
        // When nobody is mentioned, the users param is left out entirely.
        if (!TextUtils.isEmpty(users)) {
            net.param("users", users);
        }
        // Cleared before sending, so taps during the request return at the first check.
        canPost = false;
        net.progressMsg("发布中...");
        net.post(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // After success it stays false because the screen finishes; after a failure it is
                // true again so the user can retry.
                canPost = !result.success();
                showToast(result.msg());
                if (result.success()) {
                    Ioc.get(EventBus.class).fireEvent(event);
                    // jumpTo is a string, so only the exact text "true" opens the link from the
                    // response data.
                    if ("true".equals(jumpTo) && result.getData() != null) {
                        UrlScheme.toUrl(BasePostActivity.this, result.getData().getString("link"));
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
}
