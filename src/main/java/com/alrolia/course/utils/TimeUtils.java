package com.alrolia.course.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day and week boundaries in the default time zone, as epoch milliseconds. A start is the first
 * millisecond (00:00:00.000), an end the last (23:59:59.999). Weeks run Sunday to Saturday, like
 * the schedule's week strip.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Start of the day; month counts from 0, as in java.util.Calendar. */
    public static long getDayStart(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c.getTimeInMillis();
    }

    /** End of the day; month counts from 0, as in java.util.Calendar. */
    public static long getDayEnd(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis() - 1;
    }

    public static long getTodayStart() {
        Calendar now = Calendar.getInstance();
        return getDayStart(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    public static long getTodayEnd() {
        Calendar now = Calendar.getInstance();
        return getDayEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    }

    /** Start of this week's Sunday. */
    public static long getThisWeekStart() {
        Calendar c = thisWeekSunday();
        return getDayStart(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** End of this week's Saturday. */
    public static long getThisWeekEnd() {
        Calendar c = thisWeekSunday();
        c.add(Calendar.DAY_OF_MONTH, 6);
        return getDayEnd(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * A span as "date start-end" when both ends fall on one day, else "date start-date end", e.g.
     * "2026.12.17 08:00-09:30".
     */
    public static String formatDateRange(String datePattern, String timePattern, long start, long end) {
        SimpleDateFormat date = new SimpleDateFormat(datePattern, Locale.getDefault());
        SimpleDateFormat time = new SimpleDateFormat(timePattern, Locale.getDefault());
        String startDate = date.format(start);
        String endDate = date.format(end);
        String head = startDate + " " + time.format(start) + "-";
        return startDate.equals(endDate) ? head + time.format(end) : head + endDate + " " + time.format(end);
    }

    private static Calendar thisWeekSunday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        return c;
    }
}
