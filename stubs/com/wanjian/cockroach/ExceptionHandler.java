/*
 * Stand-in for com.wanjian.cockroach.ExceptionHandler from the Cockroach anti-crash library. The
 * library is published only on JitPack, which the build's registry does not serve, so this small
 * version keeps the callback contract the app overrides.
 */
package com.wanjian.cockroach;

/**
 * Receives the exceptions {@link Cockroach} intercepts. Every callback runs on the thread where
 * the exception surfaced; exceptions thrown by a callback are swallowed.
 */
public abstract class ExceptionHandler {

    final void uncaughtExceptionHappened(Thread thread, Throwable throwable) {
        try {
            onUncaughtExceptionHappened(thread, throwable);
        } catch (Throwable ignored) {
        }
    }

    final void bandageExceptionHappened(Throwable throwable) {
        try {
            onBandageExceptionHappened(throwable);
        } catch (Throwable ignored) {
        }
    }

    final void enterSafeMode() {
        try {
            onEnterSafeMode();
        } catch (Throwable ignored) {
        }
    }

    final void mayBeBlackScreen(Throwable throwable) {
        try {
            onMayBeBlackScreen(throwable);
        } catch (Throwable ignored) {
        }
    }

    /**
     * An exception escaped a thread other than the main thread; that thread has ended.
     */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /**
     * An exception was thrown on the main thread and caught; the main looper keeps running.
     */
    protected abstract void onBandageExceptionHappened(Throwable throwable);

    /**
     * The main looper is now protected (called once, from the main thread, after install).
     */
    protected abstract void onEnterSafeMode();

    /**
     * A main-thread exception hit an activity lifecycle or frame-drawing step, so the screen may
     * now be blank or stale.
     */
    protected void onMayBeBlackScreen(Throwable throwable) {
    }
}
