package com.alrolia.enhance.rxjava.function;

import io.reactivex.functions.Function4;

/**
 * The four results of a zip, kept together.
 */
public final class Zip4<A, B, C, D> {

    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public Zip4(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /** The zipper that joins four sources' items. */
    public static <A, B, C, D> Function4<A, B, C, D, Zip4<A, B, C, D>> create() {
        return Zip4::new;
    }
}
