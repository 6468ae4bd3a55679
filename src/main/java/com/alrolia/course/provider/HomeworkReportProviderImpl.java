/*
 * Builds the homework report after self-evaluation. One finishSelfEvaluation call returns the
 * homework questions with the student's answers, plus a separate list of statistics questions that
 * carry content and solutions. The homework list is filtered to type 5, then paired with the
 * statistics list by position; each pair is checked and becomes a QuestionInfo with the solution
 * and an appraisal. A count or version-id mismatch is reported through Report and fails the load.
 * InnerQuestionInfo carries each pair from the validating step to the mapping step.
 */
package com.alrolia.course.provider;

import com.alrolia.APPException;
import com.alrolia.course.interfaces.APIHomework;
import com.alrolia.course.interfaces.APIHomework.DataBean;
import com.alrolia.examination.interfaces.QuestionInfoContract;
import com.alrolia.network.API;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.report.Report;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class HomeworkReportProviderImpl implements QuestionInfoContract.Provider {

    private final long mRecordId;

    public HomeworkReportProviderImpl(long mRecordId) {
        this.mRecordId = mRecordId;
    }

    @Override
    public Single<List<QuestionInfo>> loadQuestions() {
        return API.BUSINESS.create(APIHomework.class)
                .finishSelfEvaluation(mRecordId)
                .flatMapObservable(new Function<DataBean, ObservableSource<InnerQuestionInfo>>() {
                    @Override
                    public ObservableSource<InnerQuestionInfo> apply(DataBean dataBean) throws Exception {
                        // blockingGet does not wait on anything here, because fromIterable over an
                        // in-memory list emits synchronously. Only type 5 questions are kept, in
                        // their original order. The statistics list is not filtered, so it must
                        // already match the filtered list.
                        final List<DataBean.StatisticsHomeworkBean.HomeworkQuestionsBean> homeworkQuestions = Observable
                                .fromIterable(dataBean.statisticsHomework.homeworkQuestions)
                                .filter(new Predicate<DataBean.StatisticsHomeworkBean.HomeworkQuestionsBean>() {
                                    @Override
                                    public boolean test(DataBean.StatisticsHomeworkBean.HomeworkQuestionsBean homeworkQuestionsBean) throws Exception {
                                        return homeworkQuestionsBean.type == 5;
                                    }
                                })
                                .toList().blockingGet();
                        final List<DataBean.StatisticsQuestionsBean> statisticsQuestions = dataBean.statisticsQuestions;
                        // For example, 4 homework questions of which 3 are type 5, with 3
                        // statistics entries, pass this check; with 2 statistics entries, the
                        // error is reported and thrown.
                        if (homeworkQuestions.size() != statisticsQuestions.size()) {
                            final APPException e = new APPException("答案与题目数量无法对应");
                            Report.INSTANCE.reportThrowable(e);
                            throw e;
                        }

                        List<InnerQuestionInfo> infos = new ArrayList<>();
                        for (int i = 0, z = homeworkQuestions.size(); i < z; i++) {
                            DataBean.StatisticsHomeworkBean.HomeworkQuestionsBean homeworkQuestion = homeworkQuestions.get(i);
                            DataBean.StatisticsQuestionsBean statisticsQuestion = statisticsQuestions.get(i);
                            // Pairing is strictly by index, so both lists must be in the same
                            // order. The first index with different version ids aborts the load
                            // before any item is emitted.
                            if (homeworkQuestion.questionVersionId != statisticsQuestion.questionVersionId) {
                                final APPException e = new APPException("答案与题目ID无法对应");
                                Report.INSTANCE.reportThrowable(e);
                                throw e;
                            }
                            infos.add(new InnerQuestionInfo(homeworkQuestion, statisticsQuestion));
                        }
                        return Observable.fromIterable(infos);
                    }
                })
                .map(new Function<InnerQuestionInfo, QuestionInfo>() {
                    @Override
                    public QuestionInfo apply(InnerQuestionInfo innerQuestionInfo) throws Exception {
                        return buildQuestionInfo(innerQuestionInfo.homeworkQuestion, innerQuestionInfo.statisticsQuestion);
                    }
                }).toList();
    }

    private QuestionInfo buildQuestionInfo(DataBean.StatisticsHomeworkBean.HomeworkQuestionsBean homeworkQuestion, DataBean.StatisticsQuestionsBean statisticsQuestion) {
        // Id, type, content and solution come from the statistics entry, and only the student
        // answer and flags come from the homework entry. A question with isAnswer false is marked
        // NOT_ANSWERED whatever isRight says.
        QuestionInfo info = new QuestionInfo(statisticsQuestion.questionVersionId, statisticsQuestion.getQuestionType());
        info.addElement(statisticsQuestion.getQuestionContent());
        info.addElement(statisticsQuestion.getQuestionCandidateAnswers(false));
        info.addElement(QuestionElement.StudentAnswer.Companion.create(statisticsQuestion.type, homeworkQuestion.studentAnswer));
        info.addElement(statisticsQuestion.getQuestionStandardAnswer());
        info.addElement(statisticsQuestion.getQuestionAnalysisDetails());
        info.addElement(statisticsQuestion.getQuestionAnalysisExplain());
        if (!homeworkQuestion.isAnswer) {
            info.addElement(QuestionElement.StudentAnswerAppraisal.NOT_ANSWERED);
        } else {
            if (homeworkQuestion.isRight) {
                info.addElement(QuestionElement.StudentAnswerAppraisal.RIGHT);
            } else {
                info.addElement(QuestionElement.StudentAnswerAppraisal.ERROR);
            }
        }
        // Points here are plain strings, so each label is returned unchanged.
        info.addElement(QuestionElement.Points.Companion.create(statisticsQuestion.point, new Function1<String, String>() {
            @Override
            public String invoke(String s) {
                return s;
            }
        }));
        return info;
    }

    /**
     * Pairs a filtered homework question with the statistics entry at the same index after their
     * version ids are checked.
     */
    private static class InnerQuestionInfo {
        public final DataBean.StatisticsHomeworkBean.HomeworkQuestionsBean homeworkQuestion;
        public final DataBean.StatisticsQuestionsBean statisticsQuestion;

        public InnerQuestionInfo(DataBean.StatisticsHomeworkBean.HomeworkQuestionsBean homeworkQuestion, DataBean.StatisticsQuestionsBean statisticsQuestion) {
            this.homeworkQuestion = homeworkQuestion;
            this.statisticsQuestion = statisticsQuestion;
        }
    }
}
