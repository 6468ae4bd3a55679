package com.alrolia.evaluation.interfaces;

import io.reactivex.Single;

import java.util.List;

public interface EvaluationListContract$Provider {

    /**
     * Returns one page of data; dropping unreleased details is left to the presenter.
     */
    Single<List<EvaluationListContract$EvaluationData>> fetchEvaluationList(
            int pageNo,
            int pageSize
    );

}
