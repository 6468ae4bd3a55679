/*
 * Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener from Android-PickerView, which the
 * build's registry does not serve; same callback as the library's.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
