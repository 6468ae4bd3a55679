package com.alrolia.report_dataprogram.util;

import java.util.UUID;

public final class AJZUtil {

    private AJZUtil() {
    }

    /**
     * A new random id (32 hex digits), for report sessions and event ids.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
