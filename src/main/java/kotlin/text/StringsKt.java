/*
 * Groups static text helpers with no state kept between calls. Each method forwards its arguments
 * unchanged to a static method on StringsKt__StringsKt, StringsKt__StringsJVMKt,
 * StringsKt__StringNumberConversionsKt, StringsKt__StringBuilderKt or StringsKt__IndentKt and
 * returns the result.
 */
package kotlin.text;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StringsKt extends StringsKt___StringsKt {
    /**
     * Passing a char selects this overload and passing a String selects the next one; in both, the
     * trailing mask and marker values go through without being read here.
     */
    public static int a(CharSequence receiver, char c, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.a(receiver, c, startIndex, ignoreCase, mask, marker);
    }

    public static int a(CharSequence receiver, String str, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.a(receiver, str, startIndex, ignoreCase, mask, marker);
    }

    public static Integer a(String receiver) {
        return StringsKt__StringNumberConversionsKt.a(receiver);
    }

    public static String a(String str, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsJVMKt.a(str, oldValue, newValue, ignoreCase, mask, marker);
    }

    public static List a(CharSequence receiver, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return StringsKt__StringsKt.a(receiver, delimiters, ignoreCase, limit, mask, marker);
    }

    /**
     * The IOException clause makes callers handle it, as writes to an Appendable generally
     * require; this method does nothing but forward the call.
     */
    public static <T> void a(Appendable receiver, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        StringsKt__StringBuilderKt.a(receiver, element, transform);
    }

    /**
     * For a String argument Java picks the String overload below as the more specific one, and
     * that overload forwards to StringsKt__StringsJVMKt. Only other CharSequence types, such as
     * StringBuilder, reach StringsKt__StringsKt through this method.
     */
    public static boolean a(CharSequence receiver, CharSequence suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.a(receiver, suffix, ignoreCase, mask, marker);
    }

    public static boolean a(String str, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsJVMKt.a(str, suffix, ignoreCase, mask, marker);
    }

    public static int b(CharSequence receiver, String str, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsKt.b(receiver, str, startIndex, ignoreCase, mask, marker);
    }

    public static boolean b(String str, String suffix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt__StringsJVMKt.b(str, suffix, ignoreCase, mask, marker);
    }

    public static String c(String receiver) {
        return StringsKt__IndentKt.c(receiver);
    }

    public static CharSequence f(CharSequence receiver) {
        return StringsKt__StringsKt.f(receiver);
    }
}
