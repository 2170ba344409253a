/*
 * Type annotation carrying an Activity's route name as its single value.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Activity的路由名, 见UrlSchemeProxy
 */
@Target(ElementType.TYPE)
public @interface SchemeName {
    String value();
}
