/*
 * Copies instance fields from one object into another by reflection, walking up from the source's
 * class to just below Object. Only fields declared in classes that the target is also an instance
 * of are copied.
 */
package net.duohuo.core.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 对象字段复制(同类或子类对象之间)
 */
public class BeanUtil {

    public static void copyBean(Object to, Object from) {
        // Nulls are copied as well, so a null field in from clears that field in to.
        copy(to, from, true);
    }

    /**
     * 只复制from中不为null的字段
     */
    public static void copyBeanWithOutNull(Object to, Object from) {
        copy(to, from, false);
    }

    private static void copy(Object to, Object from, boolean withNull) {
        for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            // Example: from is a B extending A and to is an A. B's own fields are skipped because
            // to is not a B, then A's fields are copied.
            if (!c.isInstance(to)) {
                continue;
            }
            for (Field field : c.getDeclaredFields()) {
                // Static and final fields are skipped, so class-level values and final state in
                // the target are never written.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(from);
                    if (value != null || withNull) {
                        field.set(to, value);
                    }
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
