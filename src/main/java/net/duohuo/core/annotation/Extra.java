/*
 * Marks a String field that ProxyTool fills from the host Activity's intent extras.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 从intent中取值: 先按name(默认字段名)取, 再按下划线形式取, 为空时用def
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Extra {
    /**
     * Empty means the field name is used as the key.
     */
    String name() default "";

    String def() default "";
}
