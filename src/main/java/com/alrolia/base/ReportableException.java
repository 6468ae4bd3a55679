/*
 * Application exception type with a plain message, or with a title and user tips.
 */
package com.alrolia.base;

import com.alrolia.APPException;

public class ReportableException extends APPException {

    public ReportableException(String message) {
        super(message);
    }

    public ReportableException(String title, String userTips) {
        super(title, userTips);
    }
}
