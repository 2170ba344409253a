/*
 * Embeds a WebView that loads the url argument. JavaScript is enabled and the app's user agent
 * suffix is appended. Links that do not start with http are routed to in-app screens through
 * UrlScheme instead of being loaded.
 */
package net.duohuo.magappx.common.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.duohuo.magappx.API;
import net.duohuo.magappx.UrlScheme;

/**
 * 内嵌网页，参数 url
 */
public class WebFragment extends Fragment {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // Appends the app's agent string to the WebView default, separated by a space, so the
        // pages can tell they are inside the app.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + API.getUserAgent(""));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 非网页链接(应用内链接)交给 UrlScheme
                if (url.startsWith("http")) {
                    // Returning false lets the WebView load the page itself; this covers https as
                    // well, since it also starts with http.
                    return false;
                }
                UrlScheme.toUrl(getActivity(), url);
                return true;
            }
        });
        // Requires arguments holding a url string; getArguments() is null when no arguments were
        // set.
        webView.loadUrl(getArguments().getString("url"));
        return webView;
    }
}
