/*
 * Routes app links either to screens inside the app or to web pages and other apps. The public
 * toUrl decodes the link, splits it into a base address and a Bundle of query values, and may wait
 * for login before handing both to the private toUrl. Links on the app's own scheme go to a post
 * screen, a mapped activity, or a mapped fragment. Other links open in an in-app web view or
 * through an ACTION_VIEW intent. The static preLink holds the raw link from the latest toUrl call,
 * and the external-link branch opens that raw link.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.net.URLDecoder;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.activity.WebFragment;
import net.duohuo.magappx.common.activity.YouzanActivity;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.web.CommonWebActivity;
import net.duohuo.magappx.main.FragmentDisplayActivity;
import net.duohuo.magappx.main.login.UserApi;

import org.apache.commons.lang3.StringUtils;

public class UrlScheme {

    public static String appcode = Ioc.getApplicationContext().getResources().getString(R.string.app_code);

    private static String preLink = "";

    public static void toUrl(final Context context, String link) {

        if (TextUtils.isEmpty(link) || context == null) {
            return;
        }
        String rawLink = link.replace("magdemoappInfo", "magapp");
        String url;
        try {
            // The assignment runs before decoding, so preLink keeps the undecoded link even when
            // decode throws on a bad '%' escape.
            url = URLDecoder.decode(preLink = rawLink);
        } catch (IllegalArgumentException e) {
            url = rawLink;
        }
        final String realUrl = StringUtils.substringBefore(url, "?");
        // A link with a plain '?' is split before its values are decoded, so that an encoded '?',
        // '&' or '=' stays inside its value; a link without one is decoded whole.
        final Bundle param = getParamMap(rawLink.contains("?") ? rawLink : url);
        if (rawLink.contains("?")) {
            for (String key : param.keySet()) {
                try {
                    // A value whose escapes fail to decode keeps its raw text.
                    param.putString(key, URLDecoder.decode(param.getString(key)));
                } catch (IllegalArgumentException e) {
                }
            }
        }
        // With needlogin=1, navigation waits for UserApi.afterLogin to call onLogin. A context
        // that is not an Activity makes the cast throw, the catch absorbs it, and nothing opens.
        if (param.containsKey("needlogin") && "1".equals(param.get("needlogin"))) {
            try {
                UserApi.afterLogin((Activity) context, new UserApi.LoginCallBack() {
                    @Override
                    public void onLogin() {
                        toUrl(context, realUrl, param);
                    }
                });
            } catch (Exception e) {

            }

        } else {
            toUrl(context, realUrl, param);
        }
    }

    private static void toUrl(Context context, String realUrl, Bundle param) {

        if (realUrl.startsWith("magapp://")) {
            realUrl = realUrl.replace("magapp://", appcode + "://");
        }


        // Only the "threadPost" and "showPost" paths need a logged-in user; without one the login
        // screen opens instead.
        if (realUrl.startsWith(appcode + "://")) {//本地功能链接
            String appUrl = realUrl.replace(appcode + "://", "");


            if ("threadPost".equals(appUrl) || "showPost".equals(appUrl)) {
                if (UserApi.checkLogin()) {
                    toThreadPostOrShowPost(appUrl, param, context, realUrl);

                } else {
                    UrlSchemeProxy.login(context).go();
                }

            } else {
                toActivityOrFragment(appUrl, param, context, realUrl);
            }

        } else {//其他外链 使用webview或者浏览器
            // For external links, realUrl is rebuilt and fixed only to choose the branch below.
            // Each intent carries API.fixUrl(preLink), the raw link of the latest call.
            realUrl = buildLink(realUrl, param);
            realUrl = API.fixUrl(realUrl);
            // Only all-lowercase or all-uppercase http and https prefixes count as web links;
            // anything else goes to ACTION_VIEW.
            if (realUrl.startsWith("http://") || realUrl.startsWith("https://") || realUrl.startsWith("HTTPS://") || realUrl.startsWith("HTTP://")) {

                if (realUrl.contains("h5.youzan.com") || realUrl.contains("kdt.im")) {
                    // For these shop hosts, a cached flag picks YouzanActivity over the general
                    // web page.
                    boolean isConfig = CacheUtils.getBoolean(context, CacheUtils.youzanConfigKey);
                    if (isConfig) {
                        Intent it = new Intent(context, YouzanActivity.class);
                        it.putExtra("url", API.fixUrl(preLink));
                        context.startActivity(it);
                    } else {
                        Intent it = new Intent(context, CommonWebActivity.class);
                        it.putExtra("url", API.fixUrl(preLink));
                        context.startActivity(it);
                    }

                } else {
                    Intent it = new Intent(context, CommonWebActivity.class);
                    it.putExtra("url", API.fixUrl(preLink));
                    context.startActivity(it);
                }


            } else {
                try {
                    // Schemes with no handler make startActivity throw; the catch absorbs it, so
                    // the link just does nothing.
                    Intent it = new Intent("android.intent.action.VIEW");
                    it.setData(Uri.parse(preLink));
                    context.startActivity(it);
                } catch (Exception e) {

                }

            }

        }
    }

    /**
     * Without a fid the showPost screen opens. With a fid, isSort=1 and no sortId open threadSort,
     * and any other case opens threadPost. circle_id wins over circleId and name wins over
     * circleTitle.
     */
    private static void toThreadPostOrShowPost(String appUrl, Bundle param, Context context, String realUrl) {
        String fidStr = "";
        if (param.containsKey("fid")) {
            fidStr = param.getString("fid");
        }

        String circleId = "";
        if (param.containsKey("circle_id")) {
            circleId = param.getString("circle_id");
        } else if (param.containsKey("circleId")) {
            circleId = param.getString("circleId");
        }

        String name = "";
        if (param.containsKey("name")) {
            name = param.getString("name");
        } else if (param.containsKey("circleTitle")) {
            name = param.getString("circleTitle");
        }

        if (TextUtils.isEmpty(fidStr)) {
            UrlSchemeProxy.showPost(context).jumpTo(true).circle_id(circleId).circleTitle(name).go();
        } else {//跳转发帖url
            String isSort = param.getString("isSort");
            String sortId = param.getString("sortId");
            if ("1".equals(isSort) && TextUtils.isEmpty(sortId)) {
                UrlSchemeProxy.threadSort(context).jumpTo(true).fid(fidStr).circleId(circleId).go();
            } else {
                UrlSchemeProxy.threadPost(context).jumpTo(true).circleId(circleId).fid(fidStr).name(name).go();
            }

        }
    }


    private static void toActivityOrFragment(String appUrl, Bundle param, Context context, String realUrl) {
        // An activity mapped to the path wins over a fragment mapping, and it receives every query
        // value as an intent extra. If neither mapping exists, nothing opens.
        Class activity = UrlSchemeProxy.urlToActivity(appUrl);
        if (activity != null) {
            Intent it = new Intent(context, activity);
            if (param != null) {
                it.putExtras(param);
            }
            context.startActivity(it);
            return;
        }


        Class fragment = UrlSchemeProxy.urlToFragment(appUrl);
        if (fragment != null) {
            Intent it = new Intent(context, FragmentDisplayActivity.class);
            // A fragment gets no extras; FragmentDisplayActivity receives the rebuilt link, query
            // string included.
            it.putExtra("url", buildLink(realUrl, param));
            context.startActivity(it);
            return;
        }
    }

    /**
     * Values are appended without re-encoding and every pair ends in '&': "x" with a=1 gives
     * "x?a=1&", and with no values gives "x?".
     */
    private static String buildLink(String realUrl, Bundle param) {
        String url = realUrl + "?";
        for (String key : param.keySet()) {
            url += key + "=" + param.getString(key) + "&";
        }

        return url;
    }


    /**
     * Unlike toUrl, this does no decoding or login check. A link off the app's scheme becomes a
     * WebFragment loading the whole url, query included.
     */
    public static Fragment urlToFragment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (url.startsWith("magapp://")) {
            url = url.replace("magapp://", appcode + "://");
        }

        String realUrl = StringUtils.substringBefore(url, "?");
        Bundle param = getParamMap(url);
        if (realUrl.startsWith(appcode + "://")) {//本地功能链接
            String appUrl = realUrl.replace(appcode + "://", "");
            // Returns null when the local path has no fragment mapping.
            return urlToFragment(appUrl, param);
        } else {
            WebFragment webFragment = new WebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            webFragment.setArguments(bundle);
            return webFragment;
        }
    }

    private static Fragment urlToFragment(String appUrl, Bundle param) {
        Class fragment = UrlSchemeProxy.urlToFragment(appUrl);
        if (fragment == null) {
            return null;
        }
        Fragment fragmentObj = null;
        try {
            // Needs a public no-argument constructor; if creating it fails, the trace is printed
            // and null is returned.
            fragmentObj = (Fragment) fragment.newInstance();
            fragmentObj.setArguments(param);
        } catch (InstantiationException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        }
        return fragmentObj;
    }


    public static Bundle getParamMap(String url) {
        Bundle map = new Bundle();
        // A url without '?' gives an empty string here, so the Bundle comes back empty.
        String allParamStr = StringUtils.substringAfter(url, "?");
        String[] params = allParamStr.split("&");
        for (int i = 0; i < params.length; i++) {
            String param = params[i];
            if (TextUtils.isEmpty(param)) {
                continue;
            }

            // Only the first '=' splits, so "a=b=c" maps a to "b=c". A pair with no '=' is
            // dropped, and a repeated key keeps its last value.
            String[] keyValue = param.split("=", 2);
            if (keyValue != null && keyValue.length > 1) {
                map.putString(keyValue[0], keyValue[1]);
            }

        }
        return map;
    }

}
