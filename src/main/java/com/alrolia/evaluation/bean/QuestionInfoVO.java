/*
 * Detail record for one question. The question, its content and its analysis are wrapped in
 * JsonTo, and the record also holds score fields, point labels and answer strings.
 */
package com.alrolia.evaluation.bean;

import com.alrolia.annotation.KeepFields;
import com.alrolia.enhance.gson.JsonTo;
import com.alrolia.question.bean.QuestionAnalysisVO;
import com.alrolia.question.bean.QuestionContentVO;
import com.alrolia.question.bean.ValueRenderDisplayVO;

@KeepFields
public class QuestionInfoVO {
    public int questionVersionId;

    public int type;

    public JsonTo<ValueRenderDisplayVO[]> question;

    public JsonTo<QuestionContentVO> content;

    /**
     * Can hold null, unlike the int fields beside it, which default to 0.
     */
    public Integer answerResult;

    public int questionScore;

    public int myScore;

    public String[] point;

    public String result;

    public String answer;

    public String answerImg;

    public JsonTo<QuestionAnalysisVO> analysis;
}
