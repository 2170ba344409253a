/*
 * Requests QQ authorization through the Umeng share API as soon as the screen opens, then posts
 * the returned access token and openid to the server's QQ bind endpoint. Every outcome ends by
 * finishing the activity, and the overridden finish hides the progress dialog shown at start.
 */
package net.duohuo.magappx.main.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magappx.common.base.MagBaseActivity;

/**
 * 手动绑定qq
 */
@SchemeName("qqBind")
public class QQBindActivity extends MagBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showProgress("授权中");
		qqOauth();
	}

	public  void qqOauth(){
		UMShareAPI mShareAPI = UMShareAPI.get(getActivity());
		mShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {

			}
			@Override
			public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
				// A result without a non-empty uid counts as a failure even if other keys are
				// present.
				if(map!=null&&!TextUtils.isEmpty(map.get("uid"))){
					String  token = map.get("access_token");
					String openid=map.get("openid");
					bindQQ(token,openid);
				}else {
					showToast("QQ授权失败,请重新授权");
					finish();
				}
			}
			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
				showToast("QQ授权失败,请重新授权");
				finish();
			}
			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) {
				finish();
			}
		});
	}
	
	/**
	 * The screen closes on either a response or a network error; the result itself is not
	 * inspected.
	 */
	private void bindQQ(String token, String openid) {
		Net net =  Net.url("http://apps.example/mag/user/v1/user/bindQQ");
		net.param("access_token", token);
		net.param("openid", openid);
		net.post(new Task<Result>() {
			@Override
			public void onError() {
				super.onError();
				finish();
			}
			@Override
			public void onResult(Result result) {
				finish();
			}
		});
	}
	
	/**
	 * Also runs on the cancel and error paths, so each path closes the dialog before the activity
	 * finishes.
	 */
	public void finish() {
		hideProgress();
		super.finish();
	}
	

}
