/*
 * Base class for Robolectric job tests. Tests seed the server stub, optionally write a login into
 * UserPreference, then open screens through the app's own router or its launcher intent. Every
 * screen built through open(Intent) is kept in opened, so back can pause and resume it and reset
 * can destroy it. idle, waitFor and settle drive the paused main looper while OkHttp calls finish
 * on worker threads; seed must come before opening, because screens send their requests during
 * setup. Static state that Robolectric keeps between tests is cleared before each class and after
 * each test.
 */
package net.duohuo.magappx;

import android.app.Activity;
import android.content.Intent;
import android.net.InetAddresses;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import net.duohuo.core.ioc.Instance;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.util.BeanUtil;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * 任务测试的基类: 应用按清单启动(MajiaApplication), 服务端替身装测试的数据, 像应用那样打开链接, 等网络结果
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** 种子里可用单引号 */
    protected static void seed(String json) {
        // Every single quote becomes a double quote, so seeds cannot carry a literal apostrophe.
        // Java's \' inside a value turns into the JSON escape \", e.g. CONFIG's country_code
        // becomes the string [{"country":"中国","code":"86"}].
        TestServer.seed(json.replace('\'', '"'));
    }

    /** 登录状态: userJson 为 UserPreference 的字段(user_id, name, token ...) */
    protected static UserPreference login(String userJson) {
        // Copies only the non-null fields onto the Ioc-held preference, so fields absent from
        // userJson keep their earlier values; commit persists them.
        UserPreference user = Ioc.get(UserPreference.class);
        BeanUtil.copyBeanWithOutNull(user, JSON.parseObject(userJson.replace('\'', '"'), UserPreference.class));
        user.commit();
        return user;
    }

    /** 从一个已启动的界面经应用自己的路由(UrlScheme → UrlSchemeProxy)打开链接, 建出被启动的界面 */
    protected static <T extends Activity> T open(String link) {
        // A bare, already set-up Activity serves as the origin so its shadow records whatever the
        // router starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlScheme.toUrl(from, link);
        return started(from);
    }

    /** 像 Android 那样启动应用: 启动页(link 为推送带来的链接) → 首页 */
    protected static <T extends Activity> T startApp(String link) {
        // The manifest's launcher intent; the optional "link" extra mirrors what a tapped push
        // carries.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (link != null) launch.putExtra("link", link);
        // open(launch) builds the launcher screen, and started builds the screen it forwards to,
        // normally the tab home.
        return started(open(launch));
    }

    /** from 启动的下一个界面, 建出并显示 */
    protected static <T extends Activity> T started(Activity from) {
        // getNextStartedActivity consumes the intent, so a second call returns the following one
        // or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        return open(next);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            // The class comes from the intent's component; setup takes the screen to resumed and
            // visible, and the controller is kept for back and reset.
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
            opened.add(c);
            // Runs work the screen posted during setup before the caller inspects it.
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** 此后应用发出的每个请求的完整地址(协议、主机、路径和查询), 按发出的顺序 */
    protected static List<String> urlsSent() {
        // Copy-on-write because the interceptor adds from OkHttp worker threads while the test
        // reads on the main thread.
        final List<String> urls = new CopyOnWriteArrayList<String>();
        final OkHttpClient client = Ioc.get(OkHttpClient.class);
        // Rebinds the Ioc OkHttpClient singleton to a copy of the current client plus a recording
        // interceptor, so only requests made through the client fetched from Ioc after this call
        // are listed.
        Ioc.build(context -> client.newBuilder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).build()).to(OkHttpClient.class).scope(Instance.InstanceScope.SCOPE_SINGLETON);
        return urls;
    }

    /** 从上面的界面回到 a(a 先 pause 再 resume) */
    protected static void back(Activity a) {
        // Matches by identity, so only the controller that built a is paused and resumed.
        for (ActivityController<?> c : opened) {
            if (c.get() == a) c.pause().resume();
        }
        idle();
    }

    /** 主线程执行到空(时钟前进一帧, 让布局/列表刷新) */
    protected static void idle() {
        // Advances the paused main looper's clock by 20 ms and runs every task due by then; tasks
        // posted further ahead stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** 网络结果在工作线程取得、主线程交付: 空转主线程直到条件成立(最多 60 秒) */
    protected static void waitFor(BooleanSupplier condition) {
        // Each round pumps the main looper, checks the condition, then sleeps 20 ms of real time
        // so worker threads can deliver; after 60 s it fails.
        for (long end = System.currentTimeMillis() + 60000; ; ) {
            idle();
            if (condition.getAsBoolean()) {
                // Settling after success lets other requests sent alongside the awaited one land
                // before the test asserts.
                settle();
                return;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            LockSupport.parkNanos(20000000);
        }
    }

    /** 等同时发出的请求都有了回答(一个界面常发几个请求, 先到的不代表都到了), 再把交付的结果跑完 */
    private static void settle() {
        OkHttpClient client = Ioc.get(OkHttpClient.class);
        // Waits at most 10 s for OkHttp's running calls to reach zero; a timeout is not an error,
        // and the final idle still delivers what has arrived.
        for (long end = System.currentTimeMillis() + 10000; client.dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
            LockSupport.parkNanos(5000000);
        }
        idle();
    }

    /** 界面上看得见的文字, 一行一个 */
    protected static String text(Activity activity) {
        // Starts at the decor view, so dialogs or popups in other windows are not included.
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        // A hidden view drops its whole subtree; otherwise non-empty TextView text is collected
        // depth-first, so lines follow view order.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** 静态的状态 Robolectric 在测试之间不清: Ioc 和推送替身的单例, ButterKnife 防连点的开关(重开它的 post 随主线程队列丢了),
     * 应用每次启动套上一层的 CrashHandler; 测试设过的定位回到默认 */
    @BeforeClass
    public static void resetStatics() throws Exception {
        ((Map<?, ?>) field(IocContainer.class, "instances").get(IocContainer.getShare())).clear();
        field(PushAgent.class, "instance").set(null, null);
        field(DebouncingOnClickListener.class, "enabled").set(null, true);
        Thread.setDefaultUncaughtExceptionHandler(null);
        System.clearProperty("baidu.location");
        // 分享、登录、支付替身的回答只由测试自己设置, 不带到下一个测试
        ((Set<?>) field(ShareAction.class, "succeeding").get(null)).clear();
        ((Map<?, ?>) field(UMShareAPI.class, "authResults").get(null)).clear();
        PayTask.setResultStatus("4000");
    }

    /**
     * Filled by open(Intent) and emptied only in reset, so it holds every screen of the current
     * test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /** 等请求答完, 测试开过的界面都关掉(如私信页每 5 秒的定时刷新): 迟到的结果不落进下一个测试 */
    @After
    public void reset() throws Exception {
        // Lets in-flight answers land first, so their callbacks run on screens that still exist.
        settle();
        for (ActivityController<?> c : opened) {
            try {
                // A screen the test already destroyed throws here; the exception is swallowed so
                // the remaining screens are still destroyed.
                c.destroy();
            } catch (RuntimeException e) {
                // 测试里已关掉的
            }
        }
        opened.clear();
        AlichatHelper.imCore = null; // 登录 IM 时建的 core(类要主线程的 Looper, 不在 resetStatics 里碰)
        // The same clearing also runs once before each class through @BeforeClass.
        resetStatics();
    }

    /**
     * getDeclaredField sees only fields declared on c itself, not inherited ones; the field is
     * made accessible so private fields can be read and written.
     */
    protected static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Robolectric 的 InetAddresses.isNumericAddress 对能解析的主机名也答 true(设备上只认数字地址),
     * OSS SDK 因此把端点当 IP、给出空的 Host 头而失败: 这里按设备的规则答
     */
    @Implements(InetAddresses.class)
    public static class NumericAddress {
        /**
         * Registered as a Robolectric shadow method for InetAddresses.isNumericAddress.
         */
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+|\\[?[0-9a-fA-F:.]*:[0-9a-fA-F:.]*]?");
        }
    }
}
