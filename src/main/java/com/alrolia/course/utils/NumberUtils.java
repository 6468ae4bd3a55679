package com.alrolia.course.utils;

import com.alrolia.practice.utils.Chinese;

/**
 * Number formatting for the course screens.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** 12 → 十二. */
    public static String toChineseNumber(int number) {
        return Chinese.numberOf(number);
    }
}
