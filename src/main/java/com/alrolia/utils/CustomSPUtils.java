/*
 * Wraps a named SPUtils store and appends ":" plus a shared static suffix to every key, so each
 * suffix sees its own values in the same store. Example: key "overtime" with suffix "42" becomes
 * "overtime:42".
 */
package com.alrolia.utils;

import com.blankj.utilcode.util.SPUtils;

public final class CustomSPUtils {
    private SPUtils spUtils;

    /**
     * Static, so setKeySuffix changes the keys of every wrapper, including ones already created.
     * If it was never set, keys end in ":null".
     */
    private static String keySuffix;

    private CustomSPUtils(SPUtils spUtils) {
        this.spUtils = spUtils;
    }

    public static CustomSPUtils of(String spName) {
        // Returns a new wrapper on each call; all state lives in the store and the static suffix.
        return new CustomSPUtils(SPUtils.getInstance(spName));
    }

    private String suffixKey(String key) {
        return key + ':' + keySuffix;
    }

    public static void setKeySuffix(String keySuffix) {
        CustomSPUtils.keySuffix = keySuffix;
    }

    public String getStringOr(String key, String fallback) {
        return spUtils.getString(suffixKey(key), fallback);
    }

    public String getString(String key) {
        return spUtils.getString(suffixKey(key));
    }

    public int getInt(String key, int defaultVal) {
        return spUtils.getInt(suffixKey(key), defaultVal);
    }

    public void putString(String key, String value) {
        spUtils.put(suffixKey(key), value);
    }

    public float getFloat(String key, float defaultVal) {
        return spUtils.getFloat(suffixKey(key), defaultVal);
    }

    public void putInt(String key, int value) {
        spUtils.put(suffixKey(key), value);
    }

    public boolean contains(String key) {
        return spUtils.contains(suffixKey(key));
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return spUtils.getBoolean(suffixKey(key), defaultVal);
    }

    public void putBoolean(String key, boolean value) {
        spUtils.put(suffixKey(key), value);
    }
}
