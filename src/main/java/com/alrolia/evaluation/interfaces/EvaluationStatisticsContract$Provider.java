package com.alrolia.evaluation.interfaces;

import io.reactivex.Single;

public interface EvaluationStatisticsContract$Provider {

    /**
     * Sole data source for statistics; the presenter adds no transformation.
     */
    Single<EvaluationStatisticsContract$Statistics> fetchStatistics(int id);

}
