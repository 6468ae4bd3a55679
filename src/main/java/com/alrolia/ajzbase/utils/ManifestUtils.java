package com.alrolia.ajzbase.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

public final class ManifestUtils {
    private ManifestUtils() {
    }

    /**
     * The application's meta-data value for key, as a string (numbers and booleans too), or null
     * when the key is absent.
     */
    public static String getMetaData(String key) {
        Application app = Utils.getApp();
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
