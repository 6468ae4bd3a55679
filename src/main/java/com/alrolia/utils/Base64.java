package com.alrolia.utils;

/**
 * Standard Base64 (RFC 4648, with padding, no line breaks).
 */
public final class Base64 {
    private static final Base64 INSTANCE = new Base64();

    private Base64() {
    }

    public static Base64 getInstance() {
        return INSTANCE;
    }

    public String encodeToString(byte[] input) {
        return java.util.Base64.getEncoder().encodeToString(input);
    }
}
