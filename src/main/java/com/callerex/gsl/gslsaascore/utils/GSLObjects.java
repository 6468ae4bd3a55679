package com.callerex.gsl.gslsaascore.utils;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public class GSLObjects {

    /** Checks that the specified object reference is not {@code null}. */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) throw new NullPointerException();
        return obj;
    }

    /**
     * Returns a hash code for a sequence of input values, equal to {@code Arrays.hashCode(values)}.
     * Uses {@link Objects#hash(Object...)} where it is available.
     *
     * @param values the values to be hashed
     * @return a hash value of the sequence of input values
     */
    public static int hash(Object... values) {
        // Both branches give the same value. Objects.hash delegates to Arrays.hashCode, but it
        // exists only from KITKAT on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return java.util.Objects.hash(values);
        } else {
            return Arrays.hashCode(values);
        }
    }

    public static boolean equals(Object first, Object second) {
        // Two nulls count as equal, and null never equals a non-null. Identical references skip
        // equals().
        return first == second || first != null && first.equals(second);
    }

}
