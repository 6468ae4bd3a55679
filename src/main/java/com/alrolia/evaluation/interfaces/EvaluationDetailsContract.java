/*
 * Loads one evaluation's details by id. Provider fetches them as a Single list, and Presenter
 * yields an EvaluationDetails that holds separate unreleased and released lists.
 */
package com.alrolia.evaluation.interfaces;

import java.util.List;
import com.alrolia.mvp.Contract;
import io.reactivex.SingleSource;
import io.reactivex.Single;

public interface EvaluationDetailsContract {

    interface EvaluationDetails {

        List<EvaluationDetail> getUnreleasedDetails();

        List<EvaluationDetail> getReleasedDetails();

    }

    interface Presenter extends Contract.Presenter {

        SingleSource<EvaluationDetailsContract.EvaluationDetails> loadEvaluationDetails(
                int id
        );

    }

    interface Provider {

        Single<List<EvaluationDetail>> fetchEvaluationDetails(int id);

    }
}
