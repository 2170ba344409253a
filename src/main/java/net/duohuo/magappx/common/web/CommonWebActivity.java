/*
 * Hosts a general web page: it loads the url extra, adds a WebObj bridge, and shows a share sheet
 * whose extra actions come from the page's config object in webobj. Collecting is offered when the
 * config has a key, and managing when shouldmanage is "1" and managedata is present. Reporting
 * picks a thread report or a web report by the config type. Share results and refresh are handled
 * toward the page, while collect changes and the activity's destruction are broadcast on the
 * EventBus.
 */
package net.duohuo.magappx.common.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.comp.share.Collect;
import net.duohuo.magappx.common.comp.share.ManageComp;
import net.duohuo.magappx.common.comp.share.ReportComp;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

public class CommonWebActivity extends BaseWebActivity {
	
	@Inject UserPreference preference;
	
	@Extra String accountType;
	
	public static final int map_Pick_code = 1011;
	
	public static final int phone_bind_code = 1004;
	
	@Extra(def="http://demo-host.example/admin/jstest.html")String url;
	
	@BindView(R.id.navi_close_text) View closeV;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity);
		addWebObj(new WebObj(this));
		loadUrl(url);
		getNavigator().setAction(R.drawable.navi_icon_more, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The more button goes through the page's JavaScript bridge call share('ALL')
				// instead of opening the sheet directly.
				webView.loadUrl("javascript:window.MagAndroidClient.share('ALL');");
				
				
			}
		});
		
		closeV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeWin();
				
			}
		});
	}
	
	@Override
	public void onWebPageLoadFinished() {
		super.onWebPageLoadFinished();
		// The close button appears only when the web view has back history.
		closeV.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
	}

	
	/**
	 * 分享
	 */
	public void showWindow(Share share) {
		SharePopWindow sheet = new SharePopWindow(getActivity());
		sheet.setShare(share);
		// When key is set, shareData must also be present, or the getString calls on shareJo hit
		// null.
		if(webobj.getConfigJo() != null && !TextUtils.isEmpty(webobj.getConfigJo().getString("key"))){
			Collect collect = new Collect();
			JSONObject shareJo = webobj.getConfigJo().getJSONObject("shareData");
			collect.setTitle(shareJo.getString("title"));
			collect.setLink(url);
			collect.setCatName(webobj.getConfigJo().getString("cateName"));
			collect.setKey(webobj.getConfigJo().getString("key"));
			collect.setPic(shareJo.getString("picurl"));
			collect.setUserId(webobj.getConfigJo().getString("toUserId"));
			sheet.setCollect(collect);
		}
		//管理功能
		if(webobj.getConfigJo() != null && "1".equals(webobj.getConfigJo().getString("shouldmanage")) && webobj.getConfigJo().getJSONObject("managedata") != null)
		sheet.setManageCallBack(new SharePopWindow.ManageCallBack() {
			@Override
			public void onManage() {
				JSONObject manageJo = webobj.getConfigJo().getJSONObject("managedata");
				if(manageJo != null){
					if("thread".equals(manageJo.getString("type"))){//主题的管理
						ManageComp.manageThread(getActivity(), manageJo.getString("tid"));
					}else if("info".equals(manageJo.getString("type"))){//商情的管理
						ManageComp.manageInfo(getActivity(), manageJo.getString("info_id"));
					}
				}
			}
		});
		
		sheet.setCallBack(new SharePopWindow.CallBack() {
			
			@Override
			public void onShareSuccess(String share_media) {
				webobj.jsCallBack("shareSuccess",share_media);
			}

			@Override
			public void onRefresh() {
				showLoadProgressView();
				webView.reload();
			}

			@Override
			public void onCard() {
			}

			@Override
			public void onReport() {
				UserApi.afterLogin(getActivity(),new UserApi.LoginCallBack() {
					
					@Override
					public void onLogin() {
						JSONObject jo = webobj.getConfigJo();
						// The report type defaults to "3" when the config or its type is missing;
						// types other than "1" and "3" report nothing.
						String reportType = "3";
						if(jo != null && !TextUtils.isEmpty(jo.getString("type"))){
							reportType = jo.getString("type");
						}
						if ("1".equals(reportType)){
							// A thread report reads toUserId, circleId and contentId from the
							// config, which is non-null here because the type "1" came from it.
							ReportComp comp = new ReportComp(getActivity(), jo.getString("toUserId"));
							comp.reportThreadDetail(jo.getString("circleId"), jo.getString("contentId"));
						} else if("3".equals(reportType)) {
							ReportComp comp = new ReportComp(getActivity(),null);
							comp.reportWeb(url);
						}
					}
				});
			}
		});
		
		sheet.setCollectCallBack(new SharePopWindow.CollectCallBack() {
			
			@Override
			public void onUnColect() {
				// Collect and uncollect fire the same event name, so listeners cannot tell them
				// apart from the event alone.
				Ioc.get(EventBus.class).fireEvent("collect");
			}
			
			@Override
			public void onCollect() {
				Ioc.get(EventBus.class).fireEvent("collect");
			}
		});
		
		sheet.show(getActivity());
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Fired after the base class teardown, so listeners learn the page has closed.
		Ioc.get(EventBus.class).fireEvent("common_web_destory");
	}
	

}
