/*
 * Describes one pushed question: its index, question id, push exercise id and extra statistics
 * text. Setters exist for the question id and the push exercise id.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

@Keep
public class CourseLessonQuestionSubVO extends CommonBaseVO {

    private String extStatInfo;
    private int id;
    private long pushExerciseId;
    private int questionId;
    private int questionIndex;

    public String getExtStatInfo() {
        return extStatInfo == null ? "" : extStatInfo;
    }

    /**
     * 题目id，即题目版本id
     */
    public int getId() {
        // Reads questionId rather than id, matching getQuestionId, so setQuestionId changes what
        // both getters return.
        return questionId;
    }

    public long getPushExerciseId() {
        return pushExerciseId;
    }

    /**
     * 题目id，即题目版本id
     */
    public int getQuestionId() {
        return questionId;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }


    public void setPushExerciseId(long pushExerciseId) {
        this.pushExerciseId = pushExerciseId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }
}
