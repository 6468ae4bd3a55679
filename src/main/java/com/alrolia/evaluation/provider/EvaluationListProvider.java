/*
 * Requests one page of the student's evaluations from the business API and emits its entries as
 * the contract's EvaluationData list. pageNo and pageSize pass through unchanged.
 */
package com.alrolia.evaluation.provider;

import com.alrolia.evaluation.bean.api.evaluation.student.MyEvaluations;
import com.alrolia.evaluation.interfaces.APIEvaluation;
import com.alrolia.evaluation.interfaces.EvaluationListContract;
import com.alrolia.network.API;
import com.alrolia.utils.Null;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListProvider implements EvaluationListContract.Provider {

    @Override
    public Single<List<EvaluationListContract.EvaluationData>> fetchEvaluationList(int pageNo, int pageSize) {

        return API.BUSINESS
                .create(APIEvaluation.class)
                .getMyEvaluations(pageNo, pageSize, null, null, 1)
                .map(new Function<MyEvaluations, List<EvaluationListContract.EvaluationData>>() {
                    @Override
                    public List<EvaluationListContract.EvaluationData> apply(MyEvaluations myEvaluations) {
                        // Null.orEmpty is applied to the response list before it is copied into a
                        // new ArrayList typed to the contract's element type.
                        return new ArrayList<>(Null.orEmpty(myEvaluations.list));
                    }
                });
    }
}
