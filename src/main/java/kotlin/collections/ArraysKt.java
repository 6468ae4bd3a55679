/*
 * Exposes static array helpers through one class, with no state, so calls may come in any order.
 * Each method passes its arguments unchanged to the static method of the same name on
 * ArraysKt___ArraysKt or ArraysKt___ArraysJvmKt and returns that result.
 */
package kotlin.collections;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ArraysKt extends ArraysKt___ArraysKt {
    public static char a(char[] receiver) {
        // The class qualifier is needed here: this class's own a(char[]) hides the inherited
        // static one, so an unqualified call would resolve to itself and recurse until the stack
        // overflows.
        return ArraysKt___ArraysKt.a(receiver);
    }

    public static float a(float[] receiver) {
        return ArraysKt___ArraysKt.a(receiver);
    }

    public static int a(long[] receiver) {
        return ArraysKt___ArraysKt.a(receiver);
    }

    public static int a(boolean[] receiver) {
        return ArraysKt___ArraysKt.a(receiver);
    }

    /**
     * Declaring IOException makes every caller catch or declare it, although the forwarded call is
     * the only thing that can raise it; mask and marker reach the target untouched.
     */
    public static String a(int[] receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
        return ArraysKt___ArraysKt.a(receiver, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static <T> String a(T[] receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) {
        return ArraysKt___ArraysKt.a(receiver, separator, prefix, postfix, limit, truncated, transform);
    }

    public static String a(Object[] receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return ArraysKt___ArraysKt.a(receiver, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static List<Integer> a(int[] receiver) {
        return ArraysKt___ArraysJvmKt.a(receiver);
    }

    public static <T> List<T> a(T[] receiver) {
        return ArraysKt___ArraysJvmKt.a(receiver);
    }

    public static boolean a(int[] receiver, int element) {
        return ArraysKt___ArraysKt.a(receiver, element);
    }

    public static <T> T b(T[] receiver) {
        return ArraysKt___ArraysKt.b(receiver);
    }

    public static List<Integer> b(int[] receiver) {
        return ArraysKt___ArraysKt.b(receiver);
    }
}
