/*
 * Shows a Youzan store page in a WebView whose title bar follows the page title. Before the first
 * load, and again whenever a youzanLoginSuccess event arrives, setYouzanCookie writes the cookie
 * that UserApi saved for the url, if the user is logged in. The page is then reloaded so it picks
 * up the login.
 */
package net.duohuo.magappx.common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.eventbus.Event;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.main.login.UserApi;

/**
 * 有赞商城页面(extra url)，登录状态由 UserApi 同步给有赞 SDK; 登录时页面带上 UserApi 存的有赞登录 cookie，有赞登录成功时重新加载
 */
public class YouzanActivity extends MagBaseActivity {

    @Extra
    String url;

    WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youzan_activity);
        webView = (WebView) findViewById(R.id.youzan_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage is turned on alongside JavaScript for the store pages.
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitle(title);
            }
        });
        // The cookie must be in place before loadUrl, or the first request goes out without the
        // login.
        setYouzanCookie();
        webView.loadUrl(url);
    }

    void setYouzanCookie() {
        String key = CacheUtils.getString(this, "yz_cookie_key");
        // Skipped when no cookie name is cached or no user is logged in, so a logged-out user
        // loads the page as a guest.
        if (!TextUtils.isEmpty(key) && UserApi.checkLogin()) {
            // The cookie is scoped to the page url and built as name=value from the two cached
            // strings.
            CookieManager.getInstance().setCookie(url, key + "=" + CacheUtils.getString(this, "yz_cookie_value"));
        }
    }

    /**
     * 事件总线留着打开前的登录事件, 注册时(setContentView 里, webView 还没有)就交来: 那时 onCreate 自己带 cookie 加载
     */
    @OnEvent(name = "youzanLoginSuccess")
    public boolean onYouzanLogin(Event event) {
        if (webView != null) {
            setYouzanCookie();
            // Re-applies the cookie before reloading, so the reloaded page carries the new login.
            webView.reload();
        }
        return false;
    }
}
