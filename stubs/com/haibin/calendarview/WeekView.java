/*
 * Stand-in for com.haibin.calendarview.WeekView of the haibin CalendarView library
 * (com.haibin:calendarview), which the build's registry does not serve. Called members only: the
 * base of a custom week row. It lays out the 7 days of one week in equal cells, asks the subclass
 * to draw each day (selection, scheme dot, text) the way the library does, and reports a tapped
 * day to its CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class WeekView extends View {

    /** Width of one day cell, set on layout. */
    protected int mItemWidth;
    /** Height of the row, set on layout. */
    protected int mItemHeight;

    CalendarView calendarView;
    final List<Calendar> items = new ArrayList<>();

    public WeekView(Context context) {
        super(context);
        setClickable(true);
    }

    /** Draws the scheme mark of a day that has one. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    /**
     * Draws the selection of the selected day. For a day with a scheme, returning true also draws
     * its scheme.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the day's text, after the selection and the scheme. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (56 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItemWidth == 0) {
            mItemWidth = getWidth() / 7;
            mItemHeight = getHeight();
        }
        Calendar selected = calendarView == null ? null : calendarView.getSelectedCalendar();
        for (int i = 0; i < items.size(); i++) {
            Calendar calendar = items.get(i);
            int x = i * mItemWidth;
            boolean isSelected = calendar.equals(selected);
            boolean hasScheme = calendar.hasScheme();
            if (hasScheme) {
                boolean drawnSelected = false;
                if (isSelected) {
                    drawnSelected = onDrawSelected(canvas, calendar, x, true);
                }
                if (drawnSelected || !isSelected) {
                    onDrawScheme(canvas, calendar, x);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, calendar, x, false);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && calendarView != null) {
            int index = (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < items.size()) {
                calendarView.onDayClicked(items.get(index));
            }
        }
        super.onTouchEvent(event);
        return true;
    }
}
