package com.alrolia.utils;

import java.util.Collections;
import java.util.List;

/**
 * Null fallbacks for values read from beans.
 */
public final class Null {
    private Null() {
    }

    /** The string, or "" for null. */
    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** The list, or an empty immutable list for null. */
    public static <T> List<T> orEmpty(List<T> value) {
        return value == null ? Collections.emptyList() : value;
    }

    public static <T> T orDefault(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    /** Same as {@link #orEmpty(List)}. */
    public static <T> List<T> safeList(List<T> value) {
        return orEmpty(value);
    }

    /** Same as {@link #orEmpty(String)}. */
    public static String safeString(String value) {
        return orEmpty(value);
    }
}
