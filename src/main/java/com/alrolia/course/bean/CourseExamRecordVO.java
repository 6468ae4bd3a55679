/*
 * Collects one exam attempt through setters only: course, exam, record and component version ids,
 * the start time, and whether the exam has started. Any field that is never set keeps its zero or
 * false default.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

@Keep
public class CourseExamRecordVO extends CommonBaseVO {

    private long courseId;
    private long examId;
    private long examStartTime;
    private boolean isExamStart;
    private long recordId;
    private long subassemblyVersionId;

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setExamId(long examId) {
        this.examId = examId;
    }

    /**
     * Writes the isExamStart field; the setter name drops the is prefix.
     */
    public void setExamStart(boolean examStart) {
        isExamStart = examStart;
    }

    public void setExamStartTime(long examStartTime) {
        this.examStartTime = examStartTime;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setSubassemblyVersionId(long subassemblyVersionId) {
        this.subassemblyVersionId = subassemblyVersionId;
    }
}
