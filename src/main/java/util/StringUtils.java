package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Small text rules the screens share: empty checks, the server's status codes, request params and
 * the app's version name.
 */
public class StringUtils {
    /**
     * The status the server answers for a request that succeeded.
     */
    public static final String SUCCESS = "A0000000";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isSuccess(String status) {
        return SUCCESS.equals(status);
    }

    /**
     * The version check counts only the success code as valid; any other status carries a message.
     */
    public static boolean isValidStatus(String status) {
        return isSuccess(status);
    }

    /**
     * A filter that was never chosen is sent as an empty param, not as "null".
     */
    public static String toParam(String s) {
        return s == null ? "" : s;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
