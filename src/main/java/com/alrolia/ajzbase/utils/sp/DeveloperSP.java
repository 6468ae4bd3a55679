/*
 * Reads and writes host URLs and a crash handler mode in the AJZ_DEVELOPER_SP preferences file.
 * Each getter returns a built-in default when its key is unset.
 */
package com.alrolia.ajzbase.utils.sp;

import com.blankj.utilcode.util.SPUtils;

public class DeveloperSP {

    public static String getLoginHost() {
        return prefs().getString("LOGIN_HOST", "https://weblogin.learning.example/");
    }

    /**
     * The setters pass true to commit synchronously, so the value is on disk before the call
     * returns.
     */
    public static void setLoginHost(String valueId) {
        prefs().put("LOGIN_HOST", valueId, true);
    }

    public static String getBusinessHost() {
        return prefs().getString("BUSINESS_HOST", "https://userapi.learning.example/");
    }

    public static void setBusinessHost(String valueId) {
        prefs().put("BUSINESS_HOST", valueId, true);
    }
        /**
         * 课堂地址
         */

    public static String getSsBusinessHost() {
        return prefs().getString("SS_BUSINESS_HOST", "https://sslive.classroom.example/");
    }

    public static void setSsBusinessHost(String valueId) {
        prefs().put("SS_BUSINESS_HOST", valueId, true);
    }

    public static String getDataHost() {
        return prefs().getString("DATA_HOST", "https://data.learning.example/");
    }

    public static void setDataHost(String valueId) {
        prefs().put("DATA_HOST", valueId, true);
    }

    /**
     * Returns 2 when the key is unset.
     */
    public static int getUncaughtCrashHandlerMode() {
        return prefs().getInt("UNCAUGHT_CRASH_HANDLER_MODE", 2);
    }

    /**
     * Looked up on each call instead of cached; every accessor in this class uses this one file.
     */
    private static SPUtils prefs() {
        return SPUtils.getInstance("AJZ_DEVELOPER_SP");
    }
}
