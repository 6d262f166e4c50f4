/*
 * Builds a label from the current local time in month-day hour:minute form, for example "03-07
 * 14:05".
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LastUpdateLabel {
    public static String format() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf =new SimpleDateFormat("MM-dd HH:mm");
        return "上次更新:" + sdf.format(date);
    }
}
