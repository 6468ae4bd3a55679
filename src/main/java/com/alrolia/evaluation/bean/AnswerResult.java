/*
 * Pairs each numeric answer result code with a display label. fromType scans every constant for a
 * matching code and returns UNKNOWN when none matches, for example code 7.
 */
package com.alrolia.evaluation.bean;

public enum AnswerResult {
    UNKNOWN(Integer.MIN_VALUE, ""), NOT_JOINED(-1, "未参与"), RIGHT(0, "正确"), ERROR(1, "错误"), HALF(2, "半对"), NOT_ANSWERED(3, "未作答");

    public final int type;
    public final String name;

    AnswerResult(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public static AnswerResult fromType(int type) {
        for (AnswerResult value : AnswerResult.values()) {
            if (value.type == type) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
