/*
 * Lists blocked users and lets the user unblock one or open their profile. onCreate sets the
 * title, builds the adapter, wires the item listeners, and then uses the inflated empty box as the
 * list's empty view. A long press asks for confirmation and removes the user from the IM contact
 * service's black list. Only after that succeeds is the deletion posted to the server, and only a
 * successful server reply removes the row locally.
 */
package net.duohuo.magappx.main.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.BlackAlls;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.SlideMagListView;
import net.duohuo.magappx.main.user.dataview.UserBlackListDataView;
import net.duohuo.magappx.openimui.AlichatHelper;

public class BlackListActivity extends MagBaseActivity implements DataPage.DataBuilder {
	@BindView(R.id.listview)
	SlideMagListView listview;

	private DataPageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_black_list);
		initView();
		initAdapter();
		setListener();
		// The stub must be inflated first, so that listview_empty and its text and image children
		// exist for the lookups below.
		ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
		stub.inflate();
		View empteView=findViewById(R.id.listview_empty);
		((TextView)empteView.findViewById(R.id.list_empty_text)).setText("暂无拉黑用户");
		((ImageView)empteView.findViewById(R.id.list_empty_image)).setImageResource(R.drawable.blacklist);
		listview.setEmptyView(empteView);
	}

	private void setListener() {
		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// Positions below the header count belong to header views. For example, with one
				// header, position 0 is ignored and position 3 maps to adapter item 2.
				if (position - listview.getHeaderViewsCount() < 0) {
					return false;
				}
				final BlackAlls black = (BlackAlls) adapter.getItem(position - listview.getHeaderViewsCount());
				Ioc.get(IDialog.class).showDialog(BlackListActivity.this, "提示", "是否把该用户移除黑名单？", new DialogCallBack() {
					@Override
					public void onClick(int what) {
						if (what == DialogInterface.BUTTON_POSITIVE) {
							// The IM contact id is the app_code string resource followed by the
							// user id, passed with the im_appkey resource. enableBlackList is
							// called statically before the removal.
							IYWContactService contactService = AlichatHelper.getInstance().getImCore().getContactService();
							IYWContactService.enableBlackList();
							contactService.removeBlackContact(getResources().getString(R.string.app_code) + black.getUserId(), getResources().getString(R.string.im_appkey), new IWxCallback() {
								@Override
								public void onSuccess(Object... objects) {
									// This runs only after the IM removal succeeds. If the server
									// request then fails, the IM-side removal stands and only the
									// retry toast appears.
									Net n = Net.url("http://apps.example/mag/user/v1/User/blackDelete");
									n.param("black_id", black.getUserId());
									n.post(new Task<Result>() {
										@Override
										public void onResult(Result result) {
											if (result.success()) {
												Toast.makeText(BlackListActivity.this, "移除成功", Toast.LENGTH_SHORT).show();
												// Removes at the header-adjusted index, matching
												// the index used for getItem.
												adapter.remove(position - listview.getHeaderViewsCount());
												adapter.refresh();
											} else {
												Toast.makeText(BlackListActivity.this, "移除失败，请重试", Toast.LENGTH_SHORT).show();
											}
										}
									});

								}

								@Override
								public void onError(int i, String s) {

								}

								@Override
								public void onProgress(int i) {

								}
							});
						}

					}
				});
				// Returning true consumes the long press, so the item click does not also fire.
				return true;
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position - listview.getHeaderViewsCount() < 0) {
					return;
				}
				BlackAlls black = (BlackAlls) adapter.getItem(position - listview.getHeaderViewsCount());
				// Opens the tapped user's home page through the URL-scheme builder, using the same
				// header-adjusted index.
				UrlSchemeProxy.userHome(BlackListActivity.this).userId(black.getUserId()).go();
			}
		});
	}

	private void initAdapter() {
		// setDataBuilder makes the adapter parse each response through buildList below, not with
		// its own parsing.
		adapter = new DataPageAdapter(this, "http://apps.example/mag/user/v1/User/blacks", BlackAlls.class, UserBlackListDataView.class);
		adapter.next();
		adapter.singlePage();
		adapter.setDataBuilder(this);
		listview.setAdapter(adapter);
		listview.hideMoreView();
	}


	private void initView() {
		getNavigator().setTitle("黑名单");
	}
	@Override
	public List buildList(Result result, int page) {
		List<BlackAlls> blacks = null;
		if (result.success()&&page==1) {
			blacks = JSON.parseArray(result.getList().toString(), BlackAlls.class);
		}
		return blacks;
	}
}
