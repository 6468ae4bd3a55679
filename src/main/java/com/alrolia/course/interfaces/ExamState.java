/*
 * Maps the server's numeric exam status codes to named states with display labels, falling back to
 * UNKNOWN.
 */
package com.alrolia.course.interfaces;

public enum ExamState {
    UNKNOWN(-1, ""), //未知
    NOT_YET_BEGUN(0, "未开始"), //未开始
    PENDING_PARTICIPATION(5, "待参与"), //待参与
    HAVE_IN_HAND(10, "进行中"), //进行中
    HAS_ENDED(15, "已结束"), //已结束
    NOT_PARTICIPATE(20, "未参与"); //未参与

    public final int type;
    public final String name;

    ExamState(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Scans values() in order. A null or unlisted code yields UNKNOWN: for example, 10 gives
     * HAVE_IN_HAND and 7 gives UNKNOWN.
     */
    public static ExamState fromType(Integer type) {
        if (type != null) {
            for (ExamState it : values()) {
                if (it.type == type) {
                    return it;
                }
            }
        }
        return UNKNOWN;
    }
}
