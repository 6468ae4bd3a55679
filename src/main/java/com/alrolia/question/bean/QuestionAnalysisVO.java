/*
 * Holds a question's analysis as two JSON-wrapped arrays of value displays, one for the
 * explanation and one for the detail.
 */
package com.alrolia.question.bean;

import com.alrolia.annotation.KeepFields;
import com.alrolia.enhance.gson.JsonTo;

@KeepFields
public class QuestionAnalysisVO {
    // 题目解析说明
    public JsonTo<ValueRenderDisplayVO[]> explain;
    // 题目解析细节
    public JsonTo<ValueRenderDisplayVO[]> detail;
}
