package com.alrolia.utils;

/**
 * Request codes for activity results and permission requests that do not clash with one another
 * or with the small fixed codes screens use themselves: they run from 0x1000 up to 0xFFFF (the
 * framework takes only the low 16 bits) and then start over.
 */
public final class RequestCodeFactory {
    private static final int FIRST = 0x1000;
    private static final int LAST = 0xFFFF;
    private static int next = FIRST;

    private RequestCodeFactory() {
    }

    public static synchronized int generate() {
        int code = next;
        next = code == LAST ? FIRST : code + 1;
        return code;
    }
}
