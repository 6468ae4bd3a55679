package com.alrolia.evaluation.interfaces;

import com.alrolia.mvp.Contract$Presenter;

import io.reactivex.SingleSource;

public interface EvaluationStatisticsContract$Presenter extends Contract$Presenter {

    /**
     * The id goes straight to the provider; the result is not reshaped.
     */
    SingleSource<EvaluationStatisticsContract$Statistics> loadStatistics(int id);

}
