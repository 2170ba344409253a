/*
 * App-wide setting kept on a Preference subclass instead of per user.
 */
package net.duohuo.magappx.common.util;

import android.annotation.SuppressLint;

import net.duohuo.core.util.Preference;

/**
 * 应用级设置(与用户无关)
 */
@SuppressLint("ParcelCreator")
public class AppPreference extends Preference {

    /**
     * Whether weather push messages are on.
     */
    public boolean weatherPush;
}
