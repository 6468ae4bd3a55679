/*
 * Builds the read-only result view of an exam record as a list of QuestionInfo. The constructor
 * flag picks which statistics endpoint loadQuestions calls and whether scored elements are added.
 * toQuestionInfo converts each statistics question, which then gets a difficulty from the matching
 * entry in the paper's question list. The result keeps the order of statisticsQuestions.
 */
package com.alrolia.course.provider;

import com.alrolia.course.bean.CourseDataBean;
import com.alrolia.course.bean.CourseQuestionInfoVO;
import com.alrolia.course.interfaces.APIExam;
import com.alrolia.examination.interfaces.QuestionInfoContract;
import com.alrolia.network.API;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.QuestionType;
import com.alrolia.utils.Null;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class CourseExamResultProviderImpl implements QuestionInfoContract.Provider {
    private final long mRecordId;
    private       boolean mIsJoinExam; //用户是否参加了考试


    public CourseExamResultProviderImpl(long mRecordId, boolean isJoinExam) {
        this.mRecordId = mRecordId;

        this.mIsJoinExam = isJoinExam;
    }


    @Override
    public Single<List<QuestionInfo>> loadQuestions() {
        // A joined exam reads getStatisticsDetail, otherwise getNoAnswerStatisticsDetail; the same
        // function below maps both responses.
        return (mIsJoinExam ?
                API.BUSINESS.create(APIExam.class).getStatisticsDetail(mRecordId) :
                API.BUSINESS.create(APIExam.class).getNoAnswerStatisticsDetail(mRecordId))
                .map(new Function<CourseDataBean, List<QuestionInfo>>() {

                    @Override
                    public List<QuestionInfo> apply(CourseDataBean bean) {
                        List<QuestionInfo> infoList = new ArrayList<>();
                        QuestionInfo info;
                        for (CourseQuestionInfoVO question : bean.statisticsQuestions) {
                            info = toQuestionInfo(question);
                            // 通过对比题目版本 Id，为 QuestionInfo 设置难度
                            for (CourseDataBean.TestPaperQuestionsBean p_question : bean.testPaperQuestions) {
                                // Only entries of type 5 with the same version id match, and the
                                // first match ends the search. Example: version 42 with a type 5
                                // entry of version 42 and difficuty 3 gets Difficult(3). A null
                                // difficuty or no match leaves the question without a difficulty
                                // element.
                                if (p_question.type == 5 && p_question.questionVersionId == question.questionVersionId) {
                                    if (p_question.difficuty != null)
                                        info.addElement(new QuestionElement.Difficult(p_question.difficuty.intValue()));
                                    break;
                                }
                            }
                            infoList.add(info);
                        }
                        return infoList;
                    }

                    // Adds elements in this order: content, options with the first flag false,
                    // student answer, optional score data, analysis, points, total score and
                    // standard answer.
                    private QuestionInfo toQuestionInfo(CourseQuestionInfoVO resultBean) {
                        QuestionInfo info = new QuestionInfo(resultBean.questionVersionId,
                                QuestionType.Companion.fromType(resultBean.type));

                        info.addElement(QuestionElement.Content.Companion.create(resultBean.content));
                        info.addElement(QuestionElement.CandidateAnswers.Companion.create(false, resultBean.question));
                        info.addElement(QuestionElement.StudentAnswer.Companion.create(resultBean.type, resultBean.answer));

                        // The obtained score and the correctness appraisal are only added for a
                        // joined exam; a null answerResult falls back to the NOT_JOINED type.
                        if (mIsJoinExam) {
                            info.addElement(new QuestionElement.ScoreGet(resultBean.myScore));
                            info.addElement(QuestionElement.StudentAnswerAppraisal.Companion.fromType(Null.orDefault(resultBean.answerResult, QuestionElement.StudentAnswerAppraisal.NOT_JOINED.getType())));
                        }

                        // The same analysis value feeds both the explanation element and the
                        // details element.
                        info.addElement(QuestionElement.AnalysisExplain.Companion.create(resultBean.analysis));
                        info.addElement(QuestionElement.AnalysisDetails.Companion.create(resultBean.analysis));
                        // Point values are already strings, so the mapper returns each one
                        // unchanged.
                        info.addElement(QuestionElement.Points.Companion.create(resultBean.point, new Function1<String, String>() {
                            @Override
                            public String invoke(String str) {
                                return str;
                            }
                        }));

                        info.addElement(new QuestionElement.ScoreTotal(resultBean.questionScore));
                        info.addElement(QuestionElement.StandardAnswer.Companion.create(resultBean.type, resultBean.result));

                        return info;
                    }
                });
    }
}
