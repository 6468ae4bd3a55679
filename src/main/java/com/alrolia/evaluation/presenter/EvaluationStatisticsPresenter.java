/*
 * Fetches the statistics for an evaluation id from the provider and hands them on unchanged. The
 * only added step is passing the Single through the transformer that the inherited getRegister
 * supplies.
 */
package com.alrolia.evaluation.presenter;

import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract;
import com.alrolia.evaluation.provider.EvaluationStatisticsProvider;
import com.alrolia.mvp.Presenter;

import io.reactivex.SingleSource;

public class EvaluationStatisticsPresenter extends Presenter implements
        EvaluationStatisticsContract.Presenter {

    private EvaluationStatisticsContract.Provider provider = new EvaluationStatisticsProvider();

    @Override
    public SingleSource<EvaluationStatisticsContract.Statistics> loadStatistics(
            int id
    ) {
        return provider
                .fetchStatistics(id)
                .compose(getRegister());
    }

}
