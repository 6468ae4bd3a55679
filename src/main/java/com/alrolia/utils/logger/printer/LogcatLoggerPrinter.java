package com.alrolia.utils.logger.printer;

import android.util.Log;

/**
 * Writes to logcat under the tag "Logger", cut into pieces logcat does not truncate.
 */
public class LogcatLoggerPrinter implements LoggerPrinter {
    private static final String TAG = "Logger";
    private static final int MAX_LENGTH = 4000;

    @Override
    public void print(int priority, String message) {
        for (int start = 0; start < message.length() || start == 0; start += MAX_LENGTH) {
            Log.println(priority, TAG, message.substring(start, Math.min(message.length(), start + MAX_LENGTH)));
        }
    }
}
