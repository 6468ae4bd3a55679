/*
 * Loads evaluations a page at a time, chosen by page number and page size. Provider and Presenter
 * both return EvaluationData items, each with a name, an int id and its EvaluationDetail list.
 */
package com.alrolia.evaluation.interfaces;

import java.util.List;
import com.alrolia.mvp.Contract;
import io.reactivex.SingleSource;
import io.reactivex.Single;

public interface EvaluationListContract {

    interface EvaluationData {

        String getName();

        int getId();

        List<EvaluationDetail> getDetails();

    }

    interface Presenter extends Contract.Presenter {

        SingleSource<List<EvaluationListContract.EvaluationData>> loadEvaluationList(
                int pageNo,
                int pageSize
        );

    }

    interface Provider {

        Single<List<EvaluationListContract.EvaluationData>> fetchEvaluationList(
                int pageNo,
                int pageSize
        );

    }
}
