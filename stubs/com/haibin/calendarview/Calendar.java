/*
 * Stand-in for com.haibin.calendarview.Calendar of the haibin CalendarView library
 * (com.haibin:calendarview), which the build's registry does not serve. Called members only: one
 * day (month counted from 1), its scheme text, and whether it is today.
 */
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

public final class Calendar implements Serializable, Comparable<Calendar> {

    private int year;
    private int month;
    private int day;
    private boolean currentDay;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /** Month of the year, 1 to 12. */
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(boolean currentDay) {
        this.currentDay = currentDay;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    /** Midnight at the start of this day, in the default time zone. */
    public long getTimeInMillis() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /** Orders by date (yyyyMMdd); null sorts first. */
    @Override
    public int compareTo(Calendar other) {
        if (other == null) {
            return 1;
        }
        return toString().compareTo(other.toString());
    }

    /** Same day; the scheme does not count. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** yyyyMMdd: the key that {@link CalendarView#setSchemeDate} maps are keyed by. */
    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
