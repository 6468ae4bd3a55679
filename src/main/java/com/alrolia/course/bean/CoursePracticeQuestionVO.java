/*
 * Shape of one practice question: type and version id, a point array, a result string, and
 * content, analysis and question body each wrapped in JsonTo. It has public fields kept by
 * @KeepFields and no accessors.
 */
package com.alrolia.course.bean;

import com.alrolia.annotation.KeepFields;
import com.alrolia.enhance.gson.JsonTo;
import com.alrolia.question.bean.QuestionAnalysisVO;
import com.alrolia.question.bean.QuestionContentVO;
import com.alrolia.question.bean.QuestionPointVO;
import com.alrolia.question.bean.ValueRenderDisplayVO;

@KeepFields
public class CoursePracticeQuestionVO {
    public int type;
    public int versionId;
    public JsonTo<QuestionContentVO> content;
    public QuestionPointVO[] point;
    public JsonTo<QuestionAnalysisVO> analysis;
    public String result;
    public JsonTo<ValueRenderDisplayVO[]> question;
}
