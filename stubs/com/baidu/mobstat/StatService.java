/*
 * Stand-in for com.baidu.mobstat.StatService, the Baidu Mobile Statistics SDK. The SDK is
 * distributed only as a vendor jar (no registry serves it), so this version keeps the calls the
 * app makes, tracks page/event timing locally and writes to android.util.Log; it sends nothing
 * anywhere.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class StatService {

    private static final String TAG = "StatService";

    /** Flag for {@link #setOn(Context, int)}: capture uncaught exceptions. */
    public static final int EXCEPTION_LOG = 1;
    /** Flag for {@link #setOn(Context, int)}: capture Java exceptions only. */
    public static final int JAVA_EXCEPTION_LOG = 16;

    private static String appKey;
    private static String appChannel;
    private static String userId;
    private static boolean debugOn;
    private static boolean authorized;
    private static boolean deviceMacEnabled;
    private static int logSenderDelaySeconds;
    private static int onFlags;
    private static boolean started;

    private static final Map<String, Long> eventStarts = new HashMap<>();
    private static final Map<String, Long> pageStarts = new HashMap<>();

    public static synchronized void setAppKey(String key) {
        appKey = key;
    }

    public static synchronized void setAppChannel(Context context, String channel, boolean saveChannelWithCode) {
        appChannel = channel;
    }

    /** Turns on the capture features given as flags, e.g. {@link #EXCEPTION_LOG}. */
    public static synchronized void setOn(Context context, int flags) {
        onFlags |= flags;
    }

    /** Seconds to wait after start before the (here: local) log is flushed. */
    public static synchronized void setLogSenderDelayed(int seconds) {
        logSenderDelaySeconds = Math.max(0, Math.min(30, seconds));
    }

    public static synchronized void setDebugOn(boolean debug) {
        debugOn = debug;
    }

    /** Whether the user has agreed to data collection. */
    public static synchronized void setAuthorizedState(Context context, boolean authorizedState) {
        authorized = authorizedState;
    }

    public static synchronized void enableDeviceMac(Context context, boolean enable) {
        deviceMacEnabled = enable;
    }

    public static synchronized void start(Context context) {
        started = true;
        log("start key=" + appKey + " channel=" + appChannel + " authorized=" + authorized
                + " deviceMac=" + deviceMacEnabled + " flags=" + onFlags
                + " senderDelay=" + logSenderDelaySeconds + "s");
    }

    public static synchronized void setUserId(Context context, String id) {
        userId = id;
        log("userId=" + id);
    }

    public static synchronized void recordException(Context context, Throwable throwable) {
        if (throwable == null) {
            return;
        }
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        log("exception user=" + userId + "\n" + trace);
    }

    public static synchronized void onEventStart(Context context, String eventId, String label) {
        eventStarts.put(eventId + '\u0000' + label, SystemClock.elapsedRealtime());
        log("eventStart " + eventId + " [" + label + "]");
    }

    /** Ends an event started with the same id and label; logs its duration. */
    public static synchronized void onEventEnd(Context context, String eventId, String label) {
        Long begin = eventStarts.remove(eventId + '\u0000' + label);
        long duration = begin == null ? -1 : SystemClock.elapsedRealtime() - begin;
        log("eventEnd " + eventId + " [" + label + "] " + (begin == null ? "(never started)" : duration + "ms"));
    }

    public static synchronized void onPageStart(Context context, String pageName) {
        pageStarts.put(pageName, SystemClock.elapsedRealtime());
        log("pageStart " + pageName);
    }

    public static synchronized void onPageEnd(Context context, String pageName) {
        Long begin = pageStarts.remove(pageName);
        log("pageEnd " + pageName + " " + (begin == null ? "(never started)" : (SystemClock.elapsedRealtime() - begin) + "ms"));
    }

    public static void onEvent(Context context, String eventId, String label) {
        onEvent(context, eventId, label, 1, null);
    }

    public static synchronized void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        log("event " + eventId + " [" + label + "] x" + acc + (attributes == null ? "" : " " + attributes));
    }

    private static void log(String message) {
        if (debugOn) {
            Log.d(TAG, message);
        } else {
            Log.v(TAG, message);
        }
    }
}
