package com.alrolia.evaluation.interfaces;

import io.reactivex.Single;

import java.util.List;

public interface EvaluationDetailsContract$Provider {

    /**
     * Emits the raw detail list; the presenter does the split by status.
     */
    Single<List<EvaluationDetail>> fetchEvaluationDetails(int id);

}
