/*
 * Converts millisecond timestamps to dates and describes a date as the time elapsed since it, in
 * coarse Chinese wording.
 */
package cn.selsafen.celldataking.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * All three units are in milliseconds, to match System.currentTimeMillis().
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    /**
     * How long ago a date was: 刚刚, N分钟前, N小时前, N天前, then the date itself.
     */
    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return "";
        }
        // A date in the future gives a negative diff, which is below MINUTE and so reads "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division rounds down, so 90 minutes, 5,400,000 ms, reaches the next branch
            // and gives 5,400,000 / HOUR = "1小时前".
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        // From 30 days on, the plain date; a new formatter per call because SimpleDateFormat isn't
        // thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
