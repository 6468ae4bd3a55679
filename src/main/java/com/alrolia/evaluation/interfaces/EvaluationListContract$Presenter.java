package com.alrolia.evaluation.interfaces;

import com.alrolia.mvp.Contract$Presenter;

import io.reactivex.SingleSource;

import java.util.List;

public interface EvaluationListContract$Presenter extends Contract$Presenter {

    /**
     * Arguments go to the provider unchanged; each emitted entry exposes only released details.
     */
    SingleSource<List<EvaluationListContract$EvaluationData>> loadEvaluationList(
            int pageNo,
            int pageSize
    );

}
