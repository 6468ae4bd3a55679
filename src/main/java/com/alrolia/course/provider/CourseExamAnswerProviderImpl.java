/*
 * Drives the answering of one exam record: the record id given at construction goes with every
 * APIExam request. loadQuestions fetches the test paper, keeps only question entries of type "5",
 * then requests each of those questions in paper order and turns it into a QuestionInfo with
 * score, content, options and any saved student answer. submit sends one question's encoded
 * student answer. getDuration works out the time left from the paper's timestamps. getScore sends
 * the paper submission itself.
 */
package com.alrolia.course.provider;

import com.alrolia.ajzbase.utils.DateUtils;
import com.alrolia.course.bean.CourseTestPagerVO;
import com.alrolia.course.interfaces.APIExam;
import com.alrolia.examination.interfaces.QuestionEditContract;
import com.alrolia.examination.interfaces.QuestionInfoContract;
import com.alrolia.network.API;
import com.alrolia.question.QuestionElement;
import com.alrolia.question.QuestionInfo;
import com.alrolia.question.QuestionType;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Date;
import java.util.List;

public class CourseExamAnswerProviderImpl implements QuestionEditContract.Provider, QuestionInfoContract.Provider {

    /**
     * Exam record id; every request in this class is scoped to it, and it never changes after
     * construction.
     */
    private final long mRecordId;

    public CourseExamAnswerProviderImpl(long recordId) {
        mRecordId = recordId;
    }

    @Override
    public Single<Integer> getScore() {
        // submitTestPaper yields a Completable, so toSingleDefault turns its completion into the
        // value 0. The Single therefore emits 0 on success rather than a score from the server,
        // and calling it submits the whole paper.
        return API.BUSINESS.create(APIExam.class).submitTestPaper(mRecordId)
                .toSingleDefault(0);
    }

    @Override
    public Single<Long> getDuration() {
        return API.BUSINESS.create(APIExam.class).getTestPaperByRecordId(mRecordId)
                .map(new Function<CourseTestPagerVO, Long>() {
                    @Override
                    public Long apply(CourseTestPagerVO CourseTestPagerVO) {

                        Date start = DateUtils.parseDate(CourseTestPagerVO.startTime),
                                serverTime = DateUtils.parseDate(CourseTestPagerVO.currentTime);

                        // Time left in milliseconds: answerTime is multiplied by 1000, and the
                        // time elapsed between startTime and the server's currentTime is
                        // subtracted. Both times come from the same response, so the device clock
                        // plays no part. Example: answerTime 600, start 10:00:00 and server time
                        // 10:04:00 give 600000 - 240000 = 360000. Nothing clamps the result, so an
                        // overrun yields a negative value.
                        return CourseTestPagerVO.answerTime * 1000L - (serverTime.getTime() - start.getTime());
                    }
                });
    }

    @Override
    public Single<List<QuestionInfo>> loadQuestions() {
        return API.BUSINESS.create(APIExam.class).getTestPaperByRecordId(mRecordId)
                .flatMapObservable(new Function<CourseTestPagerVO, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(CourseTestPagerVO CourseTestPagerVO) {

                        return Observable.fromIterable(CourseTestPagerVO.testPaperQuestionList)
                                .filter(new Predicate<CourseTestPagerVO.TestPaperQuestionListBean>() {

                                    @Override
                                    public boolean test(CourseTestPagerVO.TestPaperQuestionListBean questionListBean) {
                                        // Keeps only entries whose type string is exactly "5". An
                                        // entry with a null or other type is dropped, and if none
                                        // match, the final result is an empty list.
                                        return "5".equals(questionListBean.type);
                                    }
                                }).map(new Function<CourseTestPagerVO.TestPaperQuestionListBean, Integer>() {
                                    @Override
                                    public Integer apply(CourseTestPagerVO.TestPaperQuestionListBean questionListBean) {
                                        return questionListBean.questionVersionId;
                                    }
                                });
                    }
                }).concatMapSingle(new Function<Integer, SingleSource<QuestionInfo>>() {

                    @Override
                    public SingleSource<QuestionInfo> apply(final Integer integer) {

                        // The question version id is passed in both id positions of
                        // getPaperQuestion, with the final flag false; submit passes the same id
                        // twice with true.
                        return API.BUSINESS.create(APIExam.class).getPaperQuestion(mRecordId, integer, integer, false)
                                .map(new Function<CourseTestPagerVO, QuestionInfo>() {
                                    @Override
                                    public QuestionInfo apply(CourseTestPagerVO bean) {
                                        QuestionInfo info = new QuestionInfo(
                                                bean.question.questionVersionId,
                                                QuestionType.Companion.fromType(bean.question.type));

                                        // Elements are added in this order: total score, content,
                                        // options with the first flag true, then the student's
                                        // saved answer built from the question type.
                                        info.addElement(new QuestionElement.ScoreTotal(bean.question.score));
                                        info.addElement(QuestionElement.Content.Companion.create(bean.question.content));
                                        info.addElement(QuestionElement.CandidateAnswers.Companion.create(true, bean.question.question));
                                        info.addElement(QuestionElement.StudentAnswer.Companion.create(bean.question.type, bean.studentAnswer));

                                        return info;
                                    }
                                });
                    }
                }).toList();
    }

    @Override
    public Completable submit(QuestionInfo info) {
        try {
            // findElement throws ElementNotFoundException when the QuestionInfo has no
            // StudentAnswer, which is why the call sits inside try.
            return API.BUSINESS.create(APIExam.class).submitPaperAnswer(mRecordId,
                    info.getId(), info.getId(), info.findElement(QuestionElement.StudentAnswer.class).encode(), true);
        } catch (QuestionInfo.ElementNotFoundException e) {
            // The missing element becomes a failed Completable, so the caller sees it through
            // onError instead of an exception thrown at call time.
            return Completable.error(e);
        }
    }
}
