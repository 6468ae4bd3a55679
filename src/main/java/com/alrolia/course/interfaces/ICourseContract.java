/*
 * Holds the course model contracts: Course and Teacher both extend ID and Serializable, Teacher
 * adds a name and avatar, and CourseType ties each integer code to a constant and a description.
 */
package com.alrolia.course.interfaces;

import java.io.Serializable;

/**
 * Course model types shared by the course screens. (Joined from the decompiled pieces
 * ICourseContract$Course, ICourseContract$Teacher and ICourseContract$CourseType.)
 */
public interface ICourseContract {

    interface Course extends ID, Serializable {
    }

    interface Teacher extends ID, Serializable {
        String getName();

        String getAvatar();
    }

    enum CourseType {
        UNKNOWN(-1, ""), // 未知
        LIVE(0, "直播"),
        RECORD(1, "点播"),
        SS(4, "双师");

        public final int type;
        public final String description;

        CourseType(int type, String description) {
            this.type = type;
            this.description = description;
        }

        /**
         * Scans values() in declaration order for an equal code; null or an unmatched code such as
         * 2 yields UNKNOWN, whose own code is -1.
         */
        public static CourseType fromType(Integer type) {
            if (type != null) {
                for (CourseType it : values()) {
                    if (it.type == type) {
                        return it;
                    }
                }
            }
            return UNKNOWN;
        }
    }
}
