/*
 * Stand-in for com.wanjian.cockroach.Cockroach, the anti-crash library. It is published only on
 * JitPack, which the build's registry does not serve, so this version re-implements its idea:
 * keep the main looper alive by catching what the main thread throws, and route other threads'
 * uncaught exceptions to an ExceptionHandler.
 */
package com.wanjian.cockroach;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class Cockroach {

    private static ExceptionHandler sExceptionHandler;
    private static Thread.UncaughtExceptionHandler sPreviousHandler;
    private static boolean sInstalled;
    /** True while the main thread runs inside the protecting loop. */
    private static boolean sSafeMode;

    private Cockroach() {
    }

    /**
     * Installs the protection. Later calls only replace the handler.
     */
    public static synchronized void install(ExceptionHandler exceptionHandler) {
        sExceptionHandler = exceptionHandler;
        if (sInstalled) {
            return;
        }
        sInstalled = true;

        sPreviousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                ExceptionHandler handler = sExceptionHandler;
                if (handler != null) {
                    handler.uncaughtExceptionHappened(thread, throwable);
                } else if (sPreviousHandler != null) {
                    sPreviousHandler.uncaughtException(thread, throwable);
                }
            }
        });

        if (isDrivenByTestHarness()) {
            // Under Robolectric the test thread drives the main looper itself; a nested
            // Looper.loop() would never return, so only the thread handler is installed.
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                sSafeMode = true;
                ExceptionHandler handler = sExceptionHandler;
                if (handler != null) {
                    handler.enterSafeMode();
                }
                // Each pass re-enters the main loop; a thrown exception ends the pass, is
                // reported, and the next pass continues with the following message.
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable throwable) {
                        handler = sExceptionHandler;
                        if (handler == null) {
                            continue;
                        }
                        if (isLifecycleOrDrawFailure(throwable)) {
                            handler.mayBeBlackScreen(throwable);
                        } else {
                            handler.bandageExceptionHappened(throwable);
                        }
                    }
                }
            }
        });
    }

    public static boolean isSafeMode() {
        return sSafeMode;
    }

    private static boolean isDrivenByTestHarness() {
        return "robolectric".equals(Build.FINGERPRINT);
    }

    /**
     * True when the stack shows the exception came out of an activity lifecycle transaction or a
     * frame traversal, after which the window may show nothing useful.
     */
    private static boolean isLifecycleOrDrawFailure(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                String cls = element.getClassName();
                String method = element.getMethodName();
                if ("android.view.Choreographer".equals(cls) && "doFrame".equals(method)) {
                    return true;
                }
                if ("android.app.ActivityThread".equals(cls)
                        && (method.startsWith("handleLaunchActivity")
                        || method.startsWith("performLaunchActivity")
                        || method.startsWith("handleResumeActivity")
                        || method.startsWith("performResumeActivity")
                        || method.startsWith("handleStartActivity")
                        || method.startsWith("handleRelaunchActivity"))) {
                    return true;
                }
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }
}
