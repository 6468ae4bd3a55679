package com.alrolia.evaluation.interfaces;

import com.alrolia.mvp.Contract$Presenter;

import io.reactivex.SingleSource;

public interface EvaluationDetailsContract$Presenter extends Contract$Presenter {

    /**
     * The id goes to the provider unchanged; the result groups details by release status.
     */
    SingleSource<EvaluationDetailsContract$EvaluationDetails> loadEvaluationDetails(
            int id
    );

}
