/*
 * Keeps the first non-null handler given to install and runs its init once. Passing null changes
 * nothing.
 */
package com.alrolia.ajzbase.utils.crash.handler;

public final class CrashHandler {

    private static ICrashHandler handler;
    public static void install(ICrashHandler h) {
        if (handler == null) {
            handler = h;
            if (h != null) {
                h.init();
            }
        }
    }
}
