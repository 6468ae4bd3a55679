/*
 * Holds classroom data as public fields with no getters: a question statistics list and a test
 * paper question list, either of which may be null when unset.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 课堂数据
 */
@Keep
public class CourseDataBean {

    public List<CourseQuestionInfoVO> statisticsQuestions;//问题统计列表
    public List<TestPaperQuestionsBean> testPaperQuestions;//试卷问题列表

    @Keep
    public static class TestPaperQuestionsBean {

        /**
         * Value of type that marks a test paper entry as a question.
         */
        public static final int TYPE_QUESTION = 5;//题目

        public int type;

        /**
         * 试卷问题版本id
         */
        public int questionVersionId;

        /**
         * 难度
         */
        public Float difficuty;
    }
}
