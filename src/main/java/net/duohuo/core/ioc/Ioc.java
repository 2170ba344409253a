/*
 * Static entry point for object lookup and binding. It holds the application context set at
 * startup and delegates lookups to the shared container.
 */
package net.duohuo.core.ioc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 对象的获取和绑定
 */
public class Ioc {

    /**
     * Null until initApplication is called. Lookups that need a context, such as system services,
     * are skipped until then.
     */
    private static Application application;

    public static void initApplication(Application app) {
        application = app;
    }

    public static Context getApplicationContext() {
        return application;
    }

    public static Activity getCurrentActivity() {
        // Goes through the container, so it uses the same ActivityManager singleton whose
        // callbacks the app registered.
        return get(ActivityManager.class).getCurrentActivity();
    }

    public static <T> T get(Class<T> clazz) {
        return IocContainer.getShare().get(clazz);
    }

    /**
     * The context argument is ignored, and the lookup is the same as get(clazz).
     */
    public static <T> T get(Context context, Class<T> clazz) {
        return IocContainer.getShare().get(clazz);
    }

    public static Instance bind(Class<?> impl) {
        return new Instance(impl);
    }

    public static Instance build(Instance.BeanBuilder builder) {
        return new Instance(builder);
    }
}
