/*
 * One binding in the container. It creates objects either by calling the implementation's no-arg
 * constructor reflectively or by calling a builder. When the scope is singleton, it caches the
 * first object.
 */
package net.duohuo.core.ioc;

import android.content.Context;

import java.lang.reflect.Constructor;

/**
 * 一个绑定: 由实现类或builder产生对象, 用to注册到接口/类上
 */
public class Instance {

    public interface BeanBuilder {
        Object builder(Context context);
    }

    public enum InstanceScope {
        /**
         * 全局一个对象
         */
        SCOPE_SINGLETON,
        /**
         * 每次get都新建
         */
        SCOPE_PROTOTYPE
    }

    private Class<?> impl;
    private BeanBuilder builder;
    /**
     * Prototype is the default, so a bound object is rebuilt on every get unless scope is called.
     */
    private InstanceScope scope = InstanceScope.SCOPE_PROTOTYPE;
    /**
     * Set only in singleton scope. Once it is non-null, every later get returns it.
     */
    private Object bean;

    Instance(Class<?> impl) {
        this.impl = impl;
    }

    Instance(BeanBuilder builder) {
        this.builder = builder;
    }

    /**
     * Registers this binding in the shared container. A later registration for the same key
     * replaces it. One binding registered under several keys shares its singleton.
     */
    public Instance to(Class<?> key) {
        IocContainer.getShare().put(key, this);
        return this;
    }

    public Instance scope(InstanceScope scope) {
        this.scope = scope;
        return this;
    }

    /**
     * Synchronized, so a singleton is built at most once even with concurrent callers.
     */
    synchronized Object get(Context context) {
        if (bean != null) {
            return bean;
        }
        Object o;
        if (builder != null) {
            o = builder.builder(context);
        } else {
            try {
                // Requires a no-arg constructor, which may be private because accessibility is
                // forced.
                Constructor<?> constructor = impl.getDeclaredConstructor();
                constructor.setAccessible(true);
                o = constructor.newInstance();
            } catch (Exception e) {
                // A construction failure surfaces as an unchecked exception that carries the class
                // name.
                throw new RuntimeException("can not create " + impl.getName(), e);
            }
        }
        if (scope == InstanceScope.SCOPE_SINGLETON) {
            bean = o;
        }
        return o;
    }
}
