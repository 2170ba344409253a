/*
 * Marks a method that ProxyTool registers as an EventBus listener.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法 public boolean m(Event) 注册为EventBus中name事件的监听
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnEvent {
    /**
     * Event name; together with the instance tag it keys the listener.
     */
    String name();
}
