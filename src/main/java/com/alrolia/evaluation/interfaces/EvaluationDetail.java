/*
 * Describes one evaluation entry as read by the presenters, with its numeric status code mapped
 * onto a fixed enum.
 */
package com.alrolia.evaluation.interfaces;

public interface EvaluationDetail {

    enum Status {

        UNKNOWN(-1, ""),
        NOT_START(0, "未开始"),
        NOT_JOIN(1, "未参加"),
        MARKING(3, "批改中"),
        RELEASE(5, "已发布");

        public int status;
        public String info;

        Status(int status, String info) {
            this.status = status;
            this.info = info;
        }

        /**
         * Scans the constants in declaration order, and a code that no constant carries, such as 2
         * or 4, falls back to UNKNOWN.
         */
        public static Status fromCode(int code) {
            for (Status status : values()) {
                if (status.status == code) {
                    return status;
                }
            }
            return UNKNOWN;
        }

    }

    String getName();

    int getId();

    Status getStatus();

    long getStartTime();

    long getEndTime();

    long getDuration();

}
