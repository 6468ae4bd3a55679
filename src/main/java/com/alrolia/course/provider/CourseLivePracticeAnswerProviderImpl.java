/*
 * Supplies the answering screen for one pushed live practice. loadQuestions fetches each question
 * id in order and, combined through zip, the student's recorded answers for the lesson and push.
 * It then pairs questions and answers by question version id into QuestionInfo objects. The
 * countdown is the value fixed at construction, and submitAnswer sends one encoded answer for the
 * push and room.
 */
package com.alrolia.course.provider;

import com.alrolia.course.bean.CoursePracticeQuestionVO;
import com.alrolia.course.bean.CoursePracticeStatisticsVO;
import com.alrolia.course.interfaces.APIPractice;
import com.alrolia.enhance.rxjava.function.Zip2;
import com.alrolia.network.API;
import com.alrolia.practice.interfaces.PracticeQuestionContract;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.QuestionType;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseLivePracticeAnswerProviderImpl implements PracticeQuestionContract.Provider {
    private final long       lessonId;
    private final long       roomId;
    private final int        pushId;
    private final long       remainingTime;
    /**
     * Question ids to load; their order sets the order of the returned list, and an empty list
     * yields no questions.
     */
    private final List<Integer> questionIds;

    public CourseLivePracticeAnswerProviderImpl(long lessonId, long roomId, int pushId, long remainingTime, List<Integer> questionIds) {
        this.pushId = pushId;
        this.roomId = roomId;
        this.lessonId = lessonId;
        this.remainingTime = remainingTime;
        this.questionIds = questionIds;
    }

    /**
     * Returns the remainingTime given to the constructor, without any request.
     */
    @Override
    public Single<Long> getCountdown() {
        return Single.just(remainingTime);
    }

    @Override
    public Single<List<QuestionInfo>> loadQuestions() {

        // Any failure here, whether from the request or from reading studentRecordDetailVO in map,
        // is replaced by an empty list, so questions still load with no prior answers.
        Single<List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>>
                studentAnswerSingle = API.BUSINESS.create(APIPractice.class).listStudentStatistics(lessonId, pushId)
                .map(new Function<CoursePracticeStatisticsVO, List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>>() {
                    @Override
                    public List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean> apply(
                            CoursePracticeStatisticsVO statisticsVO) {
                        return statisticsVO.studentRecordDetailVO.studentAnswerList;
                    }
                }).onErrorReturnItem(Collections.<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>emptyList());

        // concatMapSingle fetches one question at a time in list order. Unlike the answer list, a
        // failed fetch here is not recovered and fails the whole load.
        Single<List<CoursePracticeQuestionVO>>
                topicSingle = Observable.fromIterable(questionIds)
                .concatMapSingle(new Function<Integer, SingleSource<CoursePracticeQuestionVO>>() {
                    @Override
                    public SingleSource<CoursePracticeQuestionVO> apply(Integer questionId) {
                        return API.BUSINESS.create(APIPractice.class).getLessonTopicQuestion(questionId);
                    }
                }).toList();

        // zip emits once both Singles succeed, pairing questions (first) with answers (second). An
        // error from topicSingle ends the load with that error.
        return Single.zip(topicSingle, studentAnswerSingle, Zip2.create())
                .map(new Function<Zip2<List<CoursePracticeQuestionVO>, List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>>, List<QuestionInfo>>() {
                    @Override
                    public List<QuestionInfo> apply(Zip2<List<CoursePracticeQuestionVO>, List<CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean>> zip) {

                        List<QuestionInfo> list = new ArrayList<>();
                        // Linear search, per question, for the first answer with the same version
                        // id. Example: a question of version 7 matches an answer entry with
                        // questionVersionId 7; no match leaves found null.
                        for (CoursePracticeQuestionVO questionVO : zip.first) {
                            CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean found = null;
                            for (CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean answerListBean : zip.second) {
                                if (questionVO.versionId == answerListBean.questionVersionId) {
                                    found = answerListBean;
                                    break;
                                }
                            }
                            list.add(toQuestionInfo(questionVO, found));
                        }
                        return list;
                    }

                    // Builds content, the student answer and options (first flag true). A null
                    // answer still adds a StudentAnswer element built from null, which gives
                    // submitAnswer an element to find.
                    private QuestionInfo toQuestionInfo(CoursePracticeQuestionVO vo, CoursePracticeStatisticsVO.StudentRecordDetailVOBean.StudentAnswerListBean answer) {
                        QuestionInfo info = new QuestionInfo(vo.versionId, QuestionType.Companion.fromType(vo.type));
                        //设置题目内容
                        info.addElement(QuestionElement.Content.Companion.create(vo.content));
                        //设置学生答案
                        if (answer != null)
                            info.addElement(QuestionElement.StudentAnswer.Companion.create(vo.type, answer.studentAnswer));
                        else
                            info.addElement(QuestionElement.StudentAnswer.Companion.create(vo.type, null));
                        //选择题选项
                        info.addElement(QuestionElement.CandidateAnswers.Companion.create(true, vo.question));
                        return info;
                    }
                });

    }

    @Override
    public Completable submitAnswer(QuestionInfo info) {
        // A missing StudentAnswer element becomes a failed Completable rather than a thrown
        // exception. The practice is identified by pushId and roomId here; lessonId is
        // not sent.
        try {
            String answer = info.findElement(QuestionElement.StudentAnswer.class)
                    .encode();
            // Sends the question id, pushId, roomId, the literal 1 and the encoded answer, in that
            // order.
            return API.BUSINESS.create(APIPractice.class).answerLessonTopic(info.getId(),
                    pushId,
                    roomId,
                    1,
                    answer);
        } catch (QuestionInfo.ElementNotFoundException e) {
            return Completable.error(e);
        }
    }

}
