package app.core;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PageSizeProvider {
    public static String format2() {
        Date date = new Date(System.currentTimeMillis());
        // Pattern is month-day then minute:second, with no hour field.
        SimpleDateFormat sdf =new SimpleDateFormat("MM-dd mm:ss");
        return "上次更新:" + sdf.format(date);
    }
}
