package com.alrolia.enhance.rxjava.function;

import io.reactivex.functions.Function3;

/**
 * The three results of a zip, kept together.
 */
public final class Zip3<A, B, C> {

    public final A first;
    public final B second;
    public final C third;

    public Zip3(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** The zipper that joins three sources' items. */
    public static <A, B, C> Function3<A, B, C, Zip3<A, B, C>> create() {
        return Zip3::new;
    }
}
