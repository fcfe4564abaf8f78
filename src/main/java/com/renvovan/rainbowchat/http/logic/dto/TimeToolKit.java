package com.renvovan.rainbowchat.http.logic.dto;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting helpers for times that come from the server or are shown in lists.
 */
public class TimeToolKit {

    /**
     * Formats a server timestamp text ("1999-11-26 13:53:00.0", JDBC form) with the given pattern
     * in the default time zone, e.g. "yyyy-MM-dd HH:mm" gives "1999-11-26 13:53". Text that is not
     * such a timestamp is returned as it is.
     */
    public static String convertTimstampToDefaultTimeZone(String timestamp, String pattern) {
        try {
            Date d = new Date(Timestamp.valueOf(timestamp.trim()).getTime());
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
        } catch (Exception e) {
            return timestamp;
        }
    }

    /**
     * The date of a time in ms.
     */
    public static Date getDateTime(long timeMillis) {
        return new Date(timeMillis);
    }

    /**
     * A short text for a time, relative to today: "HH:mm" for today, "昨天" for yesterday, "MM-dd"
     * for an earlier day of this year and "yyyy-MM-dd" before that.
     *
     * @param mustIncludeTime also give the time of day ("昨天 HH:mm", "MM-dd HH:mm", ...) for days
     *                        before today
     * @param withSeconds     give the time of day as "HH:mm:ss"
     */
    public static String getTimeStringAutoShort2(Date date, boolean mustIncludeTime, boolean withSeconds) {
        String timePattern = withSeconds ? "HH:mm:ss" : "HH:mm";
        String time = new SimpleDateFormat(timePattern, Locale.getDefault()).format(date);

        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        String dayText;
        if (isSameDay(day, today))
            return time;
        else if (isSameDay(day, yesterday))
            dayText = "昨天";
        else if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR))
            dayText = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(date);
        else
            dayText = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);

        return mustIncludeTime ? dayText + " " + time : dayText;
    }

    private static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * A duration in seconds as "mm:ss" (minutes are not wrapped at 60).
     */
    public static String getMMSSFromSS(long seconds) {
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
