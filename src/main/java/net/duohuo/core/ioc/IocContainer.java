/*
 * A process-wide map from class to binding, shared through getShare. A lookup first uses an
 * explicit binding. Otherwise it tries a system service for android.* classes. Failing that, it
 * auto-binds a concrete class as a singleton, and an unbound interface or abstract class yields
 * null.
 */
package net.duohuo.core.ioc;

import android.content.Context;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象容器: 绑定的优先, 其次系统服务, 否则用无参构造新建一个并作为单例保存
 */
public class IocContainer {

    private static final IocContainer share = new IocContainer();

    private final Map<Class<?>, Instance> instances = new HashMap<Class<?>, Instance>();

    public static IocContainer getShare() {
        return share;
    }

    synchronized void put(Class<?> key, Instance instance) {
        instances.put(key, instance);
    }

    public <T> T get(Class<T> clazz) {
        Context context = Ioc.getApplicationContext();
        Instance instance;
        synchronized (this) {
            instance = instances.get(clazz);
            if (instance == null) {
                // Example: NotificationManager is fetched with getSystemService. These services
                // are returned directly and not cached in the map.
                if (context != null && clazz.getName().startsWith("android.")) {
                    T service = context.getSystemService(clazz);
                    if (service != null) {
                        return service;
                    }
                }
                // Because of this rule, optional hooks such as NetInterceptor resolve to null when
                // nothing is bound.
                if (clazz.isInterface() || Modifier.isAbstract(clazz.getModifiers())) {
                    return null;
                }
                // Cached, so later lookups of the same class return the same object.
                instance = new Instance(clazz).scope(Instance.InstanceScope.SCOPE_SINGLETON);
                instances.put(clazz, instance);
            }
        }
        // Creation runs outside the container lock and under the binding's own lock, so a
        // constructor can itself call Ioc.get.
        return (T) instance.get(context);
    }
}
