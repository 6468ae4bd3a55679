/*
 * Stand-in for com.haibin.calendarview.CalendarView of the haibin CalendarView library
 * (com.haibin:calendarview), which the build's registry does not serve. Called members only: a
 * one-week strip (the week, Sunday first, of the selected day; today at start) drawn by the
 * WeekView class given to setWeekView, with the scheme dates set through setSchemeDate, and the
 * select listener, which hears of taps and of scrollToCalendar.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        /** The day is outside the allowed range. */
        void onCalendarOutOfRange(Calendar calendar);

        /** A day was selected; isClick tells a tap from a selection made in code. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final Map<String, Calendar> schemes = new HashMap<>();
    private Calendar selected;
    private WeekView weekView;
    private OnCalendarSelectListener selectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        selected = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** The week row is an instance of this class, made with its (Context) constructor. */
    public void setWeekView(Class<?> cls) {
        WeekView view;
        try {
            view = (WeekView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create week view " + cls, e);
        }
        if (weekView != null) {
            removeView(weekView);
        }
        weekView = view;
        weekView.calendarView = this;
        addView(weekView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshWeek();
    }

    /** Setting the listener reports the current selection to it, as not clicked. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null && selected != null) {
            listener.onCalendarSelect(selected, false);
        }
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false, true);
    }

    /**
     * Selects the day (month from 1) and shows its week; the listener hears of it when
     * invokeListener is set. An impossible date is reported as out of range.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        Calendar target = day(year, month, day);
        java.util.Calendar check = java.util.Calendar.getInstance();
        check.setLenient(false);
        try {
            check.clear();
            check.set(year, month - 1, day);
            check.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(target);
            }
            return;
        }
        selected = target;
        refreshWeek();
        if (invokeListener && selectListener != null) {
            selectListener.onCalendarSelect(selected, false);
        }
    }

    /** Marks the days whose yyyyMMdd key is in the map with that entry's scheme; others lose theirs. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes.clear();
        if (map != null) {
            schemes.putAll(map);
        }
        refreshWeek();
    }

    void onDayClicked(Calendar calendar) {
        selected = calendar;
        if (weekView != null) {
            weekView.invalidate();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    /** Rebuilds the 7 days of the selected day's week, Sunday first. */
    private void refreshWeek() {
        if (weekView == null) {
            return;
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(selected.getYear(), selected.getMonth() - 1, selected.getDay());
        c.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - c.get(java.util.Calendar.DAY_OF_WEEK));
        weekView.items.clear();
        for (int i = 0; i < 7; i++) {
            Calendar d = day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            d.setCurrentDay(c.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                    && c.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
            Calendar scheme = schemes.get(d.toString());
            if (scheme != null) {
                d.setScheme(scheme.getScheme());
            }
            weekView.items.add(d);
            if (d.equals(selected)) {
                selected = d;
            }
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        weekView.invalidate();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
