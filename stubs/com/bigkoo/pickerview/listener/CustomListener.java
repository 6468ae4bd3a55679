/*
 * Stand-in for com.bigkoo.pickerview.listener.CustomListener from Android-PickerView, which the
 * build's registry does not serve; same callback as the library's.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
