package com.alrolia.evaluation.interfaces;

import java.util.List;

/**
 * As built by EvaluationDetailsPresenter, released holds only RELEASE and unreleased holds every
 * other status, UNKNOWN included.
 */
public interface EvaluationDetailsContract$EvaluationDetails {

    List<EvaluationDetail> getUnreleasedDetails();

    List<EvaluationDetail> getReleasedDetails();

}
