/*
 * Tells whether the device's build fingerprint, read by reflection from the hidden
 * SystemProperties class, contains a fixed marker substring.
 */
package com.callerex.gsl.gslsaascore.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class DeviceUtils {

    public static boolean isMzyDevice() {
        String brandProperty = "";
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");

            // 获取系统属性
            Method get = clazz.getMethod("get", String.class, String.class);
            // get is static, so the receiver argument is ignored; any reflection failure leaves
            // brandProperty empty and the method returns false.
            brandProperty = (String) get.invoke(clazz, "ro.build.fingerprint", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(brandProperty) && brandProperty.contains("nextclass.ai")) {
            return true;
        }
        return false;
    }

}
