/*
 * Formats an epoch-millisecond time for chat display. A time from today shows hour and minute, one
 * from yesterday shows the same with a yesterday prefix, and an older one shows the full date and
 * time. The day is decided by comparing yyyy-MM-dd strings in the default time zone, so the time
 * of day never affects the bucket.
 */
package net.duohuo.magappx.chat.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeStampUtil {

    public static String getTime(long timeStamp) {
        Date date = new Date(timeStamp);
        String time = null;
        // isBeforetime returns 0 for today, 1 for yesterday and 2 for any other date, including
        // future dates.
        switch (isBeforetime(date)) {
            case 0:
                SimpleDateFormat toDay = new SimpleDateFormat("HH:mm");
                time = toDay.format(date);
                break;
            case 1:

                SimpleDateFormat yesterDay = new SimpleDateFormat("HH:mm");
                time = "昨天" + yesterDay.format(date);
                break;
            default:
                SimpleDateFormat oldDay = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                time = oldDay.format(date);
                break;
        }
        return time;
    }

    private static int isBeforetime(Date date) {

        if (isToday(date)) {

            return 0;

        } else if (isYesterday(date)) {

            return 1;

        }

        return 2;

    }

    /**
     * 判断日期是否是昨天
     */

    private static boolean isYesterday(Date date) {

        Calendar c = Calendar.getInstance();

        // Calendar is lenient, so subtracting a day on the first of a month rolls back into the
        // previous month.
        c.set(Calendar.DATE, c.get(Calendar.DATE) - 1);

        Date yesterday = c.getTime();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(yesterday).equals(format.format(date));

    }

    /**
     * 判断日期是否是今天
     */

    private static boolean isToday(Date date) {

        Calendar c = Calendar.getInstance();

        c.set(Calendar.DATE, c.get(Calendar.DATE));

        Date today = c.getTime();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(today).equals(format.format(date));

    }

}
