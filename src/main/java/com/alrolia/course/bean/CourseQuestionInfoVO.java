/*
 * Shape of one answered question: the question's content, analysis and body wrapped in JsonTo,
 * plus string point tags and the student's answer with its scores. All fields are public.
 */
package com.alrolia.course.bean;

import androidx.annotation.Keep;

import com.alrolia.enhance.gson.JsonTo;
import com.alrolia.question.bean.QuestionAnalysisVO;
import com.alrolia.question.bean.QuestionContentVO;
import com.alrolia.question.bean.ValueRenderDisplayVO;

@Keep
public class CourseQuestionInfoVO {
    public int questionVersionId;
    public String result;
    public JsonTo<QuestionContentVO> content;
    public JsonTo<QuestionAnalysisVO> analysis;
    public int type;
    public int myScore;
    public int questionScore;
    public String[] point;
    public String answer;
    /**
     * Boxed, so it can stay null when absent, unlike the int scores, which default to 0.
     */
    public Integer answerResult;
    public JsonTo<ValueRenderDisplayVO[]> question;
}
