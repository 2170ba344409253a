package net.duohuo.magappx;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.umeng.message.PushAgent;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.ioc.IocContainer;
import net.duohuo.core.util.BeanUtil;
import net.duohuo.magappx.main.login.model.UserPreference;

import static org.robolectric.Shadows.shadowOf;

/**
 * 任务测试的基类: 应用按清单启动(MajiaApplication), 服务端替身装测试的数据, 像应用那样打开链接, 等网络结果
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    /** 种子里可用单引号 */
    protected static void seed(String json) {
        TestServer.seed(json.replace('\'', '"'));
    }

    /** 登录状态: userJson 为 UserPreference 的字段(user_id, name, token ...) */
    protected static UserPreference login(String userJson) {
        UserPreference user = Ioc.get(UserPreference.class);
        BeanUtil.copyBeanWithOutNull(user, JSON.parseObject(userJson.replace('\'', '"'), UserPreference.class));
        user.commit();
        return user;
    }

    /** 从一个已启动的界面经应用自己的路由(UrlScheme → UrlSchemeProxy)打开链接, 建出被启动的界面 */
    protected static <T extends Activity> T open(String link) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlScheme.toUrl(from, link);
        return started(from);
    }

    /** 像 Android 那样启动应用: 启动页(link 为推送带来的链接) → 首页 */
    protected static <T extends Activity> T startApp(String link) {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        if (link != null) launch.putExtra("link", link);
        return started(open(launch));
    }

    /** from 启动的下一个界面, 建出并显示 */
    protected static <T extends Activity> T started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        return open(next);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(c, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** 主线程执行到空(时钟前进一帧, 让布局/列表刷新) */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** 网络结果在工作线程取得、主线程交付: 空转主线程直到条件成立(最多 10 秒) */
    protected static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; ; ) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    /** 界面上看得见的文字, 一行一个 */
    protected static String text(Activity activity) {
        return String.join("\n", texts(activity.getWindow().getDecorView()));
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** 静态的状态 Robolectric 在测试之间不清: Ioc 和推送替身的单例, ButterKnife 防连点的开关(重开它的 post 随主线程队列丢了) */
    @BeforeClass
    public static void resetIoc() throws Exception {
        Field instances = IocContainer.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<?, ?>) instances.get(IocContainer.getShare())).clear();
        Field push = PushAgent.class.getDeclaredField("instance");
        push.setAccessible(true);
        push.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    @After
    public void reset() throws Exception {
        resetIoc();
    }
}
