/*
 * Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectChangeListener from Android-PickerView, which the
 * build's registry does not serve; same callback as the library's.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
