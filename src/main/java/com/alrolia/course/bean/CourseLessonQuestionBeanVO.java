/*
 * Describes one question push in a lesson: id, room, push time, push number and duration in
 * seconds. Getters return the stored values unchanged, so getPushAt may be null.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

import java.util.Date;

@Keep
public class CourseLessonQuestionBeanVO extends CommonBaseVO {

    private int durationTimeOfSeconds;
    private int id;
    private Date pushAt;
    private int pushNumber;
    private long roomId;

    public int getDurationTimeOfSeconds() {
        return durationTimeOfSeconds;
    }

    public int getId() {
        return id;
    }

    public Date getPushAt() {
        return pushAt;
    }

    public int getPushNumber() {
        return pushNumber;
    }

    public long getRoomId() {
        return roomId;
    }
}
