/*
 * Returns true only when every listed permission is granted, and also when none are passed, since
 * any then finds nothing.
 */
package com.callerex.gsl.gslsaascore.utils.extension

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Activity.checkPermission(vararg permissions: String): Boolean {
    return !permissions.any {
        ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
    }
}
