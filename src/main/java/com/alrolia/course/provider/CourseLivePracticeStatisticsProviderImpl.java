/*
 * Builds the statistics view of one pushed live practice from a single listStudentStatistics
 * response. For each question in the student's record, it looks up the matching option statistics
 * and the student's answer by question version id. It then converts the three into a QuestionInfo.
 * The view is read-only: getCountdown and submitAnswer both return failed streams carrying
 * UnsupportedOperationException.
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

public class CourseLivePracticeStatisticsProviderImpl implements PracticeQuestionContract.Provider {
    private final long lessonId;
    private final long pushId;

    /**
     * Parameter order is lessonId, then pushId, and listStudentStatistics receives them in that
     * order.
     */
    public CourseLivePracticeStatisticsProviderImpl(long lessonId, long pushId) {
        this.pushId = pushId;
        this.lessonId = lessonId;
    }

    @Override
    public Single<Long> getCountdown() {
        // The error is delivered through the Single rather than thrown, so callers must handle it
        // in onError.
        return Single.error(new UnsupportedOperationException());
    }

    @Override
    public Single<List<QuestionInfo>> loadQuestions() {


        return API.BUSINESS.create(APIPractice.class).listStudentStatistics(lessonId, pushId)
                .map(new Function<CoursePracticeStatisticsVO, List<QuestionInfo>>() {
                    @Override
                    public List<QuestionInfo> apply(CoursePracticeStatisticsVO statisticsVO) {
                        List<QuestionInfo> infoList = new ArrayList<>();

                        // The output list follows the order of questionList; an empty questionList
                        // gives an empty result.
                        List<CoursePracticeQuestionVO> questionList = statisticsVO.studentRecordDetailVO.questionList;
                        for (CoursePracticeQuestionVO questionVO : questionList) {

                            CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean questionStat = null;
                            CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean studentAnswerVO = null;

                            // The first statistics entry with the same version id wins. If none
                            // matches, questionStat stays null and the option statistics element
                            // is skipped.
                            for (CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean statBean : statisticsVO.libraryStatistics.questionStat) {
                                if (questionVO.versionId == statBean.questionVersionId) {
                                    questionStat = statBean;
                                    break;
                                }
                            }

                            // Same first-match search over the student's answers; a question the
                            // student did not answer keeps studentAnswerVO null.
                            for (CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean answerVO : statisticsVO.studentRecordDetailVO.studentAnswerList) {
                                if (questionVO.versionId == answerVO.questionVersionId) {
                                    studentAnswerVO = answerVO;
                                    break;
                                }
                            }

                            infoList.add(toQuestionInfo(questionVO, questionStat, studentAnswerVO));
                        }
                        return infoList;
                    }

                    private QuestionInfo toQuestionInfo(
                            CoursePracticeQuestionVO vo,
                            CoursePracticeStatisticsVO.QuestionStat.QuestionStatBean stat,
                            CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean answer) {

                        QuestionInfo info = new QuestionInfo(vo.versionId,
                                QuestionType.Companion.fromType(vo.type));

                        info.addElement(QuestionElement.Content.Companion.create(vo.content));

                        // Options are built with the first flag false, where the answering
                        // provider passes true.
                        info.addElement(QuestionElement.CandidateAnswers.Companion.create(false,
                                vo.question));

                        if (answer != null) {
                            //给出了答案，并且判断了对错
                            info.addElement(QuestionElement.StudentAnswer.Companion.create(vo.type, answer.studentAnswer));
                            // The appraisal comes from answerType and is only added when an answer
                            // exists.
                            info.addElement(QuestionElement.StudentAnswerAppraisal.Companion.fromType(answer.answerType));
                        } else {
                            // Unanswered questions still get a StudentAnswer element, built from
                            // null.
                            info.addElement(QuestionElement.StudentAnswer.Companion.create(vo.type, null));
                        }


                        // Points arrive as QuestionPointVO objects, so each one is mapped to its
                        // name.
                        info.addElement(QuestionElement.Points.Companion.create(vo.point,
                                new Function1<QuestionPointVO, String>() {
                                    @Override
                                    public String invoke(QuestionPointVO pointVO) {
                                        return pointVO.name;
                                    }
                                }));
                        // Both analysis elements are built from the same analysis value.
                        info.addElement(QuestionElement.AnalysisDetails.Companion.create(vo.analysis));
                        info.addElement(QuestionElement.AnalysisExplain.Companion.create(vo.analysis));
                        info.addElement(QuestionElement.StandardAnswer.Companion.create(vo.type, vo.result));
                        if (stat != null) {
                            // Passes the total and the per-option counts taken from the matched
                            // statistics entry.
                            info.addElement(QuestionElement.OptionStatistics.Companion.create(stat.total, stat.counts));
                        }
                        return info;
                    }
                });
    }

    @Override
    public Completable submitAnswer(QuestionInfo info) {

        // Answers cannot be submitted from this view; the Completable fails with
        // UnsupportedOperationException.
        return Completable.error(new UnsupportedOperationException());

    }

}
