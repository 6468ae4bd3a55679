/*
 * Models an after-class test report in four parts: the per-question answer list, the overall
 * result, the record naming the course and paper, and the test paper summary. Each part is a
 * nested type with getters only. String getters return an empty string in place of null. When the
 * list is missing, getAnswerList returns a fresh empty ArrayList, so items added to that returned
 * list are not kept in the report. The three object getters can return null, so callers check them
 * before reading.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.ajzbase.bean.CommonBaseVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课后检测报告
 */
@Keep
public class CourseExamReportVO extends CommonBaseVO {

    private List<AnswerListBean> answerList;
    private AnswerResultBean answerResult;
    private RecordBean record;
    private TestPaperVOBean testPaperVO;

    public List<AnswerListBean> getAnswerList() {
        // When answerList is null, each call builds a new list, so two calls return two different
        // objects.
        return answerList == null ? new ArrayList<>() : answerList;
    }

    public AnswerResultBean getAnswerResult() {
        return answerResult;
    }

    public RecordBean getRecord() {
        return record;
    }

    public TestPaperVOBean getTestPaperVO() {
        return testPaperVO;
    }

    /**
     * One answered question: its index, type, available and earned score, result code, difficulty
     * and the student's answer text.
     */
    @Keep
    public static class AnswerListBean {

        private int answerResult;
        private int difficuty;
        private int myScore;

        private int questionIndex;
        private int questionType;
        private int questionVersionId;
        private int score;

        /**
         * 学生答案
         */
        private String studentAnswer;
        private int type;

        public int getAnswerResult() {
            return answerResult;
        }

        public int getDifficuty() {
            return difficuty;
        }

        public int getMyScore() {
            return myScore;
        }

        /**
         * 题号
         */
        public int getQuestionIndex() {
            return questionIndex;
        }

        public int getQuestionType() {
            return questionType;
        }

        /**
         * 题目版本id
         */
        public int getQuestionVersionId() {
            return questionVersionId;
        }

        public int getScore() {
            return score;
        }

        /**
         * 学生答案
         */
        public String getStudentAnswer() {
            // Null becomes an empty string, so callers can use the answer text without a null
            // check.
            return studentAnswer == null ? "" : studentAnswer;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Overall result: total score, submit time, time used and user name. submitTime has no
     * fallback and may be null.
     */
    @Keep
    public static class AnswerResultBean {

        private int score;
        private Date submitTime;
        private int usedTime;
        private String userName;

        public int getScore() {
            return score;
        }

        public Date getSubmitTime() {
            return submitTime;
        }

        public int getUsedTime() {
            return usedTime;
        }

        public String getUserName() {
            return userName == null ? "" : userName;
        }
    }

    @Keep
    public static class RecordBean {

        private String courseName;
        private long recordId;
        private String testPaperName;

        public String getCourseName() {
            return courseName == null ? "" : courseName;
        }

        public long getRecordId() {
            return recordId;
        }

        public String getTestPaperName() {
            return testPaperName == null ? "" : testPaperName;
        }
    }

    /**
     * Paper summary with question count, test time and total score. Here difficuty is a double,
     * while AnswerListBean keeps it as an int.
     */
    @Keep
    public static class TestPaperVOBean {

        private double difficuty;
        private int questionCount;
        private int testTime;
        private int totalScore;

        public double getDifficuty() {
            return difficuty;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getTestTime() {
            return testTime;
        }

        public int getTotalScore() {
            return totalScore;
        }
    }
}
