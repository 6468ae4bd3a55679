/*
 * Runs runtime permission requests for one BaseActivity and reports each request as granted or
 * denied. requestPermissions drops permissions that are already granted, answers at once when
 * nothing is left, and otherwise stores a session keyed by its request code.
 * onRequestPermissionsResult only marks the session finished and removes granted entries;
 * listeners are called later by dispatchFinishedSessions. So the activity must forward results and
 * then call dispatchFinishedSessions.
 */
package com.alrolia.utils

import android.content.pm.PackageManager
import android.os.Build
import com.alrolia.base.BaseActivity

/**
 * 权限申请助手
 */
class RequestPermissionsHelper(private val activity: BaseActivity) {

    private inner class Session(
        val listener: RequestPermissionsListener,
        vararg permissions: Permission
    ) {
        val requestCode: Int = RequestCodeFactory.generate()
        val permissions: ArrayList<Permission> = ArrayList(permissions.asList())
        var isFinished = false
    }

    /**
     * Created on the first pending request and reset to null once every session has been
     * dispatched.
     */
    private var sessions: MutableMap<Int, Session>? = null

    fun requestPermissions(listener: RequestPermissionsListener, vararg permissions: Permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onGranted()
            return
        }
        val session = Session(listener, *permissions)
        for (permission in permissions) {
            if (activity.checkSelfPermission(permission.name) == PackageManager.PERMISSION_GRANTED) {
                // Example: camera already granted and microphone not, so only microphone stays and
                // is requested.
                session.permissions.remove(permission)
            }
        }
        if (session.permissions.isEmpty()) {
            listener.onGranted()
            return
        }
        (sessions ?: HashMap<Int, Session>()).run permission@{
            put(session.requestCode, session)
            sessions = this
            activity.requestPermissions(
                session.permissions.map { it.name }.toTypedArray(),
                session.requestCode
            )
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Unknown codes are ignored; an empty result array still marks the session finished with
        // all permissions left, so it reports as denied.
        sessions?.get(requestCode)?.let {
            it.isFinished = true
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    for (permission in it.permissions) {
                        if (permission.name == permissions[i]) {
                            it.permissions.remove(permission)
                            break
                        }
                    }
                }
            }
        }
    }

    fun dispatchFinishedSessions() {
        sessions?.let {
            val iterator = it.values.iterator()
            while (iterator.hasNext()) {
                val session = iterator.next()
                if (session.isFinished) {
                    if (session.permissions.isEmpty()) {
                        session.listener.onGranted()
                    } else {
                        // The listener receives the session's own list of permissions still not
                        // granted.
                        session.listener.onDenied(session.permissions)
                    }
                    iterator.remove()
                }
            }
            if (it.isEmpty()) {
                sessions = null
            }
        }
    }

}
