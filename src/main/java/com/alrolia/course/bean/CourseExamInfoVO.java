/*
 * Carries one timed classroom test: id, name, start and end times, length, question count and
 * total score. Only getters are declared. getName turns a null name into an empty string, while
 * the number fields default to zero.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

/**
 * 课堂限时检测
 */
@Keep
public class CourseExamInfoVO extends CommonBaseVO {

    private long endTime;
    private int examId;
    private int examLength;
    private String name;
    private long startTime;
    private int totalQuestionNum;
    private int totalScore;

    public long getEndTime() {
        return endTime;
    }

    public int getExamId() {
        return examId;
    }

    public int getExamLength() {
        return examLength;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTotalQuestionNum() {
        return totalQuestionNum;
    }

    public int getTotalScore() {
        return totalScore;
    }
}
