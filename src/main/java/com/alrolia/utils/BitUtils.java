/*
 * Bit-mask helpers; hasFlags needs every bit of bits to be set, e.g. flags 0b0110 with bits 0b0100
 * is true, with 0b0101 false.
 */
package com.alrolia.utils;

public class BitUtils {

    public static int addFlags(int oldFlags, int addFlags) {
        return oldFlags | addFlags;
    }

    public static boolean hasFlags(int flags, int bits) {
        return (flags & bits) == bits;
    }

    public static int removeFlags(int oldFlags, int removeFlagss) {
        return oldFlags & (~removeFlagss);
    }
}
