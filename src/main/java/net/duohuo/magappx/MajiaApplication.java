/*
 * Sets up the app's shared services in onCreate each time the process starts. It starts the IM,
 * map, push, share and analytics SDKs and installs a crash handler. It also installs the fastjson
 * TypeBean deserializer before DataViewType.init, then binds Ioc singletons: dialog, cookie jar,
 * request interceptor, a resource-selected file uploader, an OkHttpClient on the default trust
 * store, and the local database. Order matters: Ioc.initApplication precedes every binding, the
 * cookie jar is bound before the OkHttpClient builder reads it, Fresco is set up after that
 * client, and the user cache is loaded before the IM core reads the saved user id.
 */
package net.duohuo.magappx;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.wxlib.util.SysUtil;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.youzan.sdk.YouzanSDK;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import net.duohuo.core.Const;
import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.dataview.TypeBeanDeserializer;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.fresco.BitmapMemoryCacheParamsSupplier;
import net.duohuo.core.ioc.ActivityManager;
import net.duohuo.core.ioc.Instance;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.NetInterceptor;
import net.duohuo.core.net.SimpleCookieJar;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.comp.RemindComp;
import net.duohuo.magappx.common.net.RequestInterceptor;
import net.duohuo.magappx.common.service.file.FileUploader;
import net.duohuo.magappx.common.service.file.OssUploader;
import net.duohuo.magappx.common.service.file.QiNiuUploader;
import net.duohuo.magappx.common.util.AppPreference;
import net.duohuo.magappx.common.util.CacheUtils;
import net.duohuo.magappx.common.util.StatisticsReport;
import net.duohuo.magappx.common.view.dialog.MagDialog;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * Extends MultiDexApplication so code split across several dex files can load on older Android
 * versions.
 */
public class MajiaApplication extends MultiDexApplication {
    //内部磁盘目录文件夹，建议设置为内部磁盘目录的名字
    private static final String IMAGE_PIPELINE_CACHE_DIR = "image_cache";
    /**
     * Second cache directory, for small images, kept beside the main one under the app cache dir.
     */
    private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "image_small_cache";
    /**
     * 10 × ByteConstants.MB, i.e. 10 × 1,048,576 = 10,485,760 bytes; the low-disk-space cap below
     * is half of that.
     */
    private static final int MAX_DISK_SMALL_CACHE_SIZE = 10 * ByteConstants.MB;
    private static final int MAX_DISK_SMALL_ONLOWDISKSPACE_CACHE_SIZE = 5 * ByteConstants.MB;

    @Override
    public void onCreate() {
        super.onCreate();

        //关于阿里百川IMSDK，凡是使用到OpenIM相关功能的应用都需要配置Appkey ,而该配置
        // 需要并且只需要配置在主进程下的Application类中。
        //因此，在这里加一个判断，如果当前运行的进程是主进程时才会初始化阿里百川OpenIMSDK
        initIM();


        // Set after initIM, so an exception thrown there still goes to whatever default handler
        // was in place before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        /**
         * 在使用SDK各组间之前初始化context信息，传入ApplicationContext
         */
        SDKInitializer.initialize(getApplicationContext());


        // Push registration is wrapped so any exception from the push SDK is swallowed and startup
        // continues without push.
        try {
            PushAgent mPushAgent = PushAgent.getInstance(this);
            mPushAgent.register(new IUmengRegisterCallback() {
              @Override
              public void onSuccess(String s) {
                // The device token lands in a static field of StatisticsReport; until this
                // callback fires, that field keeps its previous value.
                StatisticsReport.deviceToken = s;
              }
              @Override
              public void onFailure(String s, String s1) {
              }
            });
            //注册推送服务，每次调用register方法都会回调该接口
            //使用完全自定义消息来开启消息通知和提醒
            mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        }catch (Exception e){

        }

        // Turns off the share SDK's debug mode for this build.
        Config.DEBUG = false;

        // Runs before DataViewType.init and before any parsing, so fastjson passes every TypeBean
        // value to TypeBeanDeserializer.
        ParserConfig.getGlobalInstance().putDeserializer(TypeBean.class, new TypeBeanDeserializer());
        DataViewType.init();

        // Comes before every bind, build and get call in this method.
        Ioc.initApplication(this);
        Ioc.bind(MagDialog.class).to(IDialog.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
        Ioc.bind(SimpleCookieJar.class).to(CookieJar.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
        Ioc.bind(RequestInterceptor.class).to(NetInterceptor.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);

        // Exactly "qiniu" in file_upload_type selects QiNiuUploader; any other value binds
        // OssUploader, so exactly one uploader backs FileUploader.
        if("qiniu".equals(getResources().getString(R.string.file_upload_type))){
            Ioc.bind(QiNiuUploader.class).to(FileUploader.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
        }else {
            Ioc.bind(OssUploader.class).to(FileUploader.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
        }

        // Binds a builder, not a finished client; the CookieJar binding above must already exist
        // because the builder fetches it with Ioc.get.
        Ioc.build(new Instance.BeanBuilder() {
            @Override
            public Object builder(Context context) {
                CookieJar cookieJar = Ioc.get(CookieJar.class);
                OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .cookieJar(cookieJar);
                // If no default X509 trust manager or socket factory can be created, both come
                // back null. The client then keeps OkHttp's standard TLS setup instead of the
                // Tls12SocketFactory wrapper.
                X509TrustManager trustManager = createTrustManager();
                SSLSocketFactory sslSocketFactory = createSSLSocketFactory(trustManager);
                if (trustManager != null && sslSocketFactory != null) {
                    builder.sslSocketFactory(sslSocketFactory, trustManager);
                }
                return builder.build();
            }
        }).to(OkHttpClient.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);

        // Must follow the OkHttpClient binding because initFresco asks Ioc for that client to
        // fetch images.
        initFresco();

        Ioc.build(new Instance.BeanBuilder() {
            @Override
            public Object builder(Context context) {
                DhDB dhDB = new DhDB();
                dhDB.init(getResources().getString(R.string.app_code), 2);
                return dhDB;
            }
        }).to(DhDB.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);


        // Share platform keys come from string resources; Weibo also takes a fixed redirect URL as
        // its third argument.
        PlatformConfig.setWeixin(getResources().getString(R.string.wx_appid), getResources().getString(R.string.wx_secret));
        PlatformConfig.setSinaWeibo(
                getResources().getString(R.string.sina_appid),
                getResources().getString(R.string.sina_secret),
                "http://www.baidu.com");
        PlatformConfig.setQQZone(getResources().getString(R.string.qq_appid), getResources().getString(R.string.qq_secret));

        UMShareAPI.get(this);

        // Lifecycle callbacks let the manager see every activity. On each return to the foreground
        // it fires "refresh_msg_count" on the event bus; going to the background does nothing.
        final ActivityManager activityManager = Ioc.get(ActivityManager.class);
        registerActivityLifecycleCallbacks(activityManager.getActivityLifecycleCallbacks());
        activityManager.setForeBackCallback(new ActivityManager.ForeBackCallback() {
            @Override
            public void changeToForeground() {
                Ioc.get(EventBus.class).fireEvent("refresh_msg_count");
            }

            @Override
            public void changeToBackground() {

            }
        });

        activityManager.setIndexActivity(IndexTabActivity.class);

        //登录之前加载cache信息
        Ioc.get(UserPreference.class).load();
        // IM 的 core 在启动时就建好(已存的用户, 未登录时为空), 登录聊天前读它的界面(设置)也能用
        int savedUser = Ioc.get(UserPreference.class).getUserId();
        // Needs UserPreference.load above to have run. Example: app_code "abc" and saved id 42
        // give the IM user "abc42"; an id of 0 or less passes an empty user instead.
        AlichatHelper.getInstance().initImCore(savedUser > 0 ? getString(R.string.app_code) + savedUser : "", getString(R.string.im_appkey));
        Ioc.get(AppPreference.class).load();

        Const.net_error_try = true;

        // Alarm setup runs on its own thread so onCreate doesn't wait for it, and it uses the
        // application context held by Ioc.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RemindComp.addAlarms(Ioc.getApplicationContext());
            }
        }).start();

        // Analytics starts with the um_appkey resource and the literal channel "Channel ID" in the
        // normal scenario type.
        MobclickAgent.startWithConfigure(new  MobclickAgent.UMAnalyticsConfig(this ,getResources().getString(R.string.um_appkey),"Channel ID", MobclickAgent.EScenarioType.E_UM_NORMAL));

        // True only when both the Youzan client id and secret resources are non-empty. The flag is
        // cached under youzanConfigKey either way, and the SDK starts only when it is true.
        boolean youzanConfigOk = !TextUtils.isEmpty(getResources().getString(R.string.youzanClientId)) && !TextUtils.isEmpty(getResources().getString(R.string.youzanClientSecret));
        CacheUtils.putBoolean(this, CacheUtils.youzanConfigKey,youzanConfigOk);

        if (youzanConfigOk){
            YouzanSDK.init(this,getResources().getString(R.string.youzanClientId));
        }
    }

    /**
     * Builds a main disk cache at Fresco's default size and a small-image cache capped at 10 MB,
     * or 5 MB on low disk space, both under the app cache dir. It then initializes Fresco with the
     * shared OkHttpClient, ARGB_8888 bitmaps and downsampling turned on.
     */
    private void initFresco(){
        //读取缓存路径
        File fileCacheDir = getApplicationContext().getCacheDir();
        // 配置主磁盘缓存
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(this).setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR).setBaseDirectoryPath(fileCacheDir).build();
        // 配置小磁盘缓存(做缩略图和磁盘空间不足的时候做Fall Back处理)
        DiskCacheConfig smallDiskCacheConfig = DiskCacheConfig.newBuilder(this).setBaseDirectoryPath(fileCacheDir).setBaseDirectoryName
                (IMAGE_PIPELINE_SMALL_CACHE_DIR).setMaxCacheSize(MAX_DISK_SMALL_CACHE_SIZE).setMaxCacheSizeOnLowDiskSpace
                (MAX_DISK_SMALL_ONLOWDISKSPACE_CACHE_SIZE).build();

        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(this, Ioc.get(OkHttpClient.class))
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .setProgressiveJpegConfig(new ProgressiveJpegConfig() {
            // After scan i the next scan decoded is i + 2, so after scan 3 the pipeline skips to
            // scan 5.
            @Override
            public int getNextScanNumberToDecode(int i) {
                return i + 2;
            }

            @Override
            public QualityInfo getQualityInfo(int i) {
                // Scans numbered 5 and up count as good enough; no scan is marked full quality,
                // since the last argument is false.
                boolean isGoodEnough = (i >= 5);
                return ImmutableQualityInfo.of(i, isGoodEnough, false);
            }
        })
                .setDownsampleEnabled(true)
                .setBitmapMemoryCacheParamsSupplier(new BitmapMemoryCacheParamsSupplier())
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .setSmallImageDiskCacheConfig(smallDiskCacheConfig).build();
        //初始化Fresco
        Fresco.initialize(this, config);
    }

    // 系统默认的证书校验
    private static X509TrustManager createTrustManager() {
        // A null KeyStore makes the factory load the platform's default CA certificates. The first
        // X509TrustManager found is returned, and any exception or no match gives null.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns null when trustManager is null or TLS setup throws; otherwise the context's socket
     * factory is wrapped in Tls12SocketFactory. The null key-manager argument means no client
     * certificate is offered.
     */
    private static SSLSocketFactory createSSLSocketFactory(X509TrustManager trustManager) {
        SSLSocketFactory ssfFactory = null;
        if (trustManager == null) {
            return null;
        }

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            ssfFactory = new Tls12SocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
        }

        return ssfFactory;
    }

    /**
     * YWAPI.init runs only outside the TCMS service process; inside it, IM setup is skipped.
     */
    public void initIM(){
        if (!mustRunFirstInsideApplicationOnCreate()) {
            YWAPI.init(this, getResources().getString(R.string.im_appkey));
        }
    }

    //百川移动IM：凡是使用到OpenIM相关功能的应用都需要配置Appkey ,而该配置需要并且只需要配置在主进程下的Application类中。
    private boolean mustRunFirstInsideApplicationOnCreate() {
        // SysUtil is given the application before the process check, which needs it.
        SysUtil.setApplication(this);
        if (SysUtil.isTCMSServiceProcess(this)) {
            return true;
        }
        return false;
    }
}
