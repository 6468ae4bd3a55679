package com.alrolia.utils.logger.printer;

/**
 * Receives every line of {@link com.alrolia.utils.Logger}. Lines may arrive on any thread.
 */
public interface LoggerPrinter {
    /**
     * @param priority an {@link android.util.Log} level, such as {@code Log.DEBUG}
     */
    void print(int priority, String message);
}
