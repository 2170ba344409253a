/*
 * Runs the settings screen: it shows the current avatar, the app version and a combined cache
 * size, and offers entries to clear the cache, log out and open related screens. onCreate sets the
 * layout, takes the chat SDK's cache service, fills the body and registers three EventBus
 * listeners. Those listeners are keyed by the class's simple name and either close the screen or
 * refresh the avatar; onDestroy unregisters them with the same keys. The size shown is the chat
 * cache, reported asynchronously, plus Fresco's main disk cache, in megabytes. Logout fires a
 * local event, posts a server logout that clears cookies on success, and finishes.
 */
package net.duohuo.magappx.main.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.utils.IYWCacheService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;

import java.text.DecimalFormat;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;
import net.duohuo.core.util.FileUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;

import okhttp3.CookieJar;

@SchemeName("setting")
public class SettingActivity extends MagBaseActivity {

    @BindView(R.id.cache_size)
    TextView cacheSizeV;

    @BindView(R.id.clear_cache)
    @ClickAlpha
    View clearCacheV;

    @BindView(R.id.avatar_layout)
    View avatarLayoutV;

    /**
     * Set by SettingActivity$$Proxy.inject; holds the avatar URL that is read and written here.
     */
    @Inject
    UserPreference preference;

    @BindView(R.id.login_out)
    @ClickAlpha
    View view;

    @Inject
    EventBus bus;

    @Inject
    DhDB db;

    /**
     * Taken from the chat core in onCreate; setDataBody and clearCacheClick both need it to be set
     * first.
     */
    IYWCacheService mCacheService;

    @BindView(R.id.head)
    @ClickAlpha
    FrescoImageView headV;

    @BindView(R.id.version)
    TextView versionV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Has to come before setDataBody, which calls getCacheSize on this service.
        mCacheService = AlichatHelper.getInstance().getImCore().getCacheService();
        setDataNavi();
        setDataBody();
        // If the version lookup failed, getVersion returns "" and the parentheses are shown empty.
        versionV.setText("关于" + " (" + getVersion() + ")");
        // The listener key is the simple class name, which onDestroy reuses to unregister.
        bus.registerListener("change_pwd", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return super.doInUI(event);
            }
        });

        bus.registerListener("switchAcccount", getClass().getSimpleName(),
                new OnEventListener() {
                    @Override
                    public boolean doInUI(Event event) {
                        // switchAcccount carries the new head URL as its first parameter; it is
                        // saved to preference before setDataBody reloads the avatar from there.
                        String head = (String) event.getParams()[0];
                        preference.setHead(head);
                        setDataBody();
                        return super.doInUI(event);
                    }
                });
        bus.registerListener("addAccount", getClass().getSimpleName(),
                new OnEventListener() {
                    @Override
                    public boolean doInUI(Event event) {
                        // addAccount carries the head URL at index 1, unlike switchAcccount, so
                        // each index has to match whatever fires that event.
                        String head = (String) event.getParams()[1];
                        preference.setHead(head);

                        setDataBody();
                        return super.doInUI(event);
                    }
                });

    }

    /**
     * Returns the versionName from PackageManager, or "" if the lookup throws.
     */
    private String getVersion() {
        String version = "";
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            version = info.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    private void setDataNavi() {
        setTitle("设置");
    }

    /**
     * Reloads the avatar and starts an asynchronous cache size query; the size label changes only
     * later, in cacheSize, when the callback arrives.
     */
    private void setDataBody() {
        headV.loadView(preference.getHead(), R.drawable.default_avatar, true);
        avatarLayoutV.setVisibility(View.VISIBLE);

        mCacheService.getCacheSize(new IWxCallback() {
            @Override
            public void onSuccess(Object... args) {
                if (args != null && args.length > 0) {
                    // Converts bytes to megabytes, for example 3145728 / 1024 / 1024 = 3.0; the
                    // first argument is cast to Double.
                    double cache = ((Double) args[0]) / 1024d / 1024d;
                    cacheSize((float) cache);
                }
            }

            @Override
            public void onError(int i, String s) {
                // On error the chat cache counts as 0, so only the Fresco disk size is shown.
                cacheSize(0f);
            }

            @Override
            public void onProgress(int i) {

            }
        });


    }

    /**
     * Last formatted size text; only cacheSize writes it.
     */
    private String filesize;

    /**
     * Adds the chat cache in megabytes to Fresco's main file cache size; if Fresco reports a
     * negative size, the update is skipped and the label keeps its old text.
     */
    private void cacheSize(float cache) {
        long size = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
        if (size >= 0) {
            // For example, cache 1.5 with size 2097152 bytes gives 1.5 + 2.0 = 3.5, which is shown
            // as "3.5M".
            float num = cache + (float) size / 1024f / 1024f;
            try {
                DecimalFormat df = new DecimalFormat("0.0");//格式化小数，不足的补0
                filesize = df.format(num);//返回的是String类型
                // DecimalFormat renders small negative values as "-0.0"; this shows "0.0" instead.
                if (filesize.equals("-0.0")) {
                    filesize = "0.0";
                }
                cacheSizeV.setText(filesize + "M");
            } catch (Exception e) {
            }
        }
    }

    @OnClick(R.id.clear_cache)
    public void clearCacheClick(View view) {
        // Nothing is cleared unless the positive button is chosen.
        Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "你确定删除缓存文件吗？", new DialogCallBack() {
            @Override
            public void onClick(int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // The callbacks of this call do nothing, so the label reset below does not
                    // wait for the chat cache to finish clearing.
                    mCacheService.clearCache(new IWxCallback() {
                        @Override
                        public void onSuccess(Object... objects) {

                        }

                        @Override
                        public void onError(int i, String s) {

                        }

                        @Override
                        public void onProgress(int i) {

                        }
                    });
                    // Runs the deletions off the UI thread; doInUI then resets the label and shows
                    // a toast.
                    ThreadWorker.execute(new Task(SettingActivity.this.getActivity()) {

                        @Override
                        public void doInBackground() {
                            super.doInBackground();
                            // Clears Fresco's memory and disk caches, deletes two video folders
                            // and empties the red_packet_ticket preferences; an exception skips
                            // whichever of these steps come after it.
                            try {
                                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                                imagePipeline.clearCaches();
                                FileUtil.deleteDir(FileUtil.getDirVideo("/.MagVideo/"));
                                FileUtil.deleteDir(FileUtil.getDirVideo("/.video/"));
                                SharedPreferences statePreferences = Ioc.getApplicationContext().getSharedPreferences("red_packet_ticket", Context.MODE_PRIVATE);
                                statePreferences.edit().clear().apply();
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void doInUI(Object result, Integer what) {
                            // The label is set to "0.0M" directly instead of asking for the sizes
                            // again.
                            cacheSizeV.setText("0.0M");
                            showToast("清除成功!");
                        }
                    });
                }
            }
        });
    }

    @OnClick(R.id.avatar_layout)
    public void avatarLayoutClick() {
        UrlSchemeProxy.accountManage(this).go();
    }

    @OnClick(R.id.login_out)
    public void loginOutClick() {
        Ioc.get(IDialog.class).showDialog(getActivity(), "提示", "确定退出吗?", new DialogCallBack() {
            @Override
            public void onClick(int id) {
                // The order is: fire loginOut locally, start the server logout, call
                // UserApi.logout, then close; the network result is handled in its own callback.
                if (id == DialogInterface.BUTTON_POSITIVE) {
                    Ioc.get(EventBus.class).fireEvent("loginOut");
                    toNetLogOut();
                    new UserApi(getActivity()).logout();
                    finish();
                }
            }
        });
    }

    private void toNetLogOut() {
        // Progress display is turned off for this request.
        Net net = Net.url("http://app.example/mag/user/v1/User/logout");
        net.showProgress(false);
        net.post(new net.duohuo.core.net.Task<Result>() {
            @Override
            public void onResult(Result result) {
                // Cookies are cleared and sign_out is fired only when the server reports success;
                // the cast assumes the Ioc CookieJar is a SimpleCookieJar.
                if (result.success()) {
                    SimpleCookieJar cookieJar = (SimpleCookieJar) Ioc.get(CookieJar.class);
                    cookieJar.clearCookie();
                    Ioc.get(EventBus.class).fireEvent("sign_out");
                }
            }
        });
    }

    @OnClick(R.id.about_layout)
    public void aboutLayoutClick() {
        UrlScheme.toUrl(this, "http://app.example/mag/user/v1/user/about");
    }

    @OnClick(R.id.cooperation_layout)
    public void cooperationLayoutClick() {
        UrlScheme.toUrl(this, "http://app.example/mag/user/v1/user/business");
    }

    @OnClick(R.id.privacy_settinglayout)
    public void privacySettingLayoutClick(View view) {
        UrlSchemeProxy.privacySetting(this).go();
    }

    @OnClick(R.id.account_securitylayout)
    public void accountSecurityLayoutClick(View view) {
        UrlSchemeProxy.accountSecurity(this).go();
    }

    @OnClick(R.id.info_alertlayout)
    public void infoAlertLayoutClick(View view) {
        UrlSchemeProxy.infoNotification(this).go();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same event names and the same simple-class-name key that onCreate
        // used.
        if (bus != null) {
            bus.unregisterListener("change_pwd", getClass().getSimpleName());
            bus.unregisterListener("switchAcccount", getClass().getSimpleName());
            bus.unregisterListener("addAccount", getClass().getSimpleName());
        }
    }

}
