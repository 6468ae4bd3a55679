/*
 * Maps a numeric lesson type code, plus an optional origin code, to an enum constant that carries
 * a display label. Any lookup with a null code or no matching pair yields UNKNOWN.
 */
package com.alrolia.course.interfaces;

public enum LessonType {
    UNKNOWN(-1, -1, ""),
    LIVE(0, -1, "直播"),
    EXAM(1, -1, "考试"),
    RECORD(2, -1, "点播"),
    RECORD_PLAYBACK(LessonType.RECORD.type, 1, "精讲"),
    RECORD_MATERIAL(LessonType.RECORD.type, 2, "点播"),
    EVALUATION(3, -1, "测评"),
    SS(4, -1, "双师"),
    SCHOOL(5, -1, "校内"),
    GROUP(6, -1, "集团直播");
    public final int type;
    public final int origin;
    public final String text;

    LessonType(int what, int how, String text) {
        this.type = what;
        this.origin = how;
        this.text = text;
    }

    public static LessonType fromTypeCode(Integer type) {
        return fromTypeAndOrigin(type, -1);
    }

    public static LessonType fromTypeAndOrigin(Integer type, Integer origin) {
        if (type == null || origin == null) return UNKNOWN;
        for (LessonType lessonType : LessonType.values()) {
            // Both codes must match, so fromTypeCode(2) looks for origin -1 and returns RECORD,
            // while (2, 1) returns RECORD_PLAYBACK and (2, 5) returns UNKNOWN.
            if (lessonType.type == type && lessonType.origin == origin) return lessonType;
        }
        return UNKNOWN;
    }
}
