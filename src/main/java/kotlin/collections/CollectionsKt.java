/*
 * Gathers static collection helpers behind one class with no shared fields, so the methods do not
 * depend on call order. Nearly every method forwards its arguments as given to the same-named
 * static method of one of several CollectionsKt__ or CollectionsKt___ classes and returns what it
 * gets. There are two exceptions: the Appendable overload returns its own buffer argument, and the
 * no-argument b() ends by throwing.
 */
package kotlin.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    /**
     * Java picks the overload by the argument's static type. A variable of type List passed with
     * an index selects a(List, int) below and gets back an element of type T; the same list held
     * as an Iterable lands here and gets back an int.
     */
    public static <T> int a(Iterable<? extends T> receiver, int index) {
        return CollectionsKt__IterablesKt.a(receiver, index);
    }

    public static <T> int a(List<? extends T> receiver) {
        return CollectionsKt__CollectionsKt.a(receiver);
    }

    /**
     * The delegate's return value is dropped and the buffer argument is returned instead, so the
     * caller always gets back the same Appendable instance it passed in.
     */
    public static Appendable a(Iterable receiver, Appendable buffer, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        CollectionsKt___CollectionsKt.a(receiver, buffer, separator, prefix, postfix, limit, truncated, transform, mask, marker);
        return buffer;
    }

    public static <T extends Comparable<? super T>> T a(Iterable<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.a(receiver);
    }

    public static <T> T a(List<? extends T> receiver, int index) {
        return CollectionsKt___CollectionsKt.a(receiver, index);
    }

    public static <T> String a(Iterable<? extends T> receiver, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform) {
        return CollectionsKt___CollectionsKt.a(receiver, separator, prefix, postfix, limit, truncated, transform);
    }

    public static String a(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) {
        return CollectionsKt___CollectionsKt.a(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    /**
     * Because this is varargs, it accepts either separate elements or an existing T[]; the
     * declared result is ArrayList, not just List.
     */
    public static <T> ArrayList<T> a(T... elements) {
        return CollectionsKt__CollectionsKt.a(elements);
    }

    public static <T> List<T> a() {
        return CollectionsKt__CollectionsKt.a();
    }

    public static <T> List<T> a(Iterable<? extends T> receiver, Comparator<? super T> comparator) {
        return CollectionsKt___CollectionsKt.a(receiver, comparator);
    }

    public static <T> List<T> a(T receiver) {
        return CollectionsKt__CollectionsJVMKt.a(receiver);
    }

    public static <T> boolean a(Collection<? super T> receiver, Iterable<? extends T> elements) {
        return CollectionsKt__MutableCollectionsKt.a(receiver, elements);
    }

    public static <T> boolean a(List<T> receiver, Function1<? super T, Boolean> predicate) {
        return CollectionsKt__MutableCollectionsKt.a(receiver, predicate);
    }

    public static <T> T b(Iterable<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.b(receiver);
    }

    public static <T> List<T> b(List<? extends T> receiver) {
        return CollectionsKt__CollectionsKt.b(receiver);
    }

    public static <T> List<T> b(List<? extends T> receiver, int size) {
        return CollectionsKt___CollectionsKt.b(receiver, size);
    }

    /**
     * A caller can treat this method as never returning. If the delegate did return, the throw
     * null below would raise a NullPointerException, because Java throws that when the thrown
     * reference is null.
     */
    public static void b() {
        CollectionsKt__CollectionsKt.b();
        // the call above never returns normally
        throw null;
    }

    public static long c(Iterable<Long> receiver) {
        return CollectionsKt___CollectionsKt.c(receiver);
    }

    public static <T> void c(List<T> receiver) {
        CollectionsKt___CollectionsJvmKt.c(receiver);
    }

    public static <T> T d(List<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.d(receiver);
    }

    public static <T> List<T> d(Iterable<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.d(receiver);
    }

    public static <T> T e(List<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.e(receiver);
    }

    public static <T> T f(List<? extends T> receiver) {
        return CollectionsKt___CollectionsKt.f(receiver);
    }
}
