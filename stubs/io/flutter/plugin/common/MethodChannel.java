/*
 * Stand-in for io.flutter.plugin.common.MethodChannel from the Flutter engine, which the build's
 * registry does not serve (it is an engine with native code and needs the Dart side, which is not
 * in the tree). With no Dart side, the host delivers calls itself: callFromDart (a stand-in
 * addition) hands a call to the handler registered for this messenger and channel name, as Dart's
 * invokeMethod would, and returns a RecordedResult that holds the answer once the handler replies
 * (maybe later).
 */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class MethodChannel {

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** Handlers by messenger, then by channel name, as the engine would route them. */
    private static final Map<BinaryMessenger, Map<String, MethodCallHandler>> HANDLERS = new WeakHashMap<>();

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        synchronized (HANDLERS) {
            Map<String, MethodCallHandler> byName = HANDLERS.get(messenger);
            if (byName == null) {
                byName = new HashMap<>();
                HANDLERS.put(messenger, byName);
            }
            if (handler == null) {
                byName.remove(name);
            } else {
                byName.put(name, handler);
            }
        }
    }

    /**
     * Stand-in addition: delivers a call from the (absent) Dart side to the handler set on any
     * channel of this messenger and name. With no handler the result is "not implemented".
     */
    public RecordedResult callFromDart(String method, Object arguments) {
        MethodCallHandler handler;
        synchronized (HANDLERS) {
            Map<String, MethodCallHandler> byName = HANDLERS.get(messenger);
            handler = byName == null ? null : byName.get(name);
        }
        RecordedResult result = new RecordedResult();
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
        return result;
    }

    /** Stand-in addition: a Result that keeps the first answer it gets. */
    public static class RecordedResult implements Result {
        private boolean replied;
        private boolean notImplemented;
        private Object result;
        private String errorCode;
        private String errorMessage;
        private Object errorDetails;

        @Override
        public synchronized void success(Object result) {
            if (!replied) {
                replied = true;
                this.result = result;
            }
        }

        @Override
        public synchronized void error(String errorCode, String errorMessage, Object errorDetails) {
            if (!replied) {
                replied = true;
                this.errorCode = errorCode;
                this.errorMessage = errorMessage;
                this.errorDetails = errorDetails;
            }
        }

        @Override
        public synchronized void notImplemented() {
            if (!replied) {
                replied = true;
                notImplemented = true;
            }
        }

        /** True once the handler has answered in any way. */
        public synchronized boolean isReplied() {
            return replied;
        }

        public synchronized boolean isNotImplemented() {
            return notImplemented;
        }

        /** The success value (null for an error, no answer yet, or a null success). */
        public synchronized Object getResult() {
            return result;
        }

        /** Set only when the handler answered with error(). */
        public synchronized String getErrorCode() {
            return errorCode;
        }

        public synchronized String getErrorMessage() {
            return errorMessage;
        }

        public synchronized Object getErrorDetails() {
            return errorDetails;
        }
    }
}
