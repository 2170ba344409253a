/*
 * Builds an invitation card for a topic or circle and offers it as an image through the share
 * popup. onCreate fills the card from the injected extras and the user preference: header images,
 * title, either HTML rules in a WebView or a plain description, and a QR code for linkUrl. Two
 * view-tree listeners each act once. One caps an over-tall WebView; the other records the card
 * box's width and height into imageWidth and imageHeight. The share action calls getScreen, which
 * draws the card box into a bitmap sized from those measurements plus the WebView height.
 */
package net.duohuo.magappx.circle.show;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.zxing.encoding.EncodingHandler;

import net.duohuo.core.R;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.FileUtil;
import net.duohuo.core.util.IUtil;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;

@SchemeName("shareCard")
public class ShareCardActivity extends MagBaseActivity {
	@Inject
	UserPreference preference;

	@Extra
	String topicHeadBgUrl;
	@Extra
	String activityRules;
	@Extra
	String topicTitle;
	@Extra(def = "hello")
	String linkUrl;
	@Extra
	String des;
	@Extra
	String topicHeadUrl;
	@Extra
	String topicTag;

	@BindString(R.string.app_name)
	String appName;

	@BindView(net.duohuo.magapp.R.id.topic_headBg)
	FrescoImageView topicHeadBgV;

	@BindView(net.duohuo.magapp.R.id.topic_head)
	FrescoImageView topicHeadV;

	@BindView(net.duohuo.magapp.R.id.avatar)
	FrescoImageView avatarV;

	@BindView(net.duohuo.magapp.R.id.share_card_box)
	LinearLayout shareCardBoxV;

	@BindView(net.duohuo.magapp.R.id.name)
	TextView nameV;

	@BindView(net.duohuo.magapp.R.id.tip)
	TextView tipV;

	@BindView(net.duohuo.magapp.R.id.descerntips)
	TextView descerntipsV;

	@BindView(net.duohuo.magapp.R.id.des)
	TextView desV;

	@BindView(net.duohuo.magapp.R.id.qrcode)
	ImageView qrcodeV;

	@BindView(net.duohuo.magapp.R.id.topicTitle)
	TextView topicTitleV;

	@BindView(net.duohuo.magapp.R.id.webView)
	WebView webView;

	@BindView(net.duohuo.magapp.R.id.fromApp)
	TextView fromAppV;

	@BindView(net.duohuo.magapp.R.id.web_fade)
	View webFadeV;

	/**
	 * Height cap for the rules WebView, set in onCreate to displayWidth*560/670. Both the pre-draw
	 * cap and getScreen use it.
	 */
	private int maxWebHeight;
	/**
	 * Screen width minus 40dp. It is the width of the header background and of the capped WebView.
	 */
	private int displayWidth;
	/**
	 * Bitmap size for getScreen. The one-shot global layout listener sets it first, and on the
	 * first share imageHeight also grows by the visible WebView height.
	 */
	private int imageWidth;
	private int imageHeight;

	/**
	 * Stays true until getScreen has added the WebView height once; later shares reuse the
	 * adjusted imageHeight.
	 */
	boolean isLoadFinished = true;

	/**
	 * Becomes true when a page finishes loading. Before that the WebView handles navigation
	 * itself; after it, links go to UrlScheme.
	 */
	boolean loadFinished = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(net.duohuo.magapp.R.layout.activity_share_card);
		displayWidth = IUtil.getDisplayWidth() - IUtil.dip2px(this, 40);
		int headBorderWidth = IUtil.dip2px(this, 2);
		// Only topicTag "1" picks the topic wording and the #title# form. Any other value,
		// including null, picks the circle wording.
		boolean isTopic = "1".equals(topicTag);
		setTitle(isTopic ? "话题名片" : "圈子名片");
		tipV.setText(isTopic ? "我发现了一个超好玩的话题，一起参与吧！" : "我发现了一个超好玩的圈子，一起参与吧！");
		descerntipsV.setText(isTopic ? "长按识别二维码，进入话题主页" : "长按识别二维码，进入圈子主页");
		
		avatarV.loadView(preference.getHead(), net.duohuo.magapp.R.drawable.default_card_head);
		avatarV.asCircle(headBorderWidth);

		nameV.setText(UserApi.checkLogin() ? preference.getName() + " 的邀请" : "一个神秘 的邀请");

		boolean visiableHeadBg = !TextUtils.isEmpty(topicHeadBgUrl);
		if (visiableHeadBg) {
			LinearLayout.LayoutParams headBgParams = (LinearLayout.LayoutParams) topicHeadBgV.getLayoutParams();
			headBgParams.width = displayWidth;
			// Keeps the 640:276 aspect ratio; for example, a 1040px width gives 1040*276/640 =
			// 448px with integer division.
			headBgParams.height = displayWidth * 276 / 640;
			topicHeadBgV.setLayoutParams(headBgParams);
			topicHeadBgV.loadView(topicHeadBgUrl, net.duohuo.magapp.R.color.grey_bg);
		} else {
			topicHeadBgV.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topicHeadV.getLayoutParams();
			// With no background image, the head's margins are cleared.
			params.setMargins(0, 0, 0, 0);
			topicHeadV.setLayoutParams(params);
		}

		topicHeadV.loadView(topicHeadUrl, net.duohuo.magapp.R.color.image_def);
		topicHeadV.asCircle(headBorderWidth);
		topicTitleV.setText(isTopic ? "#" + topicTitle + "#" : topicTitle);

		fromAppV.setText("来自 「" + appName + "APP」");

		// Example: a displayWidth of 1040 gives 1040*560/670 = 869px.
		maxWebHeight = displayWidth * 560 / 670;

		initWebView();
		webView.addJavascriptInterface(new WebObj(this), "MagAndroidClient");
		// Rules HTML takes priority, so des is shown only when activityRules is empty.
		if (!TextUtils.isEmpty(activityRules)) {
			webView.setVisibility((View.VISIBLE));
			webView.loadDataWithBaseURL("http://apps.portal.example/", activityRules, "text/html", "utf-8", null);
			ViewTreeObserver vto = webView.getViewTreeObserver();
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					int webHeight = webView.getMeasuredHeight();
					// A zero height means the WebView is not measured yet, so the listener stays
					// registered and tries again on the next draw. After the first non-zero height
					// it removes itself, so the cap is applied at most once.
					if (webHeight != 0) {
						webView.getViewTreeObserver().removeOnPreDrawListener(this);
						// cap the rules area and show the fade overlay when it is too tall
						if (webHeight > maxWebHeight) {
							LinearLayout.LayoutParams webParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
							webParams.width = displayWidth;
							webParams.height = displayWidth * 560 / 670;
							webView.setLayoutParams(webParams);
							webFadeV.setVisibility(View.VISIBLE);
						}
					}

					// Returning true lets the current draw pass go ahead.
					return true;
				}
			});
		} else if (!TextUtils.isEmpty(des)) {
			desV.setVisibility(View.VISIBLE);
			desV.setText(des);
		}

		Bitmap logoImg = BitmapFactory.decodeResource(getResources(), net.duohuo.magapp.R.drawable.ic_launcher);

		// The QR side is 70dp converted to pixels, and the launcher icon is passed in as the logo.
		Bitmap qrcode = EncodingHandler.createQRImage(linkUrl, IUtil.dip2px(this, 70), logoImg);
		qrcodeV.setImageBitmap(qrcode);
		setDataNavi();
		shareCardBoxV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// The listener removes itself at once, so only the first layout's box size is
				// recorded and later size changes are ignored.
				shareCardBoxV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				imageWidth = shareCardBoxV.getWidth();
				imageHeight = shareCardBoxV.getHeight();

			}
		});

	}

	private void setDataNavi() {
		getNavigator().setActionText("分享", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup hides link copy, refresh, report and the divider, then shares the
				// getScreen bitmap as type 1 to ALL platforms. The bitmap can be null.
				final SharePopWindow popWindow = new SharePopWindow(getActivity());
				popWindow.hideCopyLink();
				popWindow.hideRefresh();
				popWindow.hideReport();
				popWindow.hideLine();
				Share share = new Share();
				share.mBitmap = getScreen();
				share.type = 1;
				share.platforms = "ALL";
				popWindow.setShare(share);

				popWindow.show(getActivity());
			}
		});
	}

	public Bitmap getScreen() {
		if (isLoadFinished) {
			// Adds the WebView height, capped at maxWebHeight, to the measured box height.
			// Example: a 900px box and a 1200px WebView with an 869px cap give 1769px.
			int showInvateHeight = webView.getHeight();
			if (webView.getHeight() > maxWebHeight) {
				showInvateHeight = maxWebHeight;
			}
			imageHeight += showInvateHeight;

			// If the sum is larger than the box's current height plus the WebView's content
			// height, only the box's current height is used.
			if (shareCardBoxV.getHeight() != 0 && imageHeight > shareCardBoxV.getHeight() + webView.getContentHeight()) {
				imageHeight = shareCardBoxV.getHeight();
			}
			isLoadFinished = false;
		}
		// A bitmap one pixel tall is made only to learn the bytes per row at this width; for
		// ARGB_8888 that is usually 4 bytes per pixel, e.g. 4320 for 1080px.
		Bitmap bmp = Bitmap.createBitmap(imageWidth, 1, Bitmap.Config.ARGB_8888);
		int px = bmp.getRowBytes();
		long mem = getAvailMemory();
		// skip rendering when the full bitmap would not fit into the heap limit
		if (imageHeight * px >= mem) {
			// In this case the share popup receives null as its bitmap.
			bmp = null;
		} else {
			bmp = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bmp);
			// The white fill comes first so transparent parts of the card come out white.
			canvas.drawColor(Color.WHITE);
			shareCardBoxV.draw(canvas);
		}
		return bmp;
	}

	/**
	 * Returns Runtime.maxMemory, the process heap ceiling, however much of the heap is in use.
	 */
	private long getAvailMemory() {
		return Runtime.getRuntime().maxMemory();
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void initWebView() {

		MagWebViewClient webViewClient = new MagWebViewClient();
		this.webView.setWebViewClient(webViewClient);
		// Before KitKat, image loading starts off and onPageFinished switches it on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.webView.getSettings().setLoadsImagesAutomatically(true);
		} else {
			this.webView.getSettings().setLoadsImagesAutomatically(false);
		}
		WebChromeClient webChromeClient = new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				// Grants geolocation to every origin that asks, and does not retain the grant.
				callback.invoke(origin, true, false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		};

		this.webView.setWebChromeClient(webChromeClient);
		WebSettings webSettings = this.webView.getSettings();
		// Any exception from setPluginState is swallowed so the rest of the setup still runs.
		try {
			webSettings.setPluginState(WebSettings.PluginState.ON);
		} catch (Exception e) {
		}
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// The database, the app cache and geolocation data all use the cache directory from
		// FileUtil.
		String htmlDatabase = FileUtil.getCacheDir().getPath();
		webSettings.setDatabasePath(htmlDatabase);
		// HTML5使用的缓存大小
		webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
		String htmlcache = FileUtil.getCacheDir().getPath();
		webSettings.setAppCachePath(htmlcache);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(htmlDatabase);
		this.webView.requestFocus();

	}

	/**
	 * Leaves page errors unhandled, and once a page has finished it sends in-page links to the
	 * app's URL handler.
	 */
	public class MagWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		}

		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// While loadFinished is false the method returns false, so the WebView loads the URL
			// itself. Afterwards every link goes to UrlScheme.toUrl and the WebView does not load
			// it.
			if (loadFinished) {
				UrlScheme.toUrl(getActivity(), url);
				return true;
			}
			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Turns image loading on if it was off, which per initWebView happens on devices
			// before KitKat.
			if (!webView.getSettings().getLoadsImagesAutomatically()) {
				webView.getSettings().setLoadsImagesAutomatically(true);
			}
			loadFinished = true;
		}
	}
}
