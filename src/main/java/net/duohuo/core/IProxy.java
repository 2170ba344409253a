/*
 * Contract for a per-class proxy that injects fields and registers or unregisters event handlers
 * on a target.
 */
package net.duohuo.core;

import android.content.Context;

/**
 * 生成的 X$$Proxy 实现: 注入字段和事件
 */
public interface IProxy<T> {
    void inject(Context context, T target);

    void injectEvent(T target);

    void unInjectEvent(T target);
}
