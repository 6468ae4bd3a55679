/*
 * Runs the student's self-evaluation of a homework. loadQuestions shows each question with its
 * standard answer and analysis, plus a SelfEvaluation element seeded from the stored answerType.
 * submit saves the appraisal type chosen for one question. getScore finishes the evaluation
 * through submitSelfEvaluation and emits 0 on success, since that call yields no score.
 */
package com.alrolia.course.provider;

import com.alrolia.course.interfaces.APIHomework;
import com.alrolia.examination.interfaces.QuestionEditContract;
import com.alrolia.examination.interfaces.QuestionInfoContract;
import com.alrolia.network.API;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.List;

public class HomeworkSelfEvaluationProviderImpl implements QuestionInfoContract.Provider, QuestionEditContract.Provider {

    private final long mRecordId;

    public HomeworkSelfEvaluationProviderImpl(long mRecordId) {
        this.mRecordId = mRecordId;
    }

    @Override
    public Single<List<QuestionInfo>> loadQuestions() {
        return API.BUSINESS.create(APIHomework.class).getSelfEvaluationList(mRecordId).flatMapObservable(new Function<APIHomework.SelfEvaluationList, ObservableSource<APIHomework.SelfEvaluationList.QuestionWithIndexBean>>() {
            @Override
            public ObservableSource<APIHomework.SelfEvaluationList.QuestionWithIndexBean> apply(APIHomework.SelfEvaluationList selfEvaluationList) throws Exception {
                // Questions keep the order of questionWithIndex.
                return Observable.fromIterable(selfEvaluationList.questionWithIndex);
            }
        }).map(new Function<APIHomework.SelfEvaluationList.QuestionWithIndexBean, QuestionInfo>() {
            @Override
            public QuestionInfo apply(APIHomework.SelfEvaluationList.QuestionWithIndexBean questionWithIndexBean) throws Exception {
                return buildQuestionInfo(questionWithIndexBean);
            }
        }).toList();
    }

    private QuestionInfo buildQuestionInfo(APIHomework.SelfEvaluationList.QuestionWithIndexBean questionTO) {
        QuestionInfo info = new QuestionInfo(questionTO.questionVersionId, questionTO.getQuestionType());
        info.addElement(questionTO.getQuestionContent());
        info.addElement(questionTO.getQuestionCandidateAnswers(true));
        info.addElement(questionTO.getQuestionStandardAnswer());
        info.addElement(questionTO.getQuestionAnalysisDetails());
        info.addElement(questionTO.getQuestionAnalysisExplain());
        info.addElement(QuestionElement.SelfEvaluation.Companion.create(questionTO.answerType));
        return info;
    }

    @Override
    public Completable submit(QuestionInfo info) {
        try {
            // The chosen appraisal's type number is sent as the score. A missing SelfEvaluation
            // element becomes a failed Completable instead of an exception thrown to the caller.
            final int score = info.getElement(QuestionElement.SelfEvaluation.class).getAppraisal().getType();
            return API.BUSINESS.create(APIHomework.class).saveSelfEvaluation(mRecordId, info.getId(), score);
        } catch (QuestionInfo.ElementNotFoundException e) {
            return Completable.error(e);
        }
    }

    @Override
    public Single<Integer> getScore() {
        // The Completable becomes a Single that emits 0 when it completes; errors pass through
        // unchanged.
        return API.BUSINESS.create(APIHomework.class).submitSelfEvaluation(mRecordId).toSingleDefault(0);
    }

    @Override
    public Single<Long> getDuration() {
        // 无需计时器
        return null;
    }
}
