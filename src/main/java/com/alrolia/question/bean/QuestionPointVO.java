/*
 * Holds one knowledge point's name as a single public string field.
 */
package com.alrolia.question.bean;

import com.alrolia.annotation.KeepFields;

@KeepFields
public class QuestionPointVO {
    // 知识点
    public String name;
}
