package com.alrolia.framework;

/**
 * Font resource IDs, type 0x09; 2131296256 is 0x7f090000, entry 0.
 */
public final class R$font {
    /**
     * Blank final set in the static block; read at run time, not inlined.
     */
    public static final int medium;

    public static final int number = 2131296257;

    public static final int regular;

    static {
        medium = 2131296256;
        regular = 2131296258;
    }
}
