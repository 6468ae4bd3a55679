package com.alrolia.course.interfaces;

public enum ICourseContract$CourseType {
    UNKNOWN(-1, ""), // 未知
    LIVE(0, "直播"),
    RECORD(1, "点播"),
    SS(4, "双师");

    public final int type;
    public final String description;

    ICourseContract$CourseType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * A null or unlisted code such as 2 or 3 gives UNKNOWN, while 4 maps to SS.
     */
    public static ICourseContract$CourseType fromType(Integer type) {
        if (type != null) {
            for (ICourseContract$CourseType it : values()) {
                if (it.type == type) {
                    return it;
                }
            }
        }
        return UNKNOWN;
    }
}
