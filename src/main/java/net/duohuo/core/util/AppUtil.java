/*
 * Device and process helpers, plus a builder for notifications that open an activity.
 */
package net.duohuo.core.util;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.List;

import net.duohuo.core.ioc.Ioc;

public class AppUtil {

    private static final String CHANNEL_ID = "default";

    public static String getDeviceId() {
        String id = Settings.Secure.getString(Ioc.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Returns an empty string instead of null.
        return id == null ? "" : id;
    }

    /**
     * 应用的进程不在前台
     */
    public static boolean isAppRunningBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    // Returns false only when this app's process is found with foreground
                    // importance. A null process list or a missing entry counts as background.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /**
     * 生成点击后打开target(带extras)的通知, 由调用方notify
     */
    public static Notification notify(Context context, int icon, String title, String content, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The current time is used as the request code, so each notification gets its own
        // PendingIntent. With FLAG_UPDATE_CURRENT, a repeated code would overwrite an earlier
        // notification's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On Android 8 and later a channel is required. Creating a channel that already exists
            // has no effect, so calling this every time is harmless.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Auto-cancel removes the notification once it is tapped.
        return builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .build();
    }
}
