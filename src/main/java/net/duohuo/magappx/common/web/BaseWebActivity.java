/*
 * Hosts a WebView inside an activity and routes its navigation, page loading, file picking and
 * activity results. setContentView finds the WebView and calls initWebView, which installs
 * MagWebViewClient and an anonymous WebChromeClient. Every link a page follows passes through
 * shouldOverrideUrlLoading and, for ordinary http(s) pages, into loadUrl, which picks the user
 * agent suffix, extra query parameters and Referer header from the login state and the site
 * configuration. A thin progress bar grows while a page starts and completes once load progress
 * passes half, and pages' file inputs are answered through an action sheet and onActivityResult.
 * Subclasses must install the JavaScript bridge with addWebObj before lifecycle callbacks such as
 * onResume run, since those forward events to it unchecked.
 */
package net.duohuo.magappx.common.web;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.ActionSheet;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

/**
 * 包含功能
 * 1.WebView的实现
 * 2.图片选取上传
 * 3.加载进度条
 * 4.跨域
 * 5.评论
 * 6.webobj 提供各种供js调用 操作
 */
@SuppressLint("SetJavaScriptEnabled")
public class BaseWebActivity extends MagBaseActivity {
    /**
     * Assigned in setContentView; every other method assumes that has already happened.
     */
    protected WebView webView;
    /**
     * Request codes used to start child activities; they must stay distinct so onActivityResult
     * can tell which result belongs to which flow.
     */
    private static final int file_chooser_result_code = 4099;
    public static final int code_qrcode = 4100;
    private static final int file_chooser_camera = 4102;
    /**
     * Single-Uri callback handed over by the older openFileChooser overloads; it is nulled after
     * it has been answered so a stale callback is never invoked twice.
     */
    private ValueCallback<Uri> mUploadMessage;
    CommentBar commentBar;
    /**
     * Array callback from onShowFileChooser; at most one of this and mUploadMessage is normally
     * set, but every answering path checks and clears both.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Bridge object exposed to page scripts; onResume, onPause, onDestroy, onPageStarted and
     * onActivityResult dereference it without a null check.
     */
    protected WebObj webobj;
    WebChromeClient.CustomViewCallback customViewCallback;
    SiteConfig siteConfig;
    /**
     * Captured in initWebView before any suffix is added, so each loadUrl builds the agent from
     * this original string instead of stacking suffixes.
     */
    private String defaultUserAgent;
    /**
     * Scheme plus host of the URL most recently passed to loadUrl, compared against the site's
     * whitelist and cooperation lists.
     */
    private String baseUrl;
    private PicUpload picUpload;
    /**
     * Absolute path of the file the camera was asked to write, read back when the camera activity
     * returns.
     */
    String picTemp;

    /**
     * Every URL passed to loadUrl, in order; only the last entry is read, to detect whether an
     * error page is showing.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();

    /**
     * Asset file names; requests whose URL ends with one of these are answered from the app's
     * assets in shouldInterceptRequest.
     */
    private static final String VUEMINJS = "vue-2.1.8.js";
    private static final String JQUERYMINJS = "jquery-1.8.0.min.js";
    private static final String UNDERSCOREMINJS = "underscore-min.js";

    /**
     * Client that keeps all navigation inside the app's own routing, drives the progress bar and
     * serves bundled scripts locally.
     */
    public class MagWebViewClient extends WebViewClient {

        /**
         * Always returns true, so the WebView never navigates on its own; each URL goes to
         * UrlScheme, loadUrl or an external viewer.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // url请求头判断 如果是scheme作用协议的方式处理url.否则直接加载;
            if (!url.startsWith("http") && !url.startsWith("https")) {
                // Any URL not starting with "http" (which also covers "https") is treated as an
                // app scheme and handed to UrlScheme.
                UrlScheme.toUrl(getActivity(), url);
            } else {
                // When the site config supplies a pattern, a matching URL is rewritten to the
                // native thread page; group 1 becomes the tid, so a pattern whose first group
                // captures digits turns a link ending in 42 into tid=42. The pattern must contain
                // at least one capturing group or group(1) throws.
                if (!TextUtils.isEmpty(siteConfig.seekExp)) {
                    Pattern pattern = Pattern.compile(siteConfig.seekExp);
                    Matcher matcher = pattern.matcher(url);
                    if (matcher.find()) {
                        String tid = matcher.group(1);
                        UrlScheme.toUrl(getActivity(), "http://m.portal.example/mag/circle/v1/forum/threadViewPage?tid=" + tid);
                        return true;
                    }
                }

                // Substring check anywhere in the URL, so a link with ".zip", ".rar" or ".apk" in
                // its path or query is passed to the system viewer instead of the WebView.
                if (!url.contains(".zip") && !url.contains(".rar") && !url.contains(".apk")) {
                    // With a comment bar present, a link to a different page opens a new screen;
                    // otherwise the link loads here with the JSON-mode flag stripped, so a base
                    // URL left over from the JSON fetch in loadUrl is not reloaded in JSON mode.
                    if (findViewById(R.id.comment_bar) != null && !url.equals(webView.getUrl())) {
                        UrlScheme.toUrl(getActivity(), url);
                    } else {
                        loadUrl(BaseWebActivity.deleteGetUrlParameter(url, "html_response_json=1"));
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Before KitKat, initWebView turns image loading off so text renders first; it is
            // switched on after the first finished page and stays on.
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);

            }
            onWebPageLoadFinished();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Clearing share info at page start keeps the previous page's share data from carrying
            // over to the new one.
            webobj.clearShareInfo();
            showLoadProgressView();
        }

        /**
         * Shows the placeholder with its refresh button; the view is looked up in
         * showLoadProgressView, which onPageStarted runs first.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Handle the error
            placeHolderBgV.setVisibility(View.VISIBLE);
        }

        /**
         * Every certificate error cancels the load; the page is never continued past the error.
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            handler.cancel();
        }

        /**
         * Suffix matching means a script with one of these names is served from assets whatever
         * host it was requested from. If opening an asset fails, the exception is printed and the
         * request falls through to the next check and finally to the network.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
            // On versions before HONEYCOMB_MR1, returning null leaves every request to normal
            // network loading.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
                return null;
            }
            if (s.endsWith("magjs-x.js")) {
                // The opened stream is handed to the WebResourceResponse and read by the WebView,
                // so it is not closed here.
                try {
                    InputStream inputStream = getAssets().open(
                            "magjs-x.js");
                    return new WebResourceResponse(
                            "application/x-javascript", "UTF-8", inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (s.endsWith(JQUERYMINJS)) {
                try {
                    return new WebResourceResponse("application/x-javascript", "UTF-8", getAssets().open(JQUERYMINJS));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (s.endsWith(UNDERSCOREMINJS)) {
                try {
                    return new WebResourceResponse("application/x-javascript", "UTF-8", getAssets().open(UNDERSCOREMINJS));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (s.endsWith(VUEMINJS)) {
                try {
                    return new WebResourceResponse("application/x-javascript", "UTF-8", getAssets().open(VUEMINJS));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return super.shouldInterceptRequest(webView, s);
        }
    }

    /*加载进度条*/
    private View webProgressView;
    /**
     * Placeholder image shown only while the very first page is starting.
     */
    private ImageView commonWebPlaceHolderV;
    private Button btnRefreshV;
    private View placeHolderBgV;
    private TextView tipV;
    /**
     * Running grow animation; cancelled whenever a new page starts or the bar is finished.
     */
    ObjectAnimator showAnimator;

    /**
     * Resets the bar to zero width, lazily finds the progress views, then animates the bar from 0
     * to 80% of the display width over 1000 ms; finishProgress later takes it to 100%.
     */
    public void showLoadProgressView() {
        aniWidth = 0;
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (webProgressView == null) {
            webProgressView = findViewById(R.id.web_progress);
        }

        if (commonWebPlaceHolderV == null) {
            commonWebPlaceHolderV = (ImageView) findViewById(R.id.list_empty_image);
        }

        // The placeholder is hidden only on its first lookup; later page starts leave its
        // visibility as onReceivedError set it.
        if (placeHolderBgV == null) {
            placeHolderBgV = findViewById(R.id.placeholder_bg);
            placeHolderBgV.setVisibility(View.GONE);
        }

        if (btnRefreshV == null) {
            btnRefreshV = (Button) findViewById(R.id.btn_refresh);
            btnRefreshV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refresh reloads the current page but hides the placeholder only when a
                    // network is available, so offline the error view stays up.
                    webView.reload();
                    if(NetworkUtils.isNetworkAvailable(getActivity())){
                        placeHolderBgV.setVisibility(View.GONE);
                    }
                }
            });
        }

        if (webProgressView != null) {
            webProgressView.setVisibility(View.VISIBLE);
            // firstExecute makes the placeholder image appear on the first page start only, not on
            // later navigations.
            if (commonWebPlaceHolderV != null && firstExecute) {
                commonWebPlaceHolderV.setVisibility(View.VISIBLE);
                firstExecute = false;
            }
            // The "width" property is driven by reflection onto progressAnim.setWidth, which
            // stores the fraction in aniWidth and resizes the bar.
            showAnimator = ObjectAnimator.ofFloat(progressAnim, "width", aniWidth, 0.8f).setDuration(1000);
            showAnimator.start();
        }
    }

    private boolean firstExecute = true;
    ObjectAnimator hideAnimator;

    /**
     * Completes the bar from wherever it is to full width in 100 ms and then hides it; a non-null
     * hideAnimator stops repeated progress callbacks above 50 from starting a second hide
     * animation.
     */
    public void finishProgress() {
        if (commonWebPlaceHolderV != null && commonWebPlaceHolderV.getVisibility() == View.VISIBLE) {
            commonWebPlaceHolderV.setVisibility(View.GONE);
        }
        // If the grow animation had reached 0.5, the bar runs 0.5 to 1.0; cancelling showAnimator
        // first keeps the two animations from fighting over the width.
        if (hideAnimator == null && webProgressView != null && webProgressView.getVisibility() != View.GONE) {
            if (showAnimator != null) {
                showAnimator.cancel();
                showAnimator = null;
            }
            hideAnimator = ObjectAnimator.ofFloat(progressAnim, "width", aniWidth, 1.0f).setDuration(100);
            hideAnimator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                    // Resetting hideAnimator here lets the next page's finishProgress start a new
                    // hide animation.
                    webProgressView.setVisibility(View.GONE);
                    hideAnimator = null;
                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

                }
            });
            hideAnimator.start();
        }
    }

    /**
     * Current bar width as a fraction of the display width, written by setWidth so new animations
     * start from where the bar is.
     */
    float aniWidth = 0.0f;

    /**
     * Animation target; with a width of 0.8 on a 1080-pixel-wide display the bar becomes 864
     * pixels wide.
     */
    Object progressAnim = new Object() {
        public void setWidth(float width) {
            aniWidth = width;
            ViewGroup.LayoutParams params = webProgressView.getLayoutParams();
            params.width = (int) (IUtil.getDisplayWidth() * width);
            webProgressView.setLayoutParams(params);
        }
    };
    /* 进度条结束*/

    public void loadUrl(String url) {
        // Records the URL, then chooses one of four paths: portal or whitelisted host while logged
        // in (token in the user agent, theme color added), cooperation host while logged in
        // (fetched union token), any other host while logged in, or logged out. Each path sends
        // the current page as Referer.
        loadHistoryUrls.add(url);
        WebSettings webSettings = webView.getSettings();
        baseUrl = getBaseUrl(url);
        if (UserApi.checkLogin()) {
            SiteConfig siteConfig = Ioc.get(SiteConfig.class);

            // Only portal URLs and hosts listed in domainWhite receive the signed-in token in the
            // user agent.
            if (isHostIP(url) || (siteConfig.domainWhite != null && siteConfig.domainWhite.contains(baseUrl))) {
                UserPreference userPreference = Ioc.get(UserPreference.class);
                webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(userPreference.token));
                // addGetUrlParameter leaves the URL unchanged when the theme parameter is already
                // present, so reloading the same URL does not add it twice.
                String finalurl = addGetUrlParameter(url, "themecolor=" + getString(R.string.link));
                url = finalurl;
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", webView.getUrl());
                // The first portal load of this activity is fetched through Net in JSON mode and
                // its HTML injected with loadDataWithBaseURL; isFirstLoad is cleared so later
                // portal loads go straight to the WebView.
                if (url.startsWith("http://m.portal.example/") && !"http://m.portal.example/".startsWith("https") && isFirstLoad) {
                    isFirstLoad = false;
                    showLoadProgressView();
                    Net.url(BaseWebActivity.addGetUrlParameter(url, "html_response_json=1")).get(new Task<Result>() {

                        @Override
                        public void onResult(Result result) {
                            // The flag is stripped from the URL of the request behind the response
                            // to give both the base URL and the history entry, so relative links
                            // resolve against the real page.
                            String url = result.response.request().url().toString();
                            try {
                                // On success the HTML is the response's "data" field; otherwise
                                // the raw body is shown as the page.
                                if (result.success()) {
                                    String content = result.jo.getString("data");
                                    webView.loadDataWithBaseURL(deleteGetUrlParameter(url, "html_response_json=1"), content, "text/html", "utf-8",
                                            deleteGetUrlParameter(url, "html_response_json=1"));
                                } else {
                                    String content = result.plain();
                                    webView.loadDataWithBaseURL(deleteGetUrlParameter(url, "html_response_json=1"), content, "text/html", "utf-8",
                                            deleteGetUrlParameter(url, "html_response_json=1"));
                                }
                            } catch (Exception e) {
                                // Any exception while reading the response leaves a blank page
                                // plus the placeholder, so the user can retry with refresh.
                                webView.loadDataWithBaseURL("about:blank", "", "text/html", "utf-8",
                                        deleteGetUrlParameter(url, "html_response_json=1"));
                                placeHolderBgV.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError() {
                            super.onError();
                            // The WebView must be touched on the UI thread, so the blank page and
                            // placeholder are posted there; finalurl, which still lacks the JSON
                            // flag, becomes the history URL.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadDataWithBaseURL("about:blank", "", "text/html", "utf-8",
                                            finalurl);
                                    placeHolderBgV.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    });
                } else {
                    webView.loadUrl(url, extraHeaders);
                }
            } else if ((siteConfig.domainCooperation != null && siteConfig.domainCooperation.contains(baseUrl))) {
                //域名跨域则请求获取 token 并写入userAgent
                Net net = Net.url("http://m.portal.example/mag/cloud/cloud/getUnionToken");
                // Unlike addGetUrlParameter, this always appends the theme parameter, even when
                // the URL already has it.
                final String tourl = url + (url.contains("?") ? "&" : "?") + "themecolor=" + getString(R.string.link);
                net.get(new Task<Result>() {
                    @Override
                    public void onResult(Result result) {
                        // A failed token request falls back to an empty token, and the page is
                        // still loaded with that.
                        String webtoken = result.success() ? result.json().getString("data") : "";
                        WebSettings webSettings = webView.getSettings();
                        webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(webtoken));
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", webView.getUrl());
                        webView.loadUrl(tourl, extraHeaders);
                    }
                });
            } else {
                // Hosts in neither list get the user agent suffix built from an empty token.
                webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(""));
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", webView.getUrl());
                webView.loadUrl(url, extraHeaders);
            }
        } else {
            //未登录 如果是本地ip 则域名请求 添加自定义颜色
            if (isHostIP(url)) {
                url += (url.contains("?") ? "&" : "?") + "themecolor=" + getString(R.string.link);
            }
            webSettings.setUserAgentString(defaultUserAgent + " " + API.getUserAgent(""));
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer", webView.getUrl());
            webView.loadUrl(url, extraHeaders);
        }
    }

    /**
     * Allows the JSON-mode fetch in loadUrl only once per activity.
     */
    private boolean isFirstLoad = true;

    public boolean isHostIP(String url) {
        boolean b = false;
        if (url.startsWith("http://m.portal.example/")) {
            b = true;
        } else {
            Uri portalUri = Uri.parse("http://m.portal.example/");
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (host != null && portalUri.getHost() != null
                    && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && host.equalsIgnoreCase(portalUri.getHost())
                    && uri.getPort() == portalUri.getPort()) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Subclasses must pass a layout that contains R.id.webView; the WebView is configured here,
     * before any subclass code that follows the call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        webView = (WebView) findViewById(R.id.webView);
        siteConfig = Ioc.get(SiteConfig.class);
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the last loaded URL was an error page, back is left to the default handling;
        // otherwise it walks the web history and finishes the activity only at its start.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (loadHistoryUrls.size() > 0 && loadHistoryUrls.get(loadHistoryUrls.size() - 1).contains("error.html")) {
                return super.onKeyDown(keyCode, event);
            }
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Configures settings and both clients once; it must run before the first loadUrl so
     * defaultUserAgent holds the untouched agent string.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        MagWebViewClient webViewClient = new MagWebViewClient();
        webView.setWebViewClient(webViewClient);

        // Images start off before KitKat and are enabled in onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }

        WebSettings webSettings = webView.getSettings();

        /**
         * setPluginState方法在API18时被废弃。
         */
        try {
            // Wrapped so that a failing call on platform versions that dropped plugin support does
            // not stop the rest of the setup.
            webSettings.setPluginState(WebSettings.PluginState.ON);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http sub-resources on Lollipop and
            // later.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 启用 JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setDomStorageEnabled(true);
        //打开面板H5持久储存
        webSettings.setDatabaseEnabled(true);

        // The same directory is used for the web database and the geolocation database.
        String dbPath = FileUtil.getDir("webview").getPath();
        // 指定数据库存储路径
        webSettings.setDatabasePath(dbPath);

        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);  // 缓存最多可以有8M
        String appCachePath = FileUtil.getCacheDir().getPath();
        webSettings.setAppCachePath(appCachePath); // 设置缓存路径
        webSettings.setAllowFileAccess(true); //可以读取文件缓存(manifest生效)
        webSettings.setAppCacheEnabled(true);  // 开启缓存功能
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Read after the settings above but before any loadUrl appends a suffix.
        defaultUserAgent = webSettings.getUserAgentString();


        //Geolocation
        webSettings.setGeolocationEnabled(true);
        webSettings.setGeolocationDatabasePath(dbPath);

        webView.requestFocus();

        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // Permission is granted only for the positive button and is never retained, since
                // the third argument is false, so the page asks again next time.
                Ioc.get(IDialog.class).showDialog(getActivity(), "提示", origin + " 请求获取您的位置", new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        callback.invoke(origin, what == DialogInterface.BUTTON_POSITIVE, false);
                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                if (TextUtils.isEmpty(webobj.mtitle)) {
                    if (!webView.getUrl().equals("http://" + title) && !webView.getUrl().equals("https://" + title)) {
                        setTitle(title);
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Alerts become short toasts and are confirmed at once, so the page's script
                // resumes without waiting.
                Ioc.get(IDialog.class).showToastShort(getActivity(), message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // Returning true makes the page wait; the result is settled only in the dialog
                // callback, confirm for the positive button and cancel for anything else.
                Ioc.get(IDialog.class).showDialog(getActivity(), "提示", message, new DialogCallBack() {
                    @Override
                    public void onClick(int what) {
                        if (what == DialogInterface.BUTTON_POSITIVE) {
                            result.confirm();
                        } else {
                            result.cancel();
                        }
                    }
                });
                return true;
            }

            // Not part of the public WebChromeClient API; older WebView versions look these
            // overloads up by signature, and each one stores the single-Uri callback and opens the
            // same chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                showFileUploadType();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                showFileUploadType();

            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                showFileUploadType();
            }

            // Returning true commits to calling filePathCallback exactly once later, from the
            // action sheet's dismiss or from onActivityResult.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                mFilePathCallback = filePathCallback;
                showFileUploadType();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Above 20% the first-page placeholder image is removed; above 50% the bar is
                // finished, since the page is already drawing.
                if (newProgress > 20) {
                    if (commonWebPlaceHolderV != null && commonWebPlaceHolderV.getVisibility() == View.VISIBLE) {
                        commonWebPlaceHolderV.setVisibility(View.GONE);
                    }
                }
                if (newProgress > 50) {
                    finishProgress();
                }
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame is shown while a video buffers, instead of the default
                // loading view.
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }

        };
        webView.setWebChromeClient(webChromeClient);
    }

    View customView;

    /**
     * Adds fullscreen video over the whole decor view and lets the screen rotate; a second request
     * while one is showing is rejected by telling its callback it was hidden immediately.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);  //设置自动转屏
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            decor.addView(view, COVER_SCREEN_PARAMS);
            customView = view;
            customView.setBackgroundResource(android.R.color.black);
            customViewCallback = callback;
        }
    }

    /**
     * Closing first leaves fullscreen video, then steps back in web history, and only finishes
     * when there is no history or an error page is showing; closeWin bypasses all of this.
     */
    @Override
    public void finish() {
        if (customView != null) {
            hideCustomView();
        } else {
            if (loadHistoryUrls.size() > 0 && loadHistoryUrls.get(loadHistoryUrls.size() - 1).contains("error.html")) {
                super.finish();
                return;
            }

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Replacing the content with an empty document before finishing stops the current
                // page's content.
                webView.loadData("", "text/html", "utf8");
                super.finish();
            }
        }
    }

    /**
     * Finishes immediately, skipping the video and history handling of finish.
     */
    public void closeWin() {
        super.finish();

    }

    private void hideCustomView() {
        // Orientation is reset to portrait even when no custom view is showing.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (customView == null)
            return;
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(customView);
        customView = null;
        // The WebView is told the video view is gone only after it has been removed and customView
        // cleared.
        customViewCallback.onCustomViewHidden();
    }

    /**
     * Hook for subclasses, run after every finished page once images are enabled.
     */
    public void onWebPageLoadFinished() {
    }

    /**
     * Exposes the object to page scripts as MagAndroidClient; it should be added before the page
     * that uses it loads, and it is the webobj that the lifecycle callbacks call.
     */
    public void addWebObj(WebObj webObj) {
        this.webobj = webObj;
        webView.addJavascriptInterface(webObj, "MagAndroidClient");
    }

    /**
     * Offers camera or gallery for a page's file input. If the sheet is dismissed without onAction
     * having set hasSelect, every pending callback gets null so the page's input can be used
     * again.
     */
    public void showFileUploadType() {
        final ActionSheet actionSheet = new ActionSheet(getActivity()) {
            @Override
            public void dismiss() {
                super.dismiss();
                //用户选择图片 拍照 或者返回 mUploadMessage 会置空
                if (!hasSelect && (mUploadMessage != null || mFilePathCallback != null)) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(null);
                    }
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(null);
                    }
                    mUploadMessage = null;
                    mFilePathCallback = null;
                }
                // Reset after every dismiss so the next chooser starts with no selection.
                hasSelect = false;
            }
        };
        actionSheet.setItems(new String[]{"拍照", "从手机相册选择"});
        actionSheet.setOnActionClickListener(new ActionSheet.OnActionClickListener<Integer>() {
            @Override
            public void onAction(Integer item) {
                hasSelect = true;
                switch (item) {

                    case 0:
                        // Photos go to a take_photo folder in the app's pictures directory, named
                        // by the current time in milliseconds with a .jpg extension.
                        File imagePath = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "take_photo");
                        if (!imagePath.exists()) imagePath.mkdirs();
                        File newFile = new File(imagePath, System.currentTimeMillis() + ".jpg");
                        // The camera app writes through a content URI, and the authority string
                        // must match the FileProvider declared for this app.
                        Uri imageUri = FileProvider.getUriForFile(BaseWebActivity.this.getActivity(), "net.duohuo.magapp.jinribeihai.fileprovider", newFile);
                        picTemp = newFile.getAbsolutePath();
                        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");

                        List<ResolveInfo> resInfoList = getPackageManager()
                                .queryIntentActivities(getImageByCamera, PackageManager.MATCH_DEFAULT_ONLY);
                        // Write permission is granted to each app that can handle the capture
                        // intent, so whichever one the user picks can write to the URI.
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }

                        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(getImageByCamera, file_chooser_camera);
                        break;
                    case 1:
                        Intent getImage = new Intent(Intent.ACTION_GET_CONTENT);
                        getImage.addCategory(Intent.CATEGORY_OPENABLE);
                        getImage.setType("image/*");
                        getActivity().startActivityForResult(Intent.createChooser(getImage, "完成操作需要使用"), file_chooser_result_code);
                        break;
                }
            }
        });
        actionSheet.show(getActivity());
    }

    /**
     * Set when the user picks an action, so dismiss knows not to cancel the pending file callback.
     */
    boolean hasSelect = false;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On any result other than OK, both file callbacks are cleared whatever the request code,
        // answered with null first for the two file chooser codes; a cancelled scan reports an
        // empty string to the page.
        if (resultCode != RESULT_OK) {

            if (requestCode == file_chooser_result_code || requestCode == file_chooser_camera) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                }
                if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
            }
            mUploadMessage = null;
            mFilePathCallback = null;

            if (requestCode == code_qrcode) {
                webobj.jsCallBack("scanQR", "");
            }
        } else {
            // Phone binding and map picking results are forwarded to page scripts under their
            // event names.
            if (requestCode == CommonWebActivity.phone_bind_code) {
                //手机获取
                String phone = intent.getStringExtra("phone");
                webobj.jsCallBack("phoneBindSuccess", phone);
            }

            if (requestCode == CommonWebActivity.map_Pick_code) {
                String mapinfo = intent.getStringExtra("mapinfor");
                webobj.jsCallBack("mapPick", mapinfo);
            }

            if (requestCode == file_chooser_result_code || requestCode == file_chooser_camera) {
                Uri result = null;
                // The gallery returns its URI in the intent; the camera returns nothing useful, so
                // a file URI is built from picTemp.
                if (requestCode == file_chooser_result_code) {
                    result = intent.getData();
                } else {
                    result = Uri.fromFile(new File(picTemp));
                }

                // Only a non-null URI is delivered; the callbacks are cleared afterwards in either
                // case.
                if (result != null) {
                    if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(result);
                    }
                    if (mFilePathCallback != null) {
                        mFilePathCallback.onReceiveValue(new Uri[]{result});
                    }
                }

                mUploadMessage = null;
                mFilePathCallback = null;
            } else if (requestCode == code_qrcode) {
                String result = intent.getStringExtra("result");
                webobj.jsCallBack("scanQR", result);
            } else {
                // Any other successful result goes to the picture uploader, but only if
                // picUpload() has already created it.
                if (picUpload != null)
                    picUpload.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }


    /**
     * Created on first use; until then results meant for it are dropped in onActivityResult.
     */
    public PicUpload picUpload() {
        if (picUpload == null) {
            picUpload = new PicUpload(this);
        }
        return picUpload;
    }

    /**
     * The bar is inflated once and appended to the activity_root container, so that id must exist
     * in the layout.
     */
    public CommentBar commentBar() {
        if (commentBar == null) {
            View commentbar = LayoutInflater.from(this).inflate(R.layout.include_comment_bar, null);
            commentBar = new CommentBar(this, commentbar);
            ViewGroup parent = (ViewGroup) findViewById(R.id.activity_root);
            parent.addView(commentbar);
        }
        return commentBar;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lifecycle changes reach page scripts as pageAppear, pageDisappear and pageDestroy, each
        // with empty data.
        webobj.jsCallBack("pageAppear", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        webobj.jsCallBack("pageDisappear", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webobj.jsCallBack("pageDestroy", "");
    }

    private static String getBaseUrl(String url) {
        String base_url = url.replace("http://", "").replace("https://", "");
        int index = base_url.indexOf("/");
        if (index > -1) {
            base_url = base_url.substring(0, index);
        }
        if (url.contains("http://")) {
            base_url = "http://" + base_url;
        } else {
            base_url = "https://" + base_url;
        }
        return base_url;
    }

    public static String addGetUrlParameter(String url, String parameter) {
        if (!url.contains(parameter)) {
            return url + (url.contains("?") ? "&" : "?") + parameter;
        }
        return url;
    }

    public static String deleteGetUrlParameter(String url, String parameter) {
        String revurl = url.replace(parameter, "");
        return  revurl.replace("&&","&");
    }
}
