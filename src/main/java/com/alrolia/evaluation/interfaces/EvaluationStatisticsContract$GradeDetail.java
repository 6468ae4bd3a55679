package com.alrolia.evaluation.interfaces;

import java.io.Serializable;

/**
 * Serializable like every statistics type, so a whole Statistics object can be serialized.
 */
public interface EvaluationStatisticsContract$GradeDetail extends Serializable {

    float getAverageScore();

    float getObtainedScore();

    float getTotalScore();

}
