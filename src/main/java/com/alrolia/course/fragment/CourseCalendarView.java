/*
 * Week row for the haibin CalendarView library. Days with a scheme get a small dot under the date,
 * grey when the day is past and red otherwise, and the selected day is painted as a red circle
 * behind white text. Today is captured once at construction for the past/future test. One shared
 * Paint is recolored before each draw, so every drawing step must set its own color first.
 */
package com.alrolia.course.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class CourseCalendarView extends WeekView {
    /**
     * 当前日期
     */
    private Calendar today;

    private final Paint paint;

    private final float circleRadius;

    private final float dotRadius;

    public CourseCalendarView(Context context) {
        super(context);

        // java.util.Calendar months start at 0 while the library's Calendar months start at 1,
        // hence the +1 so compareTo lines up with the drawn days.
        java.util.Calendar today = java.util.Calendar.getInstance();
        this.today = new Calendar();
        this.today.setYear(today.get(java.util.Calendar.YEAR));
        this.today.setMonth(today.get(java.util.Calendar.MONTH) + 1);
        this.today.setDay(today.get(java.util.Calendar.DAY_OF_MONTH));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(dp2px(14.f));
        paint.setTextAlign(Paint.Align.CENTER);

        circleRadius = dp2px(12);
        dotRadius = dp2px(2);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Negative means the drawn day is before today and positive means after. For today itself,
        // the day's own timestamp is compared with the current time instead.
        int difference = calendar.compareTo(today);
        if (difference < 0) {
            paint.setColor(0xffbbbdbd); //灰色
        } else if (difference > 0) {
            paint.setColor(0xfff7383c); //红色
        } else {
            try {
                if (Long.valueOf(calendar.getTimeInMillis()) < System.currentTimeMillis()) {
                    paint.setColor(0xffbbbdbd); //灰色
                } else {
                    paint.setColor(0xfff7383c); //红色
                }
            } catch (Exception ignored) {
                // Color 0 is fully transparent, so if the timestamp check throws, the dot is drawn
                // invisibly.
                paint.setColor(0);

                ignored.printStackTrace();
            }
        }

        float cx = x + mItemWidth / 2.f;
        // Puts the dot below the selection circle. At density 2, circleRadius is 24px and
        // dotRadius 4px, so cy = 48 + 12 = 60 and the dot spans 56 to 64, 8px under the circle's
        // bottom edge at 48.
        float cy = circleRadius * 2 + dotRadius * 3;
        canvas.drawCircle(cx, cy, dotRadius, paint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        return hasScheme;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        if (isSelected) {
            paint.setColor(0xfff7383c); //红色
            float cx = x + mItemWidth / 2.f;
            float cy = circleRadius;
            canvas.drawCircle(cx, cy, circleRadius, paint);
        }

        paint.setColor(isSelected ? 0xffffffff : 0xff1c1a1b);
        canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                x + mItemWidth / 2.f,
                circleRadius - (paint.descent() + paint.ascent()) / 2,
                paint);
    }

    /**
     * Rounds to the nearest pixel: 12dp at density 2.75 gives 33 + 0.5 = 33.5, which truncates to
     * 33.
     */
    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
