// Stand-in for Android's hidden com.android.internal.util.Predicate, which Fresco 1.3.0 needs and SDK 35 no longer has.
package com.android.internal.util;

public interface Predicate<T> {
	boolean apply(T t);
}
