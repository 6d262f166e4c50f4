package util;

import android.util.Log;

/**
 * Debug log of the app under one call.
 */
public class AppLogger {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
