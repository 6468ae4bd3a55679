/*
 * Response bean that holds a paper's questions, each with a version id, difficulty and type, and a
 * list of per-question statistics records.
 */
package com.alrolia.evaluation.bean;

import com.alrolia.annotation.KeepFields;

import java.util.List;

@KeepFields
public class DataBean {
    public List<TestPaperQuestionsBean> testPaperQuestions;
    public List<QuestionInfoVO> statisticsQuestions;

    @KeepFields
    public static class TestPaperQuestionsBean {
        public int questionVersionId;

        public int difficuty;

        public int type;
    }
}
