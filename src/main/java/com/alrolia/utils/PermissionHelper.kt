/*
 * Static permission checks: whether every listed permission is granted, whether any of a list
 * reports no rationale to show, and a shortcut to the app's system settings page.
 */
package com.alrolia.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils

/**
 * 权限助手
 */
object PermissionHelper {

    fun openAppSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package: URI selects this app's own details page.
        intent.data = Uri.parse("package:" + context.packageName)
        context.startActivity(intent)
    }

    fun hasPermissions(vararg permissions: String): Boolean {
        // Stops at the first missing permission; with no arguments the result is true.
        for (permission in permissions) {
            if (!isPermissionGranted(permission)) {
                return false
            }
        }
        return true
    }

    /**
     * Below Android M permissions are granted at install, so the check always passes.
     */
    private fun isPermissionGranted(permission: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(Utils.getApp(), permission) == PackageManager.PERMISSION_GRANTED

    fun isAnyPermissionPermanentlyDenied(act: Activity, perms: List<String>): Boolean {
        for (permission in perms) {
            if (isPermissionPermanentlyDenied(act, permission)) {
                return true
            }
        }
        return false
    }

    /**
     * True whenever the system reports that no rationale should be shown for the permission.
     */
    private fun isPermissionPermanentlyDenied(activity: Activity, permission: String): Boolean =
        !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

}
