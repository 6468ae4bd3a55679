/*
 * Checks that an overridden method called its super version. runAndVerify clears a flag, runs the
 * body, and throws SuperNotCallException naming the target and method unless markSuperCalled ran
 * during the body, so the super implementation must call markSuperCalled.
 */
package com.alrolia.utils;

import com.alrolia.APPRuntimeException;

public class CallSuperHelper {

    private final Object target;
    private boolean superCalled;

    public CallSuperHelper(Object target) {
        this.target = target;
    }

    public void runAndVerify(String method, Runnable runnable) {
        superCalled = false;
        runnable.run();
        if (!superCalled) {
            throw new SuperNotCallException(target, method);
        }
    }

    public void markSuperCalled() {
        superCalled = true;
    }

    private static class SuperNotCallException extends APPRuntimeException {
        public SuperNotCallException(Object target, String super_method) {
            super(target + " did not callWait super." + super_method + "();");
        }
    }
}
