package util;

/**
 * Labels of the screening choices. TIME_SCOPES holds the 21 half-hour service slots of a day, index
 * for index with the codes AM1..AM8 and PM1..PM13 the server knows; SCOPE_RANGES holds the radius
 * labels, whose leading number is read as kilometres.
 */
public class TimeScopeConstants {
    public static final String[] TIME_SCOPES = {
            "08:00-08:30", "08:30-09:00", "09:00-09:30", "09:30-10:00",
            "10:00-10:30", "10:30-11:00", "11:00-11:30", "11:30-12:00",
            "12:00-12:30", "12:30-13:00", "13:00-13:30", "13:30-14:00",
            "14:00-14:30", "14:30-15:00", "15:00-15:30", "15:30-16:00",
            "16:00-16:30", "16:30-17:00", "17:00-17:30", "17:30-18:00",
            "18:00-18:30"};

    public static final String[] SCOPE_RANGES = {"1公里", "3公里", "5公里", "10公里"};
}
