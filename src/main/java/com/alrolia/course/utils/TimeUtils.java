package com.alrolia.course.utils;

import java.util.Calendar;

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

    private static Calendar thisWeekSunday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
        return c;
    }
}
