/*
 * Uses the flags as both value and mask, so those bits are set and other bits are left unchanged.
 */
package com.callerex.gsl.gslsaascore.utils.extension

import android.view.Window

fun Window.setFlags(flags: Int) {
    setFlags(flags, flags)
}
