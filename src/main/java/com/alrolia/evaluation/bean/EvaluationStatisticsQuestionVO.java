/*
 * Bean type with no fields, marked with KeepFields like its sibling beans.
 */
package com.alrolia.evaluation.bean;

import com.alrolia.annotation.KeepFields;

@KeepFields
public class EvaluationStatisticsQuestionVO {
    public EvaluationStatisticsQuestionVO() {
        AnswerResult answerResult = AnswerResult.UNKNOWN;
    }
}
