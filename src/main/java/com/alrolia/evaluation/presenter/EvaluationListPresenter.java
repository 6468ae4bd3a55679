/*
 * Loads one page of evaluations from the provider and rewraps every entry so that its details
 * expose only released items. The list is flattened into an Observable and each element is mapped
 * to a wrapper. Then toList gathers the wrappers back into a single list in the same order, before
 * the chain goes through the inherited getRegister transformer.
 */
package com.alrolia.evaluation.presenter;

import com.alrolia.evaluation.interfaces.EvaluationDetail;
import com.alrolia.evaluation.interfaces.EvaluationListContract;
import com.alrolia.evaluation.provider.EvaluationListProvider;
import com.alrolia.mvp.Presenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class EvaluationListPresenter extends Presenter implements
        EvaluationListContract.Presenter {

    private EvaluationListContract.Provider provider = new EvaluationListProvider();

    @Override
    public SingleSource<List<EvaluationListContract.EvaluationData>> loadEvaluationList(
            int pageNo,
            int pageSize
    ) {
        return provider
                .fetchEvaluationList(pageNo, pageSize)
                .flatMapObservable(new Function<List<EvaluationListContract.EvaluationData>, ObservableSource<EvaluationListContract.EvaluationData>>() {
                    @Override
                    public ObservableSource<EvaluationListContract.EvaluationData> apply(
                            List<EvaluationListContract.EvaluationData> evaluationDataList
                    ) {
                        // An empty page emits no items here, so toList later yields an empty list
                        // rather than failing.
                        return Observable.fromIterable(evaluationDataList);
                    }
                })
                .map(new Function<EvaluationListContract.EvaluationData, EvaluationListContract.EvaluationData>() {
                    @Override
                    public EvaluationListContract.EvaluationData apply(
                            final EvaluationListContract.EvaluationData data
                    ) {
                        // The wrapper delegates id and name to the captured entry and filters
                        // lazily. Each getDetails call walks the current details again and returns
                        // a fresh list.
                        return new EvaluationListContract.EvaluationData() {
                            // Only released details are exposed
                            @Override
                            public List<EvaluationDetail> getDetails() {
                                List<EvaluationDetail> details = new ArrayList<>();
                                for (EvaluationDetail detail : data.getDetails()) {
                                    // For details with statuses RELEASE, MARKING, RELEASE, the
                                    // result holds the first and third in that order. UNKNOWN
                                    // entries are dropped as well.
                                    if (detail.getStatus() == EvaluationDetail.Status.RELEASE) {
                                        details.add(detail);
                                    }
                                }
                                return details;
                            }

                            @Override
                            public int getId() {
                                return data.getId();
                            }

                            @Override
                            public String getName() {
                                return data.getName();
                            }
                        };
                    }
                })
                .toList()
                .compose(getRegister());
    }

}
