/*
 * Loads the user's conversations from API.Chat.userMsgList into a paged list with an inflated
 * empty view. A confirmed delete posts the row's user_id to API.Chat.letterDelete and, on success,
 * removes that row locally instead of reloading. Both listeners subtract the header count because
 * ListView positions include headers while adapter indexes do not.
 */
package net.duohuo.magappx.chat.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.LetterListBean;
import net.duohuo.magappx.chat.dataview.LetterListDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

/**
 * 站内信: 我的私信会话, 一个对方一行; 点开与其私信, 长按确认后删除与其的会话
 */
@SchemeName("onSiteLetter")
public class OnSiteLetterActivity extends MagBaseActivity {

    MagListView listview;
    DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        setTitle("站内信");
        listview = (MagListView) findViewById(R.id.listview);
        adapter = new DataPageAdapter(this, API.Chat.userMsgList, LetterListBean.class, LetterListDataView.class);
        adapter.next();
        listview.setAdapter(adapter);
        // The stub is inflated once here, and the list shows it whenever the adapter is empty.
        listview.setEmptyView(((ViewStub) findViewById(R.id.empty_box)).inflate());
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows have no item behind them, so taps on them are ignored.
                if (position < listview.getHeaderViewsCount()) {
                    return;
                }
                // Example: with one header, list position 3 is adapter item 2.
                LetterListBean bean = (LetterListBean) adapter.getItem(position - listview.getHeaderViewsCount());
                UrlSchemeProxy.letterChat(OnSiteLetterActivity.this).uid(bean.user_id).name(bean.name).go();
            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < listview.getHeaderViewsCount()) {
                    // Returning false for headers lets normal click handling go ahead; true
                    // consumes the long press so no click follows.
                    return false;
                }
                delete(position - listview.getHeaderViewsCount());
                return true;
            }
        });
    }

    private void delete(final int index) {
        // The bean is captured now, so the later network callback acts on this item even if
        // indexes have shifted.
        final LetterListBean bean = (LetterListBean) adapter.getItem(index);
        Ioc.get(IDialog.class).showDialog(this, "提示", "确定删除与" + bean.name + "的站内信？", new DialogCallBack() {
            @Override
            public void onClick(int what) {
                // Only the positive button deletes; any other choice does nothing here.
                if (what == DialogInterface.BUTTON_POSITIVE) {
                    Net request = Net.url(API.Chat.letterDelete);
                    request.param("uid", bean.user_id);
                    request.post(new Task<Result>() {
                        @Override
                        public void onResult(Result result) {
                            if (result.success()) {
                                // The row is looked up again with indexOf because the list may
                                // have changed while the request ran.
                                adapter.remove(adapter.getValues().indexOf(bean));
                            } else {
                                // On failure the server's message is shown and the row stays.
                                showToast(result.msg());
                            }
                        }
                    });
                }
            }
        });
    }
}
