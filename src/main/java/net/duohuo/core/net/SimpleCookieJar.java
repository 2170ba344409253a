/*
 * A cookie store that keeps an in-memory map and a SharedPreferences file in step. On first use,
 * the map is filled from the stored entries. Each saved cookie is written to both the map and the
 * file. Loads are served from the map, filtered by expiry and URL match. The methods are
 * synchronized on the jar, so OkHttp threads and callers see one consistent map.
 */
package net.duohuo.core.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.core.ioc.Ioc;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 保存cookie(存到SharedPreferences, 重启后仍在), 可同步给WebView
 */
public class SimpleCookieJar implements CookieJar {

    /**
     * Null until first use. Keys are name@domain+path, so a newer cookie with the same name,
     * domain and path replaces the older one.
     */
    private Map<String, Cookie> cookies;

    private SharedPreferences preferences() {
        return Ioc.getApplicationContext().getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    private static String urlOf(Cookie cookie) {
        return (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
    }

    private synchronized Map<String, Cookie> cookies() {
        if (cookies == null) {
            cookies = new LinkedHashMap<String, Cookie>();
            for (Map.Entry<String, ?> entry : preferences().getAll().entrySet()) {
                // Each stored value has the form "url<tab>cookie". Splitting into at most two
                // parts keeps everything after the first tab as the cookie text.
                String[] urlAndCookie = String.valueOf(entry.getValue()).split("\t", 2);
                HttpUrl url = HttpUrl.parse(urlAndCookie[0]);
                // Entries with a bad URL, no tab or an unparsable cookie are skipped without an
                // error.
                Cookie cookie = url == null || urlAndCookie.length < 2 ? null : Cookie.parse(url, urlAndCookie[1]);
                if (cookie != null) {
                    cookies.put(entry.getKey(), cookie);
                }
            }
        }
        return cookies;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = preferences().edit();
        for (Cookie cookie : list) {
            String key = cookie.name() + "@" + cookie.domain() + cookie.path();
            cookies().put(key, cookie);
            editor.putString(key, urlOf(cookie) + "\t" + cookie);
        }
        // apply writes asynchronously. The map is already updated, so later loads see the change
        // at once.
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> list = new ArrayList<Cookie>();
        for (Cookie cookie : cookies().values()) {
            // Expired cookies are filtered out here but are never removed from storage.
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                list.add(cookie);
            }
        }
        return list;
    }

    public synchronized void clearCookie() {
        cookies().clear();
        preferences().edit().clear().apply();
    }

    /**
     * 把保存的cookie写入WebView的CookieManager
     */
    public synchronized void synCookieToWebView() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Accepting cookies is enabled before each stored cookie is set under its rebuilt URL.
        // flush then persists them.
        cookieManager.setAcceptCookie(true);
        for (Cookie cookie : cookies().values()) {
            cookieManager.setCookie(urlOf(cookie), cookie.toString());
        }
        cookieManager.flush();
    }
}
