/*
 * Fetches the detail rows of one evaluation record from the business API and emits them as a list
 * of the contract's EvaluationDetail type, copying the response's evaluationDetailList into a new
 * ArrayList.
 */
package com.alrolia.evaluation.provider;

import com.alrolia.evaluation.bean.api.evaluation.student.EvaluationDetails;
import com.alrolia.evaluation.interfaces.APIEvaluation;
import com.alrolia.evaluation.interfaces.EvaluationDetail;
import com.alrolia.evaluation.interfaces.EvaluationDetailsContract;
import com.alrolia.network.API;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class EvaluationDetailsProvider implements EvaluationDetailsContract.Provider {

    @Override
    public Single<List<EvaluationDetail>> fetchEvaluationDetails(int recordId) {
        return API.BUSINESS
                .create(APIEvaluation.class)
                .getEvaluationDetails(recordId)
                .map(new Function<EvaluationDetails, List<EvaluationDetail>>() {
                    @Override
                    public List<EvaluationDetail> apply(EvaluationDetails evaluationDetails) {
                        // The copy compiles only because the response's element type is a subtype
                        // of EvaluationDetail. No field mapping happens, and the emitted list is
                        // separate from the response object.
                        return new ArrayList<>(evaluationDetails.evaluationDetailList);
                    }
                });
    }
}
