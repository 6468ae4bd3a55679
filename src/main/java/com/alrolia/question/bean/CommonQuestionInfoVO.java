/*
 * Raw question record whose fields hold a type code and JSON-wrapped parts. Each getter turns one
 * part into the matching QuestionElement through that element's companion factory. The type code
 * is used twice, for the question type and, together with result, for the standard answer.
 * analysis feeds both the details element and the explain element.
 */
package com.alrolia.question.bean;

import com.alrolia.enhance.gson.JsonTo;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionType;

public class CommonQuestionInfoVO {
    // 类型
    public int type;
    // 内容
    public JsonTo<QuestionContentVO> content;
    // 选项
    public JsonTo<ValueRenderDisplayVO[]> question;
    // 解析
    public JsonTo<QuestionAnalysisVO> analysis;
    // 结果
    public String result;

    public QuestionType getQuestionType() {
        return QuestionType.Companion.fromType(type);
    }

    public QuestionElement.Content getQuestionContent() {
        return QuestionElement.Content.Companion.create(content);
    }

    /**
     * bind is passed unchanged to the candidate answers factory along with the wrapped option
     * displays.
     */
    public QuestionElement.CandidateAnswers getQuestionCandidateAnswers(boolean bind) {
        return QuestionElement.CandidateAnswers.Companion.create(bind, question);
    }

    public QuestionElement.StandardAnswer getQuestionStandardAnswer() {
        return QuestionElement.StandardAnswer.Companion.create(type, result);
    }

    public QuestionElement.AnalysisDetails getQuestionAnalysisDetails() {
        return QuestionElement.AnalysisDetails.Companion.create(analysis);
    }

    public QuestionElement.AnalysisExplain getQuestionAnalysisExplain() {
        return QuestionElement.AnalysisExplain.Companion.create(analysis);
    }
}
