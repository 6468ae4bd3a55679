/*
 * Offers static sequence helpers, with no state between calls. Each call goes with its arguments
 * unchanged to the matching static method on SequencesKt___SequencesKt, and its result is
 * returned; the explicit class qualifier keeps each call from resolving back to the method here
 * that hides it.
 */
package kotlin.sequences;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SequencesKt extends SequencesKt___SequencesKt {
    public static <T> Iterable<T> a(Sequence<? extends T> receiver) {
        return SequencesKt___SequencesKt.a(receiver);
    }

    public static String a(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return SequencesKt___SequencesKt.a(sequence, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static <T, R> Sequence<R> a(Sequence<? extends T> receiver, Function1<? super T, ? extends R> transform) {
        return SequencesKt___SequencesKt.a(receiver, transform);
    }

    public static <T> List<T> b(Sequence<? extends T> receiver) {
        return SequencesKt___SequencesKt.b(receiver);
    }
}
