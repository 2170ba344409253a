/*
 * Type annotation carrying a Fragment's route name as its single value.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Fragment的路由名, 见UrlSchemeProxy
 */
@Target(ElementType.TYPE)
public @interface FragmentSchemeName {
    String value();
}
