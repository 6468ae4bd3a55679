package com.alrolia.evaluation.interfaces;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the statistics graph; every nested type extends Serializable so the whole object can be
 * serialized.
 */
public interface EvaluationStatisticsContract$Statistics extends Serializable {

    List<EvaluationStatisticsContract$GradeDetail> getGradeDetails();

    EvaluationStatisticsContract$MyAnswerResults getMyAnswerResults();

    EvaluationStatisticsContract$GradeDistribution getGradeDistribution();

}
