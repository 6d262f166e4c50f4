/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp, read in the default time zone, into a relative label.
 * It does this by bucketing the whole seconds between that time and now. A month counts as 30 days
 * and a year as 360. A string that cannot be parsed counts as epoch 0, so it gets a large
 * years-ago label.
 */
package app.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgoFormatter {
    public static String formatTimeAgo(String time) {
        long thisTime = new Date().getTime() / 1000;
        // Example: 90 minutes ago gives diff 5400. That passes the 3600 cutoff, so the result is
        // 5400 / 3600 = 1 hour. A time in the future gives a negative diff and lands in the first
        // bucket.
        long diff = thisTime - (parseTime(time) / 1000);

        if (diff < 60) {
            return "刚刚";
        } else if (diff < 30 * 60) {
            return (diff / 60) + "分钟前";
        } else if (diff < 60 * 60) {
            return "半小时前";
        } else if (diff < 24 * 60  * 60) { // 1天前
            return (diff / (60 * 60)) + "小时前";
        } else if (diff < 24 * 60 * 60 * 15) { // 15天前
            return (diff / (60 * 60 * 24)) + "天前";
        } else if (diff < 24 * 60 * 60 * 30) { // 半个月
            return "半个月前";
        } else if (diff < 24 * 60 * 60 * 30 * 6) { // 半年
            // Example: 100 days is 8640000 s, and 8640000 / 2592000 = 3 months.
            return (diff / (60 * 60 * 24 * 30)) + "月前";
        } else if (diff < 24 * 60 * 60 * 30 * 12) { // 1年前
            return "半年前";
        } else if (diff  >= 24 * 60 * 60 * 30 * 12) { // 1年前
            return (diff / (60 * 60 * 24 * 30 * 12)) + "年前";
        }

        return "";
    }

    private static Long parseTime(String sTime) {
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long time;

        try {
            time = sd.parse(sTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // Falls back to 0 ms, the epoch.
            time = 0L;
        }

        return time;
    }
}
