/*
 * Checks runtime permissions through ContextCompat with the application context and reports true
 * when any listed permission is denied.
 */
package net.duohuo.magappx.chat.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限检查
 */
public class PermissionsChecker {

    private final Context context;

    public PermissionsChecker(Context context) {
        // Keeps the application context rather than the caller's, so no Activity is held.
        this.context = context.getApplicationContext();
    }

    /**
     * 有任一权限未授予时返回 true
     */
    public boolean judgePermissions(String... permissions) {
        for (String permission : permissions) {
            // Returns at the first denied permission; with no arguments the loop is skipped and
            // the result is false.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
