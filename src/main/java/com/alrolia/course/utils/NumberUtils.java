package com.alrolia.course.utils;

import com.alrolia.practice.utils.Chinese;

import java.text.NumberFormat;
import java.util.Locale;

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

    /** Scores and counts: at most two decimals, no trailing zeros, no grouping (85.0 → 85, 92.50 → 92.5). */
    public static String formatFloat(float number) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        format.setMaximumFractionDigits(2);
        format.setGroupingUsed(false);
        return format.format(number);
    }
}
