package net.duohuo.magappx.common.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.ioc.Instance;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magapp.WBShareActivity;
import net.duohuo.magapp.jinribeihai.wxapi.WXEntryActivity;
import net.duohuo.magapp.jinribeihai.wxapi.WXPayEntryActivity;
import net.duohuo.magappx.JobTest;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.TestServer;
import net.duohuo.magappx.common.comp.picpick.PicPickAlbumActivity;
import net.duohuo.magappx.common.pay.MagPayer;
import net.duohuo.magappx.common.pay.PayPopWindow;
import net.duohuo.magappx.common.service.ConfigService;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.service.file.QiNiuUploader;
import net.duohuo.magappx.common.view.RichContent;
import net.duohuo.magappx.find.dataview.ToolDataView;
import net.duohuo.magappx.find.model.ToolItem;
import net.duohuo.magappx.video.videoplay.VideoPicActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * 网页、上传、支付、发现、视频与微信/微博回调 (J7, J68–J70, J73, J74, J76, J77)
 */
public class WebJobsTest extends JobTest {

    static JSONObject last(String path) {
        JSONArray sent = TestServer.posted(path);
        return sent == null || sent.isEmpty() ? null : sent.getJSONObject(sent.size() - 1);
    }

    static WebView web(Activity a) {
        return a.findViewById(R.id.webView);
    }

    /** 页面脚本调用的桥(MagAndroidClient) */
    static WebObj bridge(Activity a) {
        return (WebObj) shadowOf(web(a)).getJavascriptInterface("MagAndroidClient");
    }

    static String lastJs(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /** 点开着的对话框里写着 text 的那一项(列表项, 或带点击的自身或上层), 后开的对话框先找 */
    static void click(String text) {
        java.util.List<Dialog> shown = new java.util.ArrayList<>(ShadowDialog.getShownDialogs());
        java.util.Collections.reverse(shown);
        for (Dialog d : shown) {
            if (d.isShowing() && click(d.getWindow().getDecorView(), text)) {
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog item " + text);
    }

    static boolean click(View v, String text) {
        if (v instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) return list.performItemClick(list.getChildAt(i), i, i);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return v.isClickable() && texts(v).contains(text) && v.performClick();
    }

    static File image(int w, int h) throws Exception {
        File f = File.createTempFile("pic", ".png");
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    // J7 门户网页: 登录后从路由打开, 正文由替身按 html_response_json 给出, UA 带令牌; 页面配置收藏后从"更多"收藏
    @Test
    public void webPage() {
        login("{'user_id':5,'name':'me','token':'tk5'}");
        seed("{'/mag/user/v1/user/about':{'data':'<p>about us</p>'},'/mag/user/v1/User/isCollect':{'data':{'is_collect':0}}}");
        CommonWebActivity a = open("http://m.portal.example/mag/user/v1/user/about");
        waitFor(() -> shadowOf(web(a)).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>about us</p>", shadowOf(web(a)).getLastLoadDataWithBaseURL().data);
        assertEquals("1", last("/mag/user/v1/user/about").getString("html_response_json"));
        assertEquals("2E8BE6", last("/mag/user/v1/user/about").getString("themecolor"));
        String ua = web(a).getSettings().getUserAgentString();
        assertTrue(ua, ua.contains(" MAGAPPX|") && ua.split("\\|")[3].equals("localnews") && ua.endsWith("|tk5"));
        bridge(a).setConfig("{'key':'web_9','cateName':'关于','toUserId':'3','shareData':{'title':'About','picurl':'http://p/a.jpg'}}".replace('\'', '"'));
        a.findViewById(R.id.navi_action).performClick();
        assertEquals("javascript:window.MagAndroidClient.share('ALL');", lastJs(a));
        bridge(a).share("ALL");
        idle();
        waitFor(() -> last("/mag/user/v1/User/isCollect") != null);
        click("收藏");
        waitFor(() -> last("/mag/user/v1/User/userCollectAdd") != null);
        JSONObject c = last("/mag/user/v1/User/userCollectAdd");
        assertEquals("web_9", c.getString("key"));
        assertEquals("About", c.getString("title"));
        assertEquals("http://m.portal.example/mag/user/v1/user/about", c.getString("link"));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    // J68 网页选图上传(OSS 经替身): 两张图各 PUT 一次, 登记 uploadOssPic, aid 数组交回页面
    @Test
    public void ossUpload() throws Exception {
        seed("{'/core/attachment/Attachment/getOssStsInfo':{'data':{'AccessKeyId':'k','AccessKeySecret':'s','SecurityToken':'t','bucket':'bkt',"
                + "'host':'http://apps.portal.example','callbackUrl':'http://apps.portal.example/cb','callbackBody':'key=${object}'}},"
                + "'/core/attachment/attachment/uploadOssPic':{'data':'41'}}");
        CommonWebActivity a = open("http://apps.example/page.html");
        bridge(a).picUpload();
        idle();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PicPickAlbumActivity.class.getName(), pick.getComponent().getClassName());
        JSONArray paths = new JSONArray();
        paths.add(image(3, 2).getAbsolutePath());
        paths.add(image(5, 4).getAbsolutePath());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", paths.toJSONString()));
        waitFor(() -> lastJs(a).contains("'picUpload'"));
        assertTrue(lastJs(a), lastJs(a).endsWith("'picUpload','[\"41\",\"41\"]')"));
        JSONArray sent = TestServer.posted("/core/attachment/attachment/uploadOssPic");
        assertEquals(2, sent.size());
        assertTrue(sent.getJSONObject(0).getString("key").matches("pic/\\d{8}/\\d+_\\d+\\.jpg"));
        java.util.Set<String> sizes = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) sizes.add(sent.getJSONObject(i).getString("width") + "x" + sent.getJSONObject(i).getString("height"));
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("3x2", "5x4")), sizes);
    }

    // J68 上传规则: 视频先传文件再传缩略图, 登记 uploadOssVideo 得 video_aid/pic_aid; 登记失败的图回调 failed, 页面拿到空数组
    @Test
    public void uploadRules() throws Exception {
        seed("{'/core/attachment/Attachment/getOssStsInfo':{'data':{'AccessKeyId':'k','AccessKeySecret':'s','SecurityToken':'t','bucket':'bkt',"
                + "'host':'http://apps.portal.example','callbackUrl':'http://apps.portal.example/cb','callbackBody':'key=${object}'}},"
                + "'/core/attachment/Attachment/uploadOssVideo':{'video_aid':'71','pic_aid':'72'},"
                + "'/core/attachment/attachment/uploadOssPic':{'success':false}}");
        RichContent.Pic video = new RichContent.Pic();
        video.isPic = false;
        video.videoFile = image(2, 2);
        video.thumbFile = image(8, 6);
        boolean[] done = {false};
        video.setMediaUploadCallback(new RichContent.Pic.MediaUploadCallback() {
            @Override
            public void sucess(RichContent.Pic pic) {
                done[0] = true;
            }

            @Override
            public void failed(RichContent.Pic pic) {
                throw new AssertionError("failed");
            }
        });
        Ioc.get(FileUploader.class).uploadPic(video);
        waitFor(() -> done[0]);
        assertEquals("71/72", video.videoAid + "/" + video.thumbAid);
        JSONObject sent = last("/core/attachment/Attachment/uploadOssVideo");
        assertTrue(sent.getString("video_key").matches("video/\\d{8}/\\d+_\\d+\\.mp4") && sent.getString("pic_key").startsWith("oss_"));
        assertEquals("8x6", sent.getString("pic_width") + "x" + sent.getString("pic_height"));

        CommonWebActivity a = open("http://apps.example/page.html");
        bridge(a).picUpload();
        idle();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("result", "[\"" + image(3, 3).getAbsolutePath() + "\"]"));
        waitFor(() -> lastJs(a).contains("'picUpload'"));
        assertTrue(lastJs(a), lastJs(a).endsWith("'picUpload','[]')"));
    }

    // J69 七牛上传: 应用设置 file_upload_type=qiniu 时绑定的 QiNiuUploader; qi_niu_upload_url 为空走自动区域,
    // 区域查询(uc.qbox.me)由替身答它自己的数字地址(七牛的 DNS 不查数字地址), 上传与登记都留在本机
    @Test
    public void qiniuUpload() throws Exception {
        Ioc.bind(QiNiuUploader.class).to(FileUploader.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
        seed(("{'/core/attachment/attachment/getQiNiuToken':{'data':'ak:sig:eyJzY29wZSI6ImJrdCIsImRlYWRsaW5lIjo0MTAyNDQ0ODAwfQ=='},"
                + "'/v1/query':{'http':{'up':['http://IP','http://IP','-H up.qiniu.com http://IP']},'https':{'up':['https://IP']}},"
                + "'/core/attachment/attachment/uploadQiNiuPicNew':{'data':{'aid':'52'}}}").replace("IP", System.getProperty("stub.ip", "127.0.0.1")));
        CommonWebActivity a = open("http://apps.example/page.html");
        bridge(a).picUpload();
        idle();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", "[\"" + image(6, 4).getAbsolutePath() + "\"]"));
        waitFor(() -> lastJs(a).contains("'picUpload'"));
        assertTrue(lastJs(a), lastJs(a).endsWith("'picUpload','[\"52\"]')"));
        JSONObject sent = last("/core/attachment/attachment/uploadQiNiuPicNew");
        assertEquals("6x4", sent.getString("width") + "x" + sent.getString("height"));
        assertEquals("bkt", last("/v1/query").getString("bucket"));
        assertEquals("ak:sig:eyJzY29wZSI6ImJrdCIsImRlYWRsaW5lIjo0MTAyNDQ0ODAwfQ==", last("/").getString("token"));
    }

    // J7 评论栏: 页面设置的提示与页码上屏; 点评论(已登录)打开快速评论, 发送的内容经转义交回页面, 页面解析后与输入相同; 点赞、选页交给页面
    @Test
    public void webCommentBar() {
        login("{'user_id':5,'name':'me','token':'tk5'}");
        CommonWebActivity a = open("http://apps.example/thread.html");
        bridge(a).commentBar("{'hint':'回复楼主','bottomHint':'说两句','showPage':true,'totalPage':5,'currentPage':2}".replace('\'', '"'));
        idle();
        assertTrue(text(a).contains("说两句") && text(a).contains("2/5"));
        a.findViewById(R.id.comment).performClick();
        Activity post = started(a);
        assertEquals("回复楼主", ((android.widget.EditText) post.findViewById(R.id.comment_content)).getHint().toString());
        ((android.widget.EditText) post.findViewById(R.id.comment_content)).setText("he said \"hi\"\n");
        post.findViewById(R.id.comment_send).performClick();
        idle();
        String js = lastJs(a);
        String prefix = "MagAndroidClientCallBack('commentBar','";
        assertTrue(js, js.contains(prefix) && js.endsWith("')"));
        // 页面收到的是脚本字符串字面量, 去掉一层转义后按 JSON 解析
        String literal = js.substring(js.indexOf(prefix) + prefix.length(), js.length() - 2).replace("\\\\", "\u0000").replace("\\\"", "\"").replace("\u0000", "\\");
        assertEquals("he said \"hi\"", com.alibaba.fastjson.JSON.parseObject(literal).getString("content"));
        a.findViewById(R.id.applauds_icon).performClick();
        idle();
        assertTrue(lastJs(a).contains("'applaud'"));
        a.findViewById(R.id.page).performClick();
        idle();
        click("第4页");
        assertTrue(text(a).contains("4/5"));
        assertTrue(lastJs(a), lastJs(a).endsWith("('pageSelect',\"{\\\"page\\\":\\\"4\\\"}\")"));
    }

    // J7 举报: 未登录先去登录; 登录后页面没有配置类型时按网页(type web, id 为网址)举报所选原因
    @Test
    public void webReport() {
        CommonWebActivity out = open("http://apps.example/news.html");
        bridge(out).share("ALL");
        idle();
        click("举报");
        assertEquals("net.duohuo.magappx.main.login.LoginActivity", shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        login("{'user_id':5,'name':'me','token':'tk5'}");
        seed("{}");
        CommonWebActivity a = open("http://apps.example/news.html");
        bridge(a).share("ALL");
        idle();
        click("举报");
        click("色情低俗");
        waitFor(() -> last("/mag/user/v1/User/userReport") != null);
        JSONObject r = last("/mag/user/v1/User/userReport");
        assertEquals("web", r.getString("type"));
        assertEquals("http://apps.example/news.html", r.getString("id"));
        assertEquals("色情低俗", r.getString("reason"));
    }

    // J7 分享(分享替身): 平台不可用时提示分享失败; 测试设了微博分享成功后, 页面收到 shareSuccess
    @Test
    public void webShare() {
        CommonWebActivity a = open("http://apps.example/news.html");
        bridge(a).setShareInfo("{'title':'新闻','description':'d','pic':'http://apps.example/p.jpg','url':'http://apps.example/news.html'}".replace('\'', '"'));
        bridge(a).share("ALL");
        idle();
        click("微信");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        ShareAction.setShareResult(SHARE_MEDIA.SINA);
        bridge(a).share("ALL");
        idle();
        click("微博");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lastJs(a), lastJs(a).endsWith("('shareSuccess',\"" + SHARE_MEDIA.SINA + "\")"));
    }

    // J7 网页里的 <input type=file>: 选"从手机相册选择"后选中的图交给页面; 取消时交回空
    @Test
    public void webFileInput() {
        CommonWebActivity a = open("http://apps.example/form.html");
        Uri[][] got = new Uri[1][];
        boolean[] answered = {false};
        android.webkit.ValueCallback<Uri[]> cb = v -> { got[0] = v; answered[0] = true; };
        shadowOf(web(a)).getWebChromeClient().onShowFileChooser(web(a), cb, null);
        idle();
        click("从手机相册选择");
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, got[0]);
        answered[0] = false;
        shadowOf(web(a)).getWebChromeClient().onShowFileChooser(web(a), cb, null);
        idle();
        for (Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        assertTrue(answered[0] && got[0] == null);
    }

    // J7 身份规则: 合作域名先取 getUnionToken 放进 UA; 未登录时别的主机 UA 不带令牌、网址不加 themecolor
    @Test
    public void webIdentityRules() {
        SiteConfig config = Ioc.get(SiteConfig.class);
        config.domainCooperation = java.util.Arrays.asList("http://coop.example");
        CommonWebActivity out = Robolectric.buildActivity(CommonWebActivity.class,
                new Intent().putExtra("url", "http://coop.example/a.html")).create().get();
        assertEquals(7, web(out).getSettings().getUserAgentString().split("\\|").length);
        assertEquals("http://coop.example/a.html", lastJs(out));
        login("{'user_id':5,'name':'me','token':'tk5'}");
        seed("{'/mag/cloud/cloud/getUnionToken':{'data':'union77'}}");
        CommonWebActivity a = open("http://coop.example/a.html");
        waitFor(() -> lastJs(a).startsWith("http://coop.example/a.html?themecolor="));
        assertTrue(web(a).getSettings().getUserAgentString().endsWith("|union77"));
    }

    // J7 页内链接: 应用链接走路由, seek_exp 命中时改开帖子页, 安装包交给系统浏览器, 有评论栏时别的网址开新页
    @Test
    public void webLinkRules() {
        Ioc.get(SiteConfig.class).seekExp = "bbs\\.example/t-(\\d+)";
        CommonWebActivity a = open("http://apps.example/list.html");
        android.webkit.WebViewClient client = shadowOf(web(a)).getWebViewClient();
        client.shouldOverrideUrlLoading(web(a), "localnews://userHome?userId=3");
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("userId"));
        client.shouldOverrideUrlLoading(web(a), "localnews://userHome?userId=4&from=50%");
        assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("userId"));
        client.shouldOverrideUrlLoading(web(a), "http://bbs.example/t-88.html");
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("threadViewPage?tid=88"));
        client.shouldOverrideUrlLoading(web(a), "http://apps.example/app.apk");
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://apps.example/app.apk", view.getDataString());
        client.shouldOverrideUrlLoading(web(a), "http://apps.example/next.html");
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(lastJs(a).startsWith("http://apps.example/next.html"));
        bridge(a).commentBar("{}");
        idle();
        client.shouldOverrideUrlLoading(web(a), "http://apps.example/other.html");
        assertEquals("http://apps.example/other.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    /** 记下支付结果的回调 */
    static class Paid implements MagPayer.PayCallBack {
        String result;

        @Override
        public void onSuccess() {
            result = "ok";
        }

        @Override
        public void onFail(int err_code, String err_msg) {
            result = err_code + ":" + err_msg;
        }
    }

    static PayPopWindow payWindow(Activity a, Paid paid) {
        java.util.Map<String, Object> order = new java.util.LinkedHashMap<>();
        order.put("amount", "9.9");
        order.put("type", "red_packet");
        PayPopWindow w = new PayPopWindow(a, "支付 9.9 元", order, paid);
        w.show();
        return w;
    }

    // J70 钱包支付: 先建单(参数 + pay_type), 再按返回的 order_id 钱包付款, 成功回调
    @Test
    public void payWallet() {
        login("{'user_id':5,'name':'me','token':'tk5'}");
        seed("{'/core/pay/pay/payOrder':{'data':{'order_id':'o88'}},'/core/pay/pay/walletPay':{'success':true}}");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Paid paid = new Paid();
        PayPopWindow w = payWindow(a, paid);
        assertTrue(texts(w.getWindow().getDecorView()).contains("支付 9.9 元"));
        w.findViewById(R.id.to_pay).performClick();
        waitFor(() -> paid.result != null);
        assertEquals("ok", paid.result);
        assertEquals("wallet", last("/core/pay/pay/payOrder").getString("pay_type"));
        assertEquals("9.9", last("/core/pay/pay/payOrder").getString("amount"));
        assertEquals("o88", last("/core/pay/pay/walletPay").getString("order_id"));
        assertFalse(w.isShowing());
    }

    // J70 支付的分支: 余额不足给出服务端的话; 支付宝替身答未支付(4000), 测试设了 9000 才算付了;
    // 微信替身不发请求, 结果页按微信带回的 errCode 回调
    @Test
    public void payRules() {
        seed("{'/core/pay/pay/payOrder':{'data':{'order_id':'o1','pay_data':'order=1','appid':'wxa','prepayid':'p1'}},"
                + "'/core/pay/pay/walletPay':{'success':false,'msg':'余额不足'}}");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Paid wallet = new Paid();
        payWindow(a, wallet).findViewById(R.id.to_pay).performClick();
        waitFor(() -> wallet.result != null);
        assertEquals("-1:余额不足", wallet.result);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        Paid ali = new Paid();
        PayPopWindow w = payWindow(a, ali);
        w.findViewById(R.id.alipay).performClick();
        idle();
        assertTrue(w.findViewById(R.id.alipay).isSelected() && !w.findViewById(R.id.mag_wallet).isSelected());
        w.findViewById(R.id.to_pay).performClick();
        waitFor(() -> ali.result != null);
        assertEquals("4000:Alipay is not available", ali.result);
        assertEquals("alipay", last("/core/pay/pay/payOrder").getString("pay_type"));
        PayTask.setResultStatus("9000");
        try {
            Paid ali2 = new Paid();
            MagPayer.alipay(a, "order=2", ali2);
            waitFor(() -> ali2.result != null);
            assertEquals("ok", ali2.result);
        } finally {
            PayTask.setResultStatus("4000");
        }

        Paid wx = new Paid();
        w = payWindow(a, wx);
        w.findViewById(R.id.wxpay).performClick();
        idle();
        w.findViewById(R.id.to_pay).performClick();
        PayPopWindow wxWindow = w;
        waitFor(() -> !wxWindow.isShowing());
        assertEquals("wxpay", last("/core/pay/pay/payOrder").getString("pay_type"));
        assertNull(wx.result);
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtra("errCode", -2).putExtra("errStr", "取消")).setup();
        assertEquals("-2:取消", wx.result);

        // 建单被拒: 提示服务端的话, 不付款
        seed("{'/core/pay/pay/payOrder':{'success':false,'msg':'订单已关闭'}}");
        Paid refused = new Paid();
        payWindow(a, refused).findViewById(R.id.to_pay).performClick();
        waitFor(() -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(refused.result);
        assertTrue(TestServer.posted("/core/pay/pay/walletPay").isEmpty());
    }

    // J73 发现/活动条目: 带 _type 的列表按注册的 find_item 显示(状态角标), 点条目按链接打开
    @Test
    public void findItems() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        BeanAdapter adapter = new BeanAdapter(a, "");
        adapter.addAll(TypeBean.parseList(("[{'_type':'find_item','title':'春季市集','click_show':'120','is_dated':3,'create_time_cp':'03-01',"
                + "'cover_pic_url':'http://apps.example/c.jpg','link':'localnews://userHome?userId=3'},"
                + "{'_type':'find_item','title':'冬季长跑','click_show':'8','is_dated':1,'link':'http://apps.example/act/2'}]").replace('\'', '"'), null));
        android.widget.LinearLayout list = new android.widget.LinearLayout(a);
        View first = adapter.getView(0, null, list);
        View second = adapter.getView(1, null, list);
        list.addView(first);
        list.addView(second);
        a.setContentView(list);
        assertEquals(java.util.Arrays.asList("春季市集", "120", "正在进行", "03-01"), texts(first));
        assertEquals(java.util.Arrays.asList("冬季长跑", "8", "已经结束"), texts(second));
        assertEquals(View.GONE, second.findViewById(R.id.pic).getVisibility());
        first.findViewById(R.id.find_layout).performClick();
        idle();
        assertEquals("3", shadowOf(a).getNextStartedActivity().getStringExtra("userId"));
        second.findViewById(R.id.find_layout).performClick();
        assertEquals("http://apps.example/act/2", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    // J74 工具格子: 首次取 toolsAllGet 时默认工具成为我的工具; 格子点开链接, 编辑时只切换加减
    @Test
    public void toolsGrid() {
        seed("{'/mag/config/v1/Tools/toolsAllGet':{'data':{'all':[{'items':[{'marking':'sign','title':'签到','pic':'http://apps.example/s.png','link':'localnews://userHome?userId=9','pic_id':'1'},"
                + "{'marking':'mall','title':'商城','pic':'http://apps.example/m.png','link':'http://apps.example/mall','pic_id':'2'}]}],'default':[{'marking':'sign'}]}}}");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        java.util.List<ToolItem>[] got = new java.util.List[1];
        Ioc.get(ConfigService.class).loadUserTools(new Task<java.util.List<ToolItem>>() {
            @Override
            public void onResult(java.util.List<ToolItem> result) {
                got[0] = result;
            }
        });
        waitFor(() -> got[0] != null);
        assertEquals(1, got[0].size());
        ToolItem sign = got[0].get(0);
        assertTrue(sign.isAdd);
        ToolDataView tile = new ToolDataView(a);
        ToolItem.EditState state = new ToolItem.EditState();
        tile.setState(state);
        tile.setData(sign);
        a.setContentView(tile.getRootView());
        assertEquals("签到", texts(tile.getRootView()).get(0));
        assertEquals(View.GONE, tile.getRootView().findViewById(R.id.delete_icon).getVisibility());
        tile.getRootView().performClick();
        assertEquals("9", shadowOf(a).getNextStartedActivity().getStringExtra("userId"));
        state.isEdit = true;
        tile.setData(sign);
        tile.getRootView().findViewById(R.id.delete_icon).performClick();
        idle();
        tile.getRootView().performClick();
        assertFalse(sign.isAdd);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // J76 全屏看视频: url 指向本机替身, 下载完播放, 播完重播用已下载的文件; 下载失败提示无法播放
    @Test
    public void videoPlay() {
        seed("{}");
        VideoPicActivity a = open(new Intent(RuntimeEnvironment.getApplication(), VideoPicActivity.class)
                .putExtra("url", "http://apps.example/video/v1.mp4").putExtra("urlPic", "http://apps.example/video/v1.jpg"));
        android.widget.VideoView video = (android.widget.VideoView) ((ViewGroup) a.findViewById(R.id.videoPicView)).getChildAt(0);
        waitFor(() -> shadowOf(video).getVideoPath() != null);
        assertTrue(new File(shadowOf(video).getVideoPath()).exists());
        assertEquals(1, TestServer.posted("/video/v1.mp4").size());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isPlaying());
        assertEquals(1, TestServer.posted("/video/v1.mp4").size());
        VideoPicActivity bad = open(new Intent(RuntimeEnvironment.getApplication(), VideoPicActivity.class)
                .putExtra("url", "http://" + System.getProperty("stub.ip", "127.0.0.1") + ":9/none.mp4"));
        waitFor(() -> "该视频文件暂时无法播放".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bad.isFinishing());
    }

    // J77 从微信/微博分享或登录回来: 回调页(分享替身, 没有真的分享)直接关闭
    @Test
    public void shareCallbacks() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WBShareActivity.class, new Intent()).setup().get().isFinishing());
    }
}
