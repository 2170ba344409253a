/*
 * Serves as the bridge object a web page calls into: the @JavascriptInterface methods store a
 * title, share info and page config, or they open sharing, the comment bar and picture upload.
 * Native code sends events the other way with jsCallBack. The stored values mtitle, share and
 * configJo stay until clearShareInfo resets them. Calls that touch views are posted with
 * runOnUiThread, because JavaScript interface calls arrive on a WebView background thread. Methods
 * that need the web view return early unless the activity is a BaseWebActivity.
 */
package net.duohuo.magappx.common.web;

import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.common.comp.share.SharePopWindow;

/**
 * 网页与原生的桥(网页里的 MagAndroidClient)。网页设置标题、分享和配置，调起分享、评论栏、传图；
 * 原生用 jsCallBack 把事件交给网页的 MagAndroidClientCallBack(event, data)
 */
public class WebObj {

    MagBaseActivity activity;

    /**
     * 网页设置的标题，为空时用页面标题
     */
    public String mtitle;

    /**
     * Share info supplied by the page; while it is null, share() builds one from the activity
     * title and the current URL.
     */
    Share share;

    /**
     * Raw page config object; it stays null until setConfig is called or after clearShareInfo.
     */
    JSONObject configJo;

    public WebObj(MagBaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Drops everything an earlier page set, so the title, share info and config from setTitle,
     * setShareInfo and setConfig no longer apply.
     */
    public void clearShareInfo() {
        mtitle = null;
        share = null;
        configJo = null;
    }

    public JSONObject getConfigJo() {
        return configJo;
    }

    /**
     * data 为字符串、JSON 对象或 null; JSON 对象以其文本的字符串交给网页
     */
    public void jsCallBack(String event, Object data) {
        // Only a BaseWebActivity has a webView, so events on other activities are dropped.
        if (!(activity instanceof BaseWebActivity)) {
            return;
        }
        // JSON 数据以脚本字符串交给网页(评论栏的内容已为此转义过一层)
        String arg = data == null ? "null" : data instanceof String ? JSON.toJSONString(data) : "'" + data + "'";
        // The page handler runs only if it is defined, because of the && guard. A String becomes a
        // JSON string literal, and any other object is wrapped in single quotes. For example, an
        // aid array ["a1"] arrives as the string '["a1"]', and null arrives as null.
        final String js = "javascript:window.MagAndroidClientCallBack&&MagAndroidClientCallBack('" + event + "'," + arg + ")";
        final BaseWebActivity web = (BaseWebActivity) activity;
        web.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the web view is already gone the script is skipped.
                if (web.webView != null) {
                    web.webView.loadUrl(js);
                }
            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        // Stored before the UI update, so readers of mtitle see the value as soon as this returns.
        mtitle = title;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setTitle(title);
            }
        });
    }

    /**
     * {title, description, pic, url}
     */
    @JavascriptInterface
    public void setShareInfo(String json) {
        // Replaces any earlier share info; fastjson maps the keys onto the fields of Share.
        share = JSON.parseObject(json, Share.class);
    }

    /**
     * 页面配置：key、shareData、cateName、toUserId、shouldmanage、managedata、circleId、contentId 等
     */
    @JavascriptInterface
    public void setConfig(String json) {
        configJo = JSON.parseObject(json);
    }

    @JavascriptInterface
    public void share(final String platforms) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Takes a local copy so the fallback Share never replaces the stored one.
                Share s = share;
                if (s == null) {
                    s = new Share();
                    s.title = activity.getTitle() == null ? "" : activity.getTitle().toString();
                    s.url = activity instanceof BaseWebActivity ? ((BaseWebActivity) activity).webView.getUrl() : null;
                }
                // Writes platforms onto the stored share object as well, when one exists, so the
                // value stays with it.
                s.platforms = platforms;
                // A CommonWebActivity shows the share through its own window; other activities get
                // a new SharePopWindow.
                if (activity instanceof CommonWebActivity) {
                    ((CommonWebActivity) activity).showWindow(s);
                } else {
                    SharePopWindow window = new SharePopWindow(activity, true);
                    window.setShare(s);
                    window.show(activity);
                }
            }
        });
    }

    /**
     * 显示底部评论栏并按 json 设置：hint、bottomHint、showPage、showApplaud、showShare、currentPage、totalPage、applaud
     */
    @JavascriptInterface
    public void commentBar(final String json) {
        // Only a BaseWebActivity has a comment bar.
        if (!(activity instanceof BaseWebActivity)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each key is applied only when present; settings not named in the JSON stay as
                // they were.
                JSONObject jo = JSON.parseObject(json);
                CommentBar bar = ((BaseWebActivity) activity).commentBar();
                if (jo.containsKey("hint")) bar.hint(jo.getString("hint"));
                if (jo.containsKey("bottomHint")) bar.bottomHint(jo.getString("bottomHint"));
                if (jo.containsKey("showPage")) bar.showPage(jo.getBoolean("showPage"));
                if (jo.containsKey("showApplaud")) bar.showApplaud(jo.getBoolean("showApplaud"));
                if (jo.containsKey("showShare")) bar.showShare(jo.getBoolean("showShare"));
                if (jo.containsKey("totalPage")) bar.totalPage(jo.getIntValue("totalPage"));
                if (jo.containsKey("currentPage")) bar.currentPage(jo.getIntValue("currentPage"));
                if (jo.containsKey("applaud")) bar.applaud(jo.getBoolean("applaud"));
            }
        });
    }

    /**
     * 选图并上传，完成后回调事件 picUpload，数据为 aid 数组
     */
    @JavascriptInterface
    public void picUpload() {
        // Only a BaseWebActivity owns a PicUpload to start the picker and receive its result.
        if (!(activity instanceof BaseWebActivity)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((BaseWebActivity) activity).picUpload().pick();
            }
        });
    }
}
