package com.alrolia.evaluation.interfaces;

import java.util.List;

public interface EvaluationListContract$EvaluationData {

    String getName();

    int getId();

    /**
     * EvaluationListPresenter wraps this so callers see only RELEASE details.
     */
    List<EvaluationDetail> getDetails();

}
