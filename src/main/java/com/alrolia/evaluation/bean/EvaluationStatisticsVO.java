/*
 * Empty bean type that carries only the KeepFields annotation.
 */
package com.alrolia.evaluation.bean;

import com.alrolia.annotation.KeepFields;

@KeepFields
public class EvaluationStatisticsVO {
}
