package com.alrolia.enhance.rxjava.function;

import io.reactivex.functions.BiFunction;

/**
 * The two results of a zip, kept together.
 */
public final class Zip2<A, B> {

    public final A first;
    public final B second;

    public Zip2(A first, B second) {
        this.first = first;
        this.second = second;
    }

    /** The zipper that pairs two sources' items. */
    public static <A, B> BiFunction<A, B, Zip2<A, B>> create() {
        return Zip2::new;
    }
}
