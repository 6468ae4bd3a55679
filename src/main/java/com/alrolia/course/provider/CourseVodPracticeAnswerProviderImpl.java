/*
 * Loads the practice questions of one push of a lesson, joins each question's details with the
 * class statistics and the student's own record, and submits answers one question at a time.
 * loadQuestions runs two requests together through Single.zip: question details fetched one by one
 * in questionIds order, and the statistics for lessonId and pushId. When the statistics request
 * fails, empty lists are used instead, so the questions still load as if none had been answered.
 * How much of the solution each QuestionInfo reveals depends on whether the student has already
 * answered it. getCountdown returns the constructor's duration, and submitAnswer posts the encoded
 * StudentAnswer element.
 */
package com.alrolia.course.provider;

import android.util.Pair;

import com.alrolia.course.bean.CoursePracticeQuestionVO;
import com.alrolia.course.bean.CoursePracticeStatisticsVO;
import com.alrolia.course.interfaces.APIPractice;
import com.alrolia.enhance.rxjava.function.Zip2;
import com.alrolia.network.API;
import com.alrolia.practice.interfaces.PracticeQuestionContract;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.QuestionType;
import com.alrolia.question.bean.QuestionPointVO;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class CourseVodPracticeAnswerProviderImpl implements PracticeQuestionContract.Provider {

    private final long lessonId;
    private final long roomId;
    /**
     * Used both to query the statistics and to tag each submitted answer.
     */
    private final int pushId;
    private final List<Integer> questionIds;
    private final long duration;

    /**
     * questionIds sets which questions are loaded and in what order. The duration is handed back
     * unchanged as the countdown.
     */
    public CourseVodPracticeAnswerProviderImpl(long lessonId, long roomId, int pushId, long duration, List<Integer> questionIds) {
        this.pushId = pushId;
        this.roomId = roomId;
        this.lessonId = lessonId;
        this.duration = duration;
        this.questionIds = questionIds;
    }

    @Override
    public Single<List<QuestionInfo>> loadQuestions() {

        // The pair's first list holds the per-question class statistics and its second list holds
        // the student's answers. onErrorReturnItem sits after map, so a failed request and an
        // exception thrown inside map both become two empty lists; loading then goes on, and every
        // question takes the no-answer branch of buildQuestionInfo.
        Single<Pair<List<CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean>, List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>>> single = API.BUSINESS.create(APIPractice.class)
                .listStudentStatistics(lessonId, pushId)
                .map(new Function<CoursePracticeStatisticsVO, Pair<List<CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean>, List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>>>() {
                    @Override
                    public Pair<List<CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean>, List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>> apply(CoursePracticeStatisticsVO coursePracticeStatisticsVO) throws Exception {
                        return new Pair<>(coursePracticeStatisticsVO.libraryStatistics.questionStat, coursePracticeStatisticsVO.studentRecordDetailVO.studentAnswerList);
                    }
                })
                .onErrorReturnItem(new Pair<List<CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean>, List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>>(Collections.<CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean>emptyList(), Collections.<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>emptyList()));
        // concatMapSingle starts each detail request only after the previous one succeeds, so the
        // list keeps questionIds order. Unlike the statistics, a failed detail request has no
        // fallback and fails the whole zip. The zip emits only after both the detail list and the
        // statistics pair are ready.
        return Single.zip(Observable.fromIterable(questionIds)
                .concatMapSingle(new Function<Integer, SingleSource<CoursePracticeQuestionVO>>() {
                    @Override
                    public SingleSource<CoursePracticeQuestionVO> apply(Integer id) throws Exception {
                        return API.BUSINESS.create(APIPractice.class).getLessonTopicQuestion(id);
                    }
                }).toList(), single, Zip2.create())

                .map(new Function<Zip2<List<CoursePracticeQuestionVO>, Pair<List<CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean>, List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>>>, List<QuestionInfo>>() {
                    @Override
                    public List<QuestionInfo> apply(Zip2<List<CoursePracticeQuestionVO>, Pair<List<CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean>, List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>>> listPairZip2) {

                        final List<QuestionInfo> questionInfos = new ArrayList<>();

                        // The result has one entry per fetched question, in questionIds order.
                        // Statistics and answers are matched by versionId, not by the ids in
                        // questionIds. Each lookup is a linear scan, and the first match wins when
                        // version ids repeat.
                        for (final CoursePracticeQuestionVO questionDetail : listPairZip2.first) {

                            CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean stat = null;
                            CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean answer = null;

                            for (CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean s : listPairZip2.second.first) {
                                if (questionDetail.versionId == s.questionVersionId) {
                                    stat = s;
                                    break;
                                }
                            }

                            for (CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean s : listPairZip2.second.second) {
                                if (questionDetail.versionId == s.questionVersionId) {
                                    answer = s;
                                    break;
                                }
                            }
                            questionInfos.add(buildQuestionInfo(questionDetail, answer, stat));
                        }
                        return questionInfos;
                    }

                    // There are three outcomes. With no answer record, candidates are created with
                    // true and the student answer is built from null. With a record appraised as
                    // NOT_ANSWERED, candidates are still created with true and the stored answer
                    // is prefilled. With any other appraisal, candidates are created with false,
                    // and the appraisal, points, analysis and standard answer are added as well.
                    private QuestionInfo buildQuestionInfo(CoursePracticeQuestionVO question, CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean answer, CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean stat) {
                        QuestionInfo info = new QuestionInfo(question.versionId, QuestionType.Companion.fromType(question.type));
                        info.addElement(QuestionElement.Content.Companion.create(question.content));
                        if (answer == null) {
                            info.addElement(QuestionElement.CandidateAnswers.Companion.create(true, question.question));
                            info.addElement(QuestionElement.StudentAnswer.Companion.create(question.type, null));
                        } else {
                            QuestionElement.StudentAnswerAppraisal appraisal = QuestionElement.StudentAnswerAppraisal.Companion.fromType(answer.answerType);
                            if (appraisal == QuestionElement.StudentAnswerAppraisal.NOT_ANSWERED) {
                                info.addElement(QuestionElement.CandidateAnswers.Companion.create(true, question.question));
                                info.addElement(QuestionElement.StudentAnswer.Companion.create(question.type, answer.studentAnswer));
                            } else {
                                info.addElement(QuestionElement.CandidateAnswers.Companion.create(false, question.question));
                                info.addElement(QuestionElement.StudentAnswer.Companion.create(question.type, answer.studentAnswer));
                                info.addElement(appraisal);
                                // Each knowledge point is labelled by its name.
                                info.addElement(QuestionElement.Points.Companion.create(question.point, new Function1<QuestionPointVO, String>() {
                                    @Override
                                    public String invoke(QuestionPointVO questionPointVO) {
                                        return questionPointVO.name;
                                    }
                                }));
                                info.addElement(QuestionElement.AnalysisDetails.Companion.create(question.analysis));
                                info.addElement(QuestionElement.AnalysisExplain.Companion.create(question.analysis));
                                info.addElement(QuestionElement.StandardAnswer.Companion.create(question.type, question.result));
                            }
                        }
                        return info;
                    }
                });
    }

    @Override
    public Single<Long> getCountdown() {
        // The constructor value is emitted as given, with no unit conversion.
        return Single.just(duration);
    }

    @Override
    public Completable submitAnswer(QuestionInfo questionInfo) {
        // studentAnswer.encode() runs when submitAnswer is called, not on subscription, so the
        // answer state is captured at call time. A QuestionInfo without a StudentAnswer element
        // gives a failed Completable instead of throwing to the caller.
        try {
            final QuestionElement.StudentAnswer studentAnswer = questionInfo.findElement(QuestionElement.StudentAnswer.class);
            return API.BUSINESS.create(APIPractice.class).answerLessonTopic(
                    questionInfo.getId(), pushId, roomId, 1, studentAnswer.encode());
        } catch (QuestionInfo.ElementNotFoundException e) {
            return Completable.error(e);
        }
    }
}
