/*
 * Crash handler that installs CrashUtils with an exit-on-crash listener, but only when permission
 * to write external storage has been granted.
 */
package com.alrolia.ajzbase.utils.crash.handler;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.Utils;

public class AJZCrashHandler implements ICrashHandler {

    @Override
    public void init() {
        // Without the permission, init returns and nothing is installed. When this handler is
        // installed through CrashHandler, which initialises only once, a later grant does not
        // install it.
        if (ContextCompat.checkSelfPermission(Utils.getApp(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return; //不初始化
        }
        CrashUtils.init(new CrashUtils.OnCrashListener() {
            @Override
            public void onCrash(CrashUtils.CrashInfo crashInfo) {
                // On a crash the listener only calls AppUtils.exitApp().
                AppUtils.exitApp();
            }
        });

    }
}
