/*
 * Schedules a daily repeating alarm per circle and turns each firing into a notification that
 * opens ClockinActivity. addAlarms uses each circle id, parsed to an int, as the alarm id. That
 * same number is also the PendingIntent request code and the notification id, so addAlarm,
 * cancelAlarm and AlarmReceiver all meet on it. addAlarms rebuilds the schedule from the local
 * ClockRemindBean rows whose remind column is 1.
 */
package net.duohuo.magappx.circle.clockin.comp;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Calendar;
import java.util.List;

import net.duohuo.core.db.DhDB;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.AppUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.clockin.ClockinActivity;
import net.duohuo.magappx.circle.clockin.model.ClockRemindBean;

/**
 * 圈子每日打卡提醒：每个圈子一个闹钟（id 为圈子 id），到点发通知，点开进入该圈子的打卡页
 */
public class RemindComp {

    public static void addAlarm(Context context, Calendar time, int alarmId, Bundle extras) {
        // A time that has already passed today moves to tomorrow, so the first alarm does not fire
        // at once. For example, at 20:00 a reminder set for 08:00 first rings at 08:00 the next
        // day.
        if (time.getTimeInMillis() < System.currentTimeMillis()) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent it = new Intent(context, AlarmReceiver.class);
        it.putExtras(extras);
        it.putExtra("alarmId", alarmId);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT in pending means a second call with the same id replaces the earlier
        // alarm and its extras instead of adding another.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pending(context, alarmId, it));
    }

    public static void cancelAlarm(Context context, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Extras are not needed here: PendingIntent matching ignores them and compares the request
        // code and the receiver target, so this finds the alarm that addAlarm set.
        alarmManager.cancel(pending(context, alarmId, new Intent(context, AlarmReceiver.class)));
    }

    /**
     * 启动时重新设置所有开启的提醒
     */
    public static void addAlarms(Context context) {
        List<ClockRemindBean> reminds = Ioc.get(DhDB.class).queryList(ClockRemindBean.class, "remind = ?", 1);
        for (int i = 0; reminds != null && i < reminds.size(); i++) {
            ClockRemindBean remind = reminds.get(i);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, remind.hour);
            calendar.set(Calendar.MINUTE, remind.minute);
            // Seconds and milliseconds are zeroed so the alarm fires exactly on the minute.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            Bundle bundle = new Bundle();
            bundle.putString("circleId", remind.circleId);
            addAlarm(context, calendar, Integer.parseInt(remind.circleId), bundle);
        }
    }

    private static PendingIntent pending(Context context, int alarmId, Intent it) {
        return PendingIntent.getBroadcast(context, alarmId, it, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extras, circleId plus alarmId, are handed to ClockinActivity. A missing alarmId
            // yields notification id 0.
            Bundle extras = intent.getExtras();
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(intent.getIntExtra("alarmId", 0),
                    AppUtil.notify(context, R.drawable.ic_launcher, "打卡提醒", "今天还没有打卡哦", ClockinActivity.class, extras));
        }
    }
}
