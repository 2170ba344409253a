/*
 * Lists the users muted in a chat group and lets a manager lift a mute. A DataPageAdapter loads
 * the list for group_id, and buildList parses each page into GroupBlackBean items. onLoadSuccess
 * puts the members_number count from the first page into the title. Tapping a row opens that
 * user's home page. A long press, unless isManager is "false", asks for confirmation and posts the
 * removal, then drops the row and refreshes.
 */
package net.duohuo.magappx.chat.activity.group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.GroupBlackBean;
import net.duohuo.magappx.chat.dataview.BlackListDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 群小黑屋列表
 */
@SchemeName("groupBlack")
public class GroupBlackListActivity extends MagBaseActivity implements DataPage.DataBuilder, DataPage.OnLoadSuccessCallBack {

    @BindView(R.id.group_black_list_lv)
    MagListView groupBlackListLv;
    private DataPageAdapter adapter;
    @Extra(name = "group_id")
    String group_id;
    /**
     * The extra is a string, not a boolean; only the exact value "false" blocks removal, so a
     * missing extra allows it.
     */
    @Extra
    String isManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_black_list);
        initAdapter();
    }

    private void initAdapter() {
        final Net request = Net.url("http://apps.sample-news.example/mag/easemob/ChatGroups/listChatGroupBlocksUser");
        request.param("groupid", "2266350588");
        request.get(new Task<Result>() {
            @Override
            public void onResult(Result result) {
                if (result.success()) {
                    result.getData();
                }
            }
        });
        // The group id sent here comes from the intent extra, and each result passes through both
        // buildList and the load callback registered below.
        adapter = new DataPageAdapter(this, "http://apps.sample-news.example/mag/easemob/ChatGroups/listChatGroupBlocksUser", GroupBlackBean.class, BlackListDataView.class);
        adapter.param("groupid", group_id);
        adapter.cache();
        adapter.setDataBuilder(this);
        adapter.addOnLoadSuccessCallBack(this);
        adapter.next();
        groupBlackListLv.setAdapter(adapter);

        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        View emptyView = stub.inflate();
        ImageView mEmptyImage = (ImageView) emptyView.findViewById(R.id.list_empty_image);
        TextView mEmptyText = (TextView) emptyView.findViewById(R.id.list_empty_text);
        mEmptyImage.setImageResource(R.drawable.blacklist);
        mEmptyText.setText("暂无禁言用户");
        // The empty view comes from a ViewStub inflated once, and ListView shows it whenever the
        // adapter has no items.
        groupBlackListLv.setEmptyView(emptyView);

        groupBlackListLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A negative index means a header row was pressed, and returning false leaves the
                // press unhandled.
                if (position - groupBlackListLv.getHeaderViewsCount() < 0 || "false".equals(isManager)) {
                    return false;
                }
                GroupBlackBean black = (GroupBlackBean) adapter.getItem(position - groupBlackListLv.getHeaderViewsCount());
                // The adapter index, not the ListView position, is passed on, so removeBlack can
                // hand it straight to adapter.remove.
                removeBlack(black, position - groupBlackListLv.getHeaderViewsCount());
                return true;
            }
        });

        groupBlackListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on header rows give a negative index and are ignored; other rows open the
                // muted user's home page by user id.
                if (position - groupBlackListLv.getHeaderViewsCount() >= 0) {
                    GroupBlackBean black = (GroupBlackBean) adapter.getItem(position - groupBlackListLv.getHeaderViewsCount());

                    UrlSchemeProxy.userHome(GroupBlackListActivity.this).userId(black.getUser_id()).go();
                }
            }
        });

    }

    private void removeBlack(final GroupBlackBean black, final int position) {
        Ioc.get(IDialog.class).showDialog(this, "提示", "确定要取消此用户禁言吗？", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                if (what == DialogInterface.BUTTON_POSITIVE) {
                    Net request = Net.url("http://apps.sample-news.example/mag/easemob/ChatGroups/deleteBlocksUser");
                    request.param("groupid", group_id);
                    request.param("user_id", black.getUser_id());
                    request.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            // The row is removed only after the server confirms; a failed request
                            // leaves the list as it was and shows a toast.
                            if (result.success()) {
                                showToast("取消禁言成功");
                                adapter.remove(position);
                                adapter.refresh();
                            } else {
                                showToast("取消禁言失败");
                            }
                        }
                    });
                }
            }
        });

    }

    @Override
    public List buildList(Result result, int page) {
        if (result.success()) {
            return JSON.parseArray(result.getList().toJSONString(), GroupBlackBean.class);
        } else {
            return null;
        }
    }

    @Override
    public void onLoadSuccess(Task task, int page) {
        // Only a successful first page sets the title; for example, members_number 3 gives 小黑屋(3).
        if (task.getResult().success() && page == 1) {
            int members_number = (int) task.getResult().get("members_number");
            getNavigator().setTitle("小黑屋(" + members_number + ")");
        }
    }
}
