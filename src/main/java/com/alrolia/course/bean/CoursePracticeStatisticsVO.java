/*
 * Practice statistics in two parts: a student's record, meaning the question list and that
 * student's answers, and per-question library statistics. Each answer and each statistics entry
 * carries a questionVersionId. All members are public fields kept by @KeepFields.
 */
package com.alrolia.course.bean;

import com.alrolia.annotation.KeepFields;

import java.util.List;

@KeepFields
public class CoursePracticeStatisticsVO {
    public StudentRecordDetailVOBean studentRecordDetailVO;
    public QuestionStat libraryStatistics;


    @KeepFields
    public static class QuestionStat {
        public List<QuestionStatBean> questionStat;

        @KeepFields
        public static class QuestionStatBean {
            public int questionVersionId;
            public int total;
            /**
             * Boxed Integers, so entries can be null and need a check before unboxing.
             */
            public List<Integer> counts;

            @KeepFields
            public static class OptionStat {
            }
        }
    }

    @KeepFields
    public static class StudentRecordDetailVOBean {

        public List<CoursePracticeQuestionVO> questionList;
        public List<StudentAnswerListBean> studentAnswerList;

        @KeepFields
        public static class StudentAnswerListBean {
            public int answerType;
            public String studentAnswer;
            public int questionVersionId;
        }
    }
}
