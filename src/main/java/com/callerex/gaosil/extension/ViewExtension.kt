/*
 * Toggles a view between VISIBLE and GONE; setVisible just delegates to visible.
 */
package com.callerex.gaosil.extension

import android.view.View

fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisible(visible: Boolean) = visible(visible)
