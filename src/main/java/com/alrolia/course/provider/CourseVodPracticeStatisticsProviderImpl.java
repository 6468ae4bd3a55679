/*
 * Read-only view of a finished practice push. One statistics request returns the question list,
 * the class statistics and the student's answers, and each question becomes a QuestionInfo with
 * the full solution shown. There is no fallback here, so a failed statistics request fails
 * loadQuestions. submitAnswer and getCountdown always fail with UnsupportedOperationException, so
 * the class serves only for loading.
 */
package com.alrolia.course.provider;

import com.alrolia.course.bean.CoursePracticeQuestionVO;
import com.alrolia.course.bean.CoursePracticeStatisticsVO;
import com.alrolia.course.interfaces.APIPractice;
import com.alrolia.network.API;
import com.alrolia.practice.interfaces.PracticeQuestionContract;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.QuestionType;
import com.alrolia.question.bean.QuestionPointVO;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class CourseVodPracticeStatisticsProviderImpl implements PracticeQuestionContract.Provider {

    private final long lessonId;
    private final long pushId;

    public CourseVodPracticeStatisticsProviderImpl(long lessonId, long pushId) {
        this.lessonId = lessonId;
        this.pushId = pushId;
    }

    @Override
    public Single<List<QuestionInfo>> loadQuestions() {
        return API.BUSINESS.create(APIPractice.class)
                .listStudentStatistics(lessonId, pushId)
                .map(new Function<CoursePracticeStatisticsVO, List<QuestionInfo>>() {
                    @Override
                    public List<QuestionInfo> apply(CoursePracticeStatisticsVO coursePracticeStatisticsVO) throws Exception {

                        final List<QuestionInfo> questionInfos = new ArrayList<>();

                        // Questions come in the server's questionList order. Statistics and
                        // answers are matched by versionId, and the first match wins.
                        for (CoursePracticeQuestionVO question : coursePracticeStatisticsVO.studentRecordDetailVO.questionList) {
                            CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean stat = null;
                            CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean answer = null;
                            for (CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean s : coursePracticeStatisticsVO.libraryStatistics.questionStat) {
                                if (question.versionId == s.questionVersionId) {
                                    stat = s;
                                    break;
                                }
                            }
                            for (CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean bean : coursePracticeStatisticsVO.studentRecordDetailVO.studentAnswerList) {
                                if (question.versionId == bean.questionVersionId) {
                                    answer = bean;
                                    break;
                                }
                            }
                            questionInfos.add(buildQuestionInfo(question, stat, answer));
                        }

                        return questionInfos;
                    }

                    private QuestionInfo buildQuestionInfo(CoursePracticeQuestionVO questionTO, CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean stat, CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean answer) {
                        QuestionInfo info = new QuestionInfo(questionTO.versionId, QuestionType.Companion.fromType(questionTO.type));
                        info.addElement(QuestionElement.Content.Companion.create(questionTO.content));
                        // Candidates are always built with false here. Points, analysis and
                        // standard answer are added whether or not the student answered.
                        info.addElement(QuestionElement.CandidateAnswers.Companion.create(false, questionTO.question));
                        // Without an answer record, no appraisal element is added and the student
                        // answer is built from null. With a record, the appraisal is derived from
                        // answerType.
                        if (answer == null) {
                            info.addElement(QuestionElement.StudentAnswer.Companion.create(questionTO.type, null));
                        } else {
                            info.addElement(QuestionElement.StudentAnswer.Companion.create(questionTO.type, answer.studentAnswer));
                            info.addElement(QuestionElement.StudentAnswerAppraisal.Companion.fromType(answer.answerType));
                        }
                        info.addElement(QuestionElement.Points.Companion.create(questionTO.point, new Function1<QuestionPointVO, String>() {
                            @Override
                            public String invoke(QuestionPointVO questionPointVO) {
                                return questionPointVO.name;
                            }
                        }));
                        info.addElement(QuestionElement.AnalysisDetails.Companion.create(questionTO.analysis));
                        info.addElement(QuestionElement.AnalysisExplain.Companion.create(questionTO.analysis));
                        info.addElement(QuestionElement.StandardAnswer.Companion.create(questionTO.type, questionTO.result));
                        return info;
                    }
                });
    }

    @Override
    public Completable submitAnswer(QuestionInfo questionInfo) {
        // The error reaches the subscriber; nothing is thrown at call time.
        return Completable.error(new UnsupportedOperationException());
    }

    @Override
    public Single<Long> getCountdown() {
        return Single.error(new UnsupportedOperationException());
    }
}
