/*
 * View helpers: doOnLayout runs an action once the view has a current layout, and gone and visible
 * read or set visibility as booleans.
 */
package com.callerex.gsl.saas.utils

import android.os.Build
import android.view.View

@Suppress("DEPRECATION")
inline fun View.doOnLayout(crossinline action: (View) -> Unit) {
	// Below API 19, a nonzero size is used as the laid-out test; a pending layout request still
	// defers the action.
	if ((if (Build.VERSION.SDK_INT >= 19) isLaidOut else width > 0 && height > 0) && !isLayoutRequested) {
		action(this)
	} else {
		addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
			override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
				// Removing the listener first makes the action run only once, on the next layout.
				removeOnLayoutChangeListener(this)
				action(view)
			}
		})
	}
}

var View.gone
	get() = visibility == View.GONE
	set(value) {
		// Setting false makes the view VISIBLE, never INVISIBLE.
		visibility = if (value) View.GONE else View.VISIBLE
	}

val View.visible
	get() = visibility == View.VISIBLE
