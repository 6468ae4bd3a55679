/*
 * Pairs a question push bean with its sub-question list and a push time offset in milliseconds.
 * getSubList returns an immutable empty list when none is set, so callers must not add to it.
 * getBean may return null.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

import java.util.Collections;
import java.util.List;

@Keep
public class CourseLessonQuestionPushVO extends CommonBaseVO {

    private CourseLessonQuestionBeanVO bean;
    private long relativePustAtOfMs;
    private List<CourseLessonQuestionSubVO> subList;

    public CourseLessonQuestionBeanVO getBean() {
        return bean;
    }

    public long getRelativePustAtOfMs() {
        return relativePustAtOfMs;
    }

    public List<CourseLessonQuestionSubVO> getSubList() {
        return subList == null ? Collections.emptyList() : subList;
    }
}
