/*
 * Loads the details of one evaluation by id from the provider and regroups them into released and
 * unreleased lists for the view, returning the result as a SingleSource. The grouping runs in the
 * map step on each emitted list. The whole chain is then passed through the transformer that the
 * inherited getRegister supplies.
 */
package com.alrolia.evaluation.presenter;

import com.alrolia.evaluation.interfaces.EvaluationDetail;
import com.alrolia.evaluation.interfaces.EvaluationDetailsContract;
import com.alrolia.evaluation.provider.EvaluationDetailsProvider;
import com.alrolia.mvp.Presenter;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EvaluationDetailsPresenter extends Presenter implements
        EvaluationDetailsContract.Presenter {

    private EvaluationDetailsContract.Provider provider = new EvaluationDetailsProvider();

    @Override
    public SingleSource<EvaluationDetailsContract.EvaluationDetails> loadEvaluationDetails(
            int id
    ) {
        return provider
                .fetchEvaluationDetails(id)
                .map(new Function<List<EvaluationDetail>, EvaluationDetailsContract.EvaluationDetails>() {
                    @Override
                    public EvaluationDetailsContract.EvaluationDetails apply(
                            List<EvaluationDetail> evaluationDetails
                    ) {
                        // Split details into released and not yet released ones
                        EvaluationDetailsImpl evaluationDetailsImpl = new EvaluationDetailsImpl();
                        for (EvaluationDetail evaluationDetail : evaluationDetails) {
                            // Anything other than RELEASE, including MARKING and UNKNOWN, counts
                            // as unreleased. Both lists keep the provider's order, and an empty
                            // input yields two empty lists.
                            if (evaluationDetail.getStatus() != EvaluationDetail.Status.RELEASE) {
                                evaluationDetailsImpl.unreleasedBacking.add(evaluationDetail);
                            } else {
                                evaluationDetailsImpl.releasedBacking.add(evaluationDetail);
                            }
                        }
                        return evaluationDetailsImpl;
                    }
                })
                .compose(getRegister());
    }

    /**
     * Exposes read-only views over its two backing lists, which only the presenter's map step
     * fills. Because the views wrap the backing lists rather than copy them, those additions show
     * through the getters.
     */
    private static class EvaluationDetailsImpl implements
            EvaluationDetailsContract.EvaluationDetails {

        private List<EvaluationDetail> releasedBacking = new ArrayList<>();
        private List<EvaluationDetail> releasedDetails = Collections
                .unmodifiableList(releasedBacking);

        private List<EvaluationDetail> unreleasedBacking = new ArrayList<>();
        private List<EvaluationDetail> unreleasedDetails = Collections
                .unmodifiableList(unreleasedBacking);

        @Override
        public List<EvaluationDetail> getUnreleasedDetails() {
            return unreleasedDetails;
        }

        @Override
        public List<EvaluationDetail> getReleasedDetails() {
            return releasedDetails;
        }

    }

}
