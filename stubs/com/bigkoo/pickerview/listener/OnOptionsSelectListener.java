/*
 * Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener from Android-PickerView, which the
 * build's registry does not serve; same callback as the library's.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
