/*
 * Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectListener from Android-PickerView, which the
 * build's registry does not serve; same callback as the library's.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;
import android.view.View;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
