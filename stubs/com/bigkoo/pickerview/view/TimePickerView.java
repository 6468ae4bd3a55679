/*
 * Stand-in for com.bigkoo.pickerview.view.TimePickerView from Android-PickerView, which the
 * build's registry does not serve. NumberPicker wheels for year, month and day (and hours,
 * minutes, seconds when the type asks for them), kept inside the range date. Moving a wheel
 * reports OnTimeSelectChangeListener; returnData() (the confirm button) reports
 * OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    /** Calendar fields of the six wheels, in order. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        for (int i = 0; i < 6; i++) {
            wheels[i] = addWheel();
            wheels[i].setVisibility(pickerOptions.type[i] ? android.view.View.VISIBLE : android.view.View.GONE);
            final int field = FIELDS[i];
            wheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                Calendar c = (Calendar) current.clone();
                if (field == Calendar.DAY_OF_MONTH || field >= Calendar.HOUR_OF_DAY) {
                    c.set(field, newVal);
                } else {
                    // Year or month: keep the day inside the new month.
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                    c.set(Calendar.DAY_OF_MONTH, Math.min(current.get(Calendar.DAY_OF_MONTH),
                            c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                moveTo(c);
                fireChanged();
            });
        }
        initViews();
        setDate(pickerOptions.date);
    }

    /** Selects the date (today when null), silently. */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        moveTo(date == null ? Calendar.getInstance() : (Calendar) date.clone());
    }

    /** The selected date. */
    public Date getDate() {
        return current.getTime();
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(getDate(), clickView);
        }
    }

    /** Stand-in addition: wheel 0 to 5 (year, month 1-12, day, hours, minutes, seconds). */
    public NumberPicker getWheel(int index) {
        return wheels[index];
    }

    /** Stand-in addition: selects as a user turning the wheels would, telling the change listener. */
    public void userSelect(Calendar date) {
        moveTo((Calendar) date.clone());
        fireChanged();
    }

    private void fireChanged() {
        if (mPickerOptions.timeSelectChangeListener != null) {
            mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(getDate());
        }
    }

    private void moveTo(Calendar c) {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        if (start != null && c.before(start)) {
            c = (Calendar) start.clone();
        }
        if (end != null && c.after(end)) {
            c = (Calendar) end.clone();
        }
        current.setTimeInMillis(c.getTimeInMillis());
        int startYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int endYear = end != null ? end.get(Calendar.YEAR) : 2100;
        set(wheels[0], Math.min(startYear, current.get(Calendar.YEAR)),
                Math.max(endYear, current.get(Calendar.YEAR)), current.get(Calendar.YEAR));
        set(wheels[1], 1, 12, current.get(Calendar.MONTH) + 1);
        set(wheels[2], 1, current.getActualMaximum(Calendar.DAY_OF_MONTH), current.get(Calendar.DAY_OF_MONTH));
        set(wheels[3], 0, 23, current.get(Calendar.HOUR_OF_DAY));
        set(wheels[4], 0, 59, current.get(Calendar.MINUTE));
        set(wheels[5], 0, 59, current.get(Calendar.SECOND));
    }

    private static void set(NumberPicker wheel, int min, int max, int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }
}
