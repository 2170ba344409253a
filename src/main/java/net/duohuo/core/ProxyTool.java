/*
 * Injects annotated fields and event handlers into an object, preferring a class named after the
 * target's class plus "$$Proxy" and otherwise doing the same work by reflection. proxyOf loads and
 * caches that proxy per class, so the lookup happens once per class. inject fills @Inject,
 * @ClickAlpha and @Extra fields and registers each @OnEvent method with the EventBus under a tag
 * unique to the instance. unInjectEvent removes those listeners using the same tag, so it must be
 * called on the same object that was injected.
 */
package net.duohuo.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.OnEvent;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.StrUtil;

/**
 * 注入 @Extra @Inject @ClickAlpha @OnEvent: 有生成的 X$$Proxy 就用它, 没有就按同样的规则反射处理
 */
public class ProxyTool {

    /**
     * Cache from target class to its proxy; a null value records that no proxy class exists.
     * Guarded by its own monitor in proxyOf.
     */
    private static final Map<Class, IProxy> proxies = new HashMap<Class, IProxy>();

    private static IProxy proxyOf(Class clazz) {
        synchronized (proxies) {
            if (!proxies.containsKey(clazz)) {
                IProxy proxy = null;
                try {
                    // Any failure, whether the class is missing or cannot be instantiated, leaves
                    // proxy null, which sends callers down the reflection path.
                    proxy = (IProxy) Class.forName(clazz.getName() + "$$Proxy").newInstance();
                } catch (Exception e) {
                    // 没有生成的代理, 走反射
                }
                // Null is stored too, so containsKey prevents repeated Class.forName attempts for
                // classes without a proxy.
                proxies.put(clazz, proxy);
            }
            return proxies.get(clazz);
        }
    }

    /**
     * 在ButterKnife绑定之后调用
     */
    public static void inject(Object target) {
        // A target that is itself a Context serves as its own context; anything else gets the
        // application context.
        Context context = target instanceof Context ? (Context) target : Ioc.getApplicationContext();
        IProxy proxy = proxyOf(target.getClass());
        if (proxy != null) {
            proxy.inject(context, target);
            proxy.injectEvent(target);
            return;
        }
        // Stops at framework classes so their members are not scanned; for MyActivity extends
        // BaseActivity extends an android.app class, only MyActivity and BaseActivity are visited.
        for (Class c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    injectField(context, target, field);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnEvent onEvent = method.getAnnotation(OnEvent.class);
                if (onEvent == null) {
                    continue;
                }
                final Object that = target;
                method.setAccessible(true);
                // The tag combines class name and identity hash, so two instances of one class
                // keep separate listeners, while injecting the same instance again replaces its
                // listener rather than adding a second.
                Ioc.get(EventBus.class).registerListener(onEvent.name(), tag(target), new OnEventListener() {
                    @Override
                    public boolean doInUI(Event event) {
                        try {
                            // The method receives the Event, and its boolean result tells the bus
                            // whether the event was consumed.
                            return (Boolean) method.invoke(that, event);
                        } catch (Exception e) {
                            // Reflection errors and exceptions thrown by the handler surface as
                            // unchecked exceptions on the main thread.
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }
    }

    /**
     * 在页面销毁时调用, 注销 @OnEvent 的监听
     */
    public static void unInjectEvent(Object target) {
        IProxy proxy = proxyOf(target.getClass());
        if (proxy != null) {
            proxy.unInjectEvent(target);
            return;
        }
        // Walks the same class chain as inject and unregisters by event name and the same instance
        // tag.
        for (Class c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                OnEvent onEvent = method.getAnnotation(OnEvent.class);
                if (onEvent != null) {
                    Ioc.get(EventBus.class).unregisterListener(onEvent.name(), tag(target));
                }
            }
        }
    }

    private static String tag(Object target) {
        // Uses the identity hash rather than hashCode, so an overridden equals or hashCode on the
        // target cannot make two instances share a tag.
        return target.getClass().getName() + "@" + System.identityHashCode(target);
    }

    /**
     * At most one annotation is honoured per field, checked in the order Inject, ClickAlpha,
     * Extra.
     */
    private static void injectField(Context context, Object target, Field field) throws IllegalAccessException {
        if (field.isAnnotationPresent(Inject.class)) {
            field.setAccessible(true);
            field.set(target, Ioc.get(context, field.getType()));
        } else if (field.isAnnotationPresent(ClickAlpha.class)) {
            field.setAccessible(true);
            // The field must already hold a View when this runs.
            IUtil.touchAlpha((View) field.get(target));
        } else if (field.isAnnotationPresent(Extra.class) && target instanceof Activity) {
            Extra extra = field.getAnnotation(Extra.class);
            String key = TextUtils.isEmpty(extra.name()) ? field.getName() : extra.name();
            Intent intent = ((Activity) target).getIntent();
            // Tries the key as written first, then its StrUtil.camel2Underline form only when the
            // intent has no extra under the first key; values are always read as String.
            String value = intent.hasExtra(key) ? intent.getStringExtra(key) : intent.getStringExtra(StrUtil.camel2Underline(key));
            // An empty or missing value is replaced by def only when def is non-empty, so the
            // field can still end up null or empty.
            if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(extra.def())) {
                value = extra.def();
            }
            field.setAccessible(true);
            field.set(target, value);
        }
    }
}
