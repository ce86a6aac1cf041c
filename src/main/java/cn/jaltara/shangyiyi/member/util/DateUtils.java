package cn.jaltara.shangyiyi.member.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's timestamps (seconds since the epoch, as text) for display. Text that is not
 * a number is returned unchanged.
 */
public class DateUtils {

    /** Date only, e.g. 2018-05-20. */
    public static String time(String seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /** Date and time, e.g. 2018-05-20 14:30. */
    public static String timet(String seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** Short date, e.g. 05-20 14:30. */
    public static String timesTwo(String seconds) {
        return format(seconds, "MM-dd HH:mm");
    }

    private static String format(String seconds, String pattern) {
        if (seconds == null) {
            return "";
        }
        try {
            long s = Long.parseLong(seconds.trim());
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(s * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }
}
