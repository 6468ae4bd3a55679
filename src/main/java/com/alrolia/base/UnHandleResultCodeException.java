/*
 * Reportable exception whose message includes the unhandled result code.
 */
package com.alrolia.base;

public class UnHandleResultCodeException extends ReportableException {

    public UnHandleResultCodeException(int code) {
        super("未处理的返回码：" + code);
    }
}
