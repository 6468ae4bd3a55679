/*
 * Returns the text between the first occurrence of left and the next occurrence of right after it,
 * including both markers when contain is true. Returns null if either marker is missing.
 */
package com.alrolia.question.utils;

public class StringUtils {
    public static String substringBetween(String source, String left, String right, final boolean contain) {
        int endIndex;
        int i = source.indexOf(left);
        if (i == -1 || (endIndex = source.indexOf(right, i + left.length())) == -1) {
            return null;
        }
        if (contain) {
            return source.substring(i, endIndex + right.length());
        } else {
            return source.substring(i + left.length(), endIndex);
        }
    }
}
