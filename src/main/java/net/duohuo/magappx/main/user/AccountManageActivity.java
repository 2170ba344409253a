/*
 * Keeps the stored list of linked accounts in step with the server and lets the user switch to,
 * remove or add an account. loadData first draws what DhDB already holds, then merges the
 * listAccount reply into DhDB and draws again. Every draw goes through showAccounts, which takes
 * its group from group(). Taps go to switchTo and long presses go to delete. The add button starts
 * the add-account login, and its RESULT_OK comes back through onActivityResult to loadData.
 */
package net.duohuo.magappx.main.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.IntentUtils;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.dataview.AccountDataView;
import net.duohuo.magappx.main.user.model.MagUser;

/**
 * 账号管理: 本机与当前账号同组(parentId)的账号, 名字和头像由 listAccount 刷新;
 * 点别的账号切换过去, 长按删除, "添加账号"加一个子账号
 */
@SchemeName("accountManage")
public class AccountManageActivity extends MagBaseActivity {

    /**
     * Rows are MagUser records read from db; showAccounts refills the whole adapter instead of
     * editing single rows.
     */
    BeanAdapter adapter;
    DhDB db;
    UserPreference preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_list);
        setTitle("账号管理");
        db = Ioc.get(DhDB.class);
        preference = Ioc.get(UserPreference.class);
        adapter = new BeanAdapter(getActivity(), "account");
        adapter.setDataView("account", AccountDataView.class);
        ListView listV = (ListView) findViewById(R.id.listview);
        listV.setAdapter(adapter);
        listV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchTo((MagUser) adapter.getItem(position));
            }
        });
        listV.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                delete((MagUser) adapter.getItem(position));
                // Returning true consumes the long press, so the same touch does not also reach
                // onItemClick and switch accounts.
                return true;
            }
        });
        getNavigator().setActionText("添加账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlSchemeProxy.addAccountLogin(getActivity()).goForResult(IntentUtils.code_add_account);
            }
        });
        loadData();
    }

    /**
     * Group id shared by the current account and its siblings: the parentId of the current user's
     * stored record, or the current userId itself when no record exists. Example: a stored record
     * for userId 7 with parentId 3 gives 3; with no record for 7, it gives 7.
     */
    private int group() {
        MagUser me = db.queryFrist(MagUser.class, "userId=?", preference.userId);
        return me == null ? preference.userId : me.parentId;
    }

    private void showAccounts() {
        // Cleared first, so a draw after a save or delete shows exactly the stored rows with
        // nothing left over.
        adapter.clear();
        adapter.addAll(db.queryList(MagUser.class, "parentId=?", group()));
    }

    /**
     * 先显示本机存的, 再按 listAccount 更新名字和头像, 本机没有的(如刚添加的子账号)存为同组的账号
     */
    private void loadData() {
        showAccounts();
        Net net = Net.url(API.User.listAccount);
        net.showProgress(false);
        net.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                // On failure or a missing list, the stored rows already shown stay as they are.
                if (!result.success() || result.getList() == null) {
                    return;
                }
                // Read once before the loop, so every new record from this reply joins the same
                // group.
                int parentId = group();
                for (int i = 0; i < result.getList().size(); i++) {
                    JSONObject jo = result.getList().getJSONObject(i);
                    // Matched by userId: an existing row keeps its parentId and only gets a new
                    // name and head, while an unknown user becomes a new row in the current group.
                    MagUser user = db.queryFrist(MagUser.class, "userId=?", jo.getIntValue("user_id"));
                    if (user == null) {
                        user = new MagUser();
                        user.setUserId(jo.getIntValue("user_id"));
                        user.setParentId(parentId);
                    }
                    user.setName(jo.getString("name"));
                    user.setHead(jo.getString("head"));
                    db.save(user);
                }
                showAccounts();
            }
        });
    }

    /**
     * 子账号登陆, 会话同其他登录一样由 UserApi 建立; 成功后报 switchAcccount(头像)
     */
    private void switchTo(final MagUser user) {
        // Tapping the account already in use does nothing, and no login request is sent.
        if (user.userId == preference.userId) {
            return;
        }
        new UserApi(getActivity()).childAccountLogin(user.userId, new UserApi.LoginCallBack() {
            @Override
            public void onLogin() {
                Ioc.get(EventBus.class).fireEvent(API.Event.switchAcccount, user.head);
                // Redraws the rows so AccountDataView runs its current-account check again.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void delete(final MagUser user) {
        Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "确定删除该账号吗？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                // Any button other than the positive one leaves everything unchanged.
                if (which != DialogInterface.BUTTON_POSITIVE) {
                    return;
                }
                Net net = Net.url(API.User.delAccount);
                net.param("user_id", user.userId);
                net.post(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // The stored row is removed only after the server accepts; on failure the
                        // list stays and the server's message is shown.
                        if (result.success()) {
                            db.delete(MagUser.class, "userId=?", user.userId);
                            showAccounts();
                        } else {
                            showToast(result.msg());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a finished add (RESULT_OK with the add-account request code) reloads; a cancelled
        // add leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == IntentUtils.code_add_account) {
            loadData();
        }
    }
}
