/*
 * Parses a decimal string into a float and returns 0 when parsing fails.
 */
package com.alrolia.evaluation.activity;

public class SafeNumber {
    public static float parseFloatSafe(String number) {
        // A null input or a non-numeric input both end in the catch and return 0.
        try {
            return (float) Double.parseDouble(number);
        } catch (Exception ignore) {
            return 0;
        }
    }
}
