/*
 * Test-paper state: start and current times kept as text, an answer time as a long, the current
 * question with its JsonTo-wrapped content and body, the student's answer, and the paper's
 * question list.
 */
package com.alrolia.course.bean;

import com.alrolia.annotation.KeepFields;
import com.alrolia.enhance.gson.JsonTo;
import com.alrolia.question.bean.QuestionContentVO;
import com.alrolia.question.bean.ValueRenderDisplayVO;

import java.util.List;

@KeepFields
public class CourseTestPagerVO {
    public String startTime;
    public long answerTime;
    public String currentTime;
    public QuestionBean question;
    public String studentAnswer;
    public List<TestPaperQuestionListBean> testPaperQuestionList;

    @KeepFields
    public static class QuestionBean {

        public int questionVersionId;
        public int type;
        public int score;
        public JsonTo<QuestionContentVO> content;
        public JsonTo<ValueRenderDisplayVO[]> question;
    }

    @KeepFields
    public static class TestPaperQuestionListBean {
        public int questionVersionId;
        /**
         * A String here but an int in QuestionBean, so comparing the two needs a conversion.
         */
        public String type;
    }
}
