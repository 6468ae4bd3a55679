/*
 * Top-level response that wraps the list of evaluation groups.
 */
package com.alrolia.evaluation.bean.api.evaluation.student;

import com.alrolia.annotation.KeepFields;

import java.util.List;

@KeepFields
public class MyEvaluations {
    public List<ListBean> list;
}
