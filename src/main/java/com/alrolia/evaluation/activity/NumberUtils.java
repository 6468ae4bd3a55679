/*
 * Formats floats with the default-locale number format and wraps list indices for cyclic
 * navigation.
 */
package com.alrolia.evaluation.activity;

import java.text.NumberFormat;

public class NumberUtils {
    public static String formatNumber(float number) {
        return NumberFormat.getNumberInstance().format(number);
    }

    /**
     * Only the maximum number of decimals is limited, so 60 prints as "60" and 12.345 prints as
     * "12.3".
     */
    public static String formatFixed(float number, int length) {
        NumberFormat instance = NumberFormat.getNumberInstance();
        instance.setMaximumFractionDigits(length);
        return instance.format(number);
    }

    // wraps position into [0, length), also for negative positions
    public static int wrapIndex(int position, int length) {
        // Java's % keeps the sign of the dividend, hence the extra step. For example,
        // wrapIndex(-1, 5) gives (5 + -1) % 5 = 4, and wrapIndex(7, 5) gives 2.
        if (position < 0) {
            return (length + (position % length)) % length;
        } else {
            return position % length;
        }
    }
}
