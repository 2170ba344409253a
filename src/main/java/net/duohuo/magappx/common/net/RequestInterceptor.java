/*
 * Attaches a User-Agent header to every outgoing request and inspects every JSON response. Some
 * response codes redirect the user: 1001 clears the session and opens login, the bind-phone code
 * opens the phone screen, and 1009 shows a picture captcha. Every response is then scanned for
 * follow-up work: URLs to fetch silently, fetch-then-post relays, and a reward toast. The
 * preference object fetched in onRequest is the same one cleared on logout. onResult returns false
 * only when it sends the user to login or finds them already on that screen or the phone screen;
 * otherwise it returns true.
 */
package net.duohuo.magappx.common.net;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.NetInterceptor;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.GlobalToastUtil;
import net.duohuo.magappx.common.view.PicCaptchaWindow;
import net.duohuo.magappx.main.login.LoginActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.ChangePhoneActivity;

import okhttp3.CookieJar;
import okhttp3.Request;

public class RequestInterceptor implements NetInterceptor{

	/**
	 * Prepended to each User-Agent, followed by a space. It starts empty, so the header begins
	 * with a space until this is assigned.
	 */
	public static String webviewAgent = "";

	UserPreference preference;


	@Override
	public void onRequest(Request.Builder request) {
		// Fetched lazily on the first request and reused by onResult when the login state is
		// cleared.
		if(preference == null){
			preference = Ioc.get(UserPreference.class);
		}
		request.addHeader("User-Agent", webviewAgent+" "+API.getUserAgent(preference.token));
	}

	@Override
	public boolean onResult(Result result) {
		try {
			// getString also turns a numeric code into text, so both 1001 and "1001" match.
			String code = result.json().getString("code");
			if ("1001".equals(code)) {
				ActivityManager activityManager = Ioc.get(ActivityManager.class);
				Activity activity = activityManager.getCurrentActivity();
				// Already on the login screen: nothing is opened and false is returned.
				if(activity instanceof LoginActivity){
					return false;
				}else {
					// Opens login, closes the current screen without its usual exit animation,
					// then logs out.
					Intent it = new Intent(activity, LoginActivity.class);
					activity.startActivity(it);
					if(activity instanceof MagBaseActivity){
						((MagBaseActivity)activity).finishWithoutAnim();
					}else {
						activity.finish();
					}
					activity.overridePendingTransition(R.anim.push_bottom_in,
							R.anim.alpha_out);
					UserApi userApi = new UserApi(activity);
					userApi.logout();
					// Token, chat token and head are wiped and committed, and the cookies are
					// cleared, so later requests carry no old session.
					preference.token = null;
					preference.chatToken = null;
					preference.head = "";
					preference.commit();

					SimpleCookieJar simpleCookieJar = (SimpleCookieJar) Ioc.get(CookieJar.class);
					simpleCookieJar.clearCookie();

					return false;
				}



			} else if(UserApi.need_bind_phone.equals(code)){
				ActivityManager activityManager = Ioc.get(ActivityManager.class);
				Activity activity = activityManager.getCurrentActivity();
				// Already on the phone screen, so no second copy is stacked and false is returned.
				if(activity instanceof ChangePhoneActivity){
					return false;
				}else {
					Intent it = new Intent(activity, ChangePhoneActivity.class);
					// The code is passed as the "code" extra so the phone screen knows why it was
					// opened.
					it.putExtra("code", UserApi.need_bind_phone);
					activity.startActivity(it);
					activity.overridePendingTransition(R.anim.push_bottom_in,R.anim.alpha_out);
					return true;
				}

			}else if("1009".equals(code)){
				ActivityManager activityManager = Ioc.get(ActivityManager.class);
				Activity activity = activityManager.getCurrentActivity();
				// The captcha window is shown, and processing then falls through to the follow-up
				// checks below instead of returning.
				PicCaptchaWindow window = new PicCaptchaWindow(activity);
				window.show();
			}

			final JSONObject jo = result.json();
			// Each entry in asyn_ask is a URL fetched without a progress dialog, and its response
			// is otherwise ignored.
			if(jo.containsKey("asyn_ask")){
				JSONArray asyn_asks = jo.getJSONArray("asyn_ask");
				for(int i=0;i<asyn_asks.size();i++){
					final String ask = asyn_asks.getString(i);
					Net net1 = Net.url(API.fixUrl(ask));
					net1.showProgress(false);
					net1.get(new Task() {

						@Override
						public void onResult(Object result) {

							// Only the member login URL triggers a cookie copy into the WebView,
							// so web pages share the new login.
							if(ask.contains("/source/plugin/magmobileapi/magmobileapi.php?mag_mod=member&mag_fuc=setuserlogin")){
								final SimpleCookieJar simpleCookieJar = (SimpleCookieJar) Ioc.get(CookieJar.class);
								simpleCookieJar.synCookieToWebView();
							}

						}

					});
				}
			}

			// Each asyn_reply entry holds "url" and "reply". The body of the GET on url is posted
			// unchanged as "content" to reply, and that post's result is ignored.
			if(jo.containsKey("asyn_reply")){
				JSONArray asyn_asks = jo.getJSONArray("asyn_reply");
				for(int i=0;i<asyn_asks.size();i++){
					final JSONObject ask = asyn_asks.getJSONObject(i);
					Net net1 = Net.url(API.fixUrl(ask.getString("url")));
					net1.showProgress(false);
					net1.get(new Task<Result>() {

						@Override
						public void onResult(Result result) {
							String plain = result.plain();
							Net net2 = Net.url(API.fixUrl(ask.getString("reply")));
							net2.param("content",plain);
							net2.post(new Task() {

								@Override
								public void onResult(Object result) {

								}

							});
						}

					});
				}
			}

			// reward_toast carries "title" and "des", which are shown in a custom global toast.
			if (jo.containsKey("reward_toast")){
				JSONObject rewardJo = jo.getJSONObject("reward_toast");
				View view = LayoutInflater.from(Ioc.getApplicationContext()).inflate(R.layout.layout_global_toast, null);
				// The title id comes from the core library's R, while the content id comes from
				// the app's R.
				TextView title = (TextView) view.findViewById(net.duohuo.core.R.id.title);
				TextView content = (TextView) view.findViewById(R.id.content);
				title.setText(rewardJo.getString("title"));
				content.setText(rewardJo.getString("des"));
				GlobalToastUtil.showToast(Ioc.getApplicationContext(), view);
			}


		} catch (Exception e) {
		}
		// Also reached when parsing or any handling above throws, because the catch is empty.
		return true;
	}

}
