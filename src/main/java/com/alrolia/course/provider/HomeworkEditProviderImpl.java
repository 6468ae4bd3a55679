/*
 * Lets the student edit homework answers. loadQuestions fetches the homework, stores its question
 * meta list, then fetches each question in turn and builds a QuestionInfo holding its content,
 * candidates and the student's current answer. submit sends a question's encoded answer only when
 * it was modified, and getScore calls submitHomework for the record. buildQuestionInfo reads the
 * stored meta list, which is safe in this chain because flatMapObservable assigns the list before
 * it emits the first meta item.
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
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

public class HomeworkEditProviderImpl implements QuestionInfoContract.Provider, QuestionEditContract.Provider {

    /**
     * Written only as a side effect of loadQuestions, and null until the homework response
     * arrives.
     */
    private List<APIHomework.HomeworkVO.QuestionMetaVO> mQuestionMetaVOs;

    private final long mRecordId;

    public HomeworkEditProviderImpl(long mRecordId) {
        this.mRecordId = mRecordId;
    }

    @Override
    public Single<List<QuestionInfo>> loadQuestions() {
        return API.BUSINESS.create(APIHomework.class)
                .getHomeworkByHomeworkId(mRecordId)
                .flatMapObservable(new Function<APIHomework.HomeworkVO, ObservableSource<APIHomework.HomeworkVO.QuestionMetaVO>>() {
                    @Override
                    public ObservableSource<APIHomework.HomeworkVO.QuestionMetaVO> apply(APIHomework.HomeworkVO homeworkVO) throws Exception {
                        mQuestionMetaVOs = homeworkVO.homeworkQuestionList;
                        return Observable.fromIterable(homeworkVO.homeworkQuestionList);
                    }
                })
                .concatMapSingle(new Function<APIHomework.HomeworkVO.QuestionMetaVO, SingleSource<APIHomework.HomeworkVO>>() {
                    @Override
                    public SingleSource<APIHomework.HomeworkVO> apply(APIHomework.HomeworkVO.QuestionMetaVO questionMetaVO) throws Exception {
                        // Waits for each request in turn, so results keep homeworkQuestionList
                        // order, and any single failure fails the whole load.
                        return API.BUSINESS.create(APIHomework.class).getQuestion(mRecordId, 0, null, questionMetaVO.questionVersionId, null);
                    }
                })
                .map(new Function<APIHomework.HomeworkVO, QuestionInfo>() {
                    @Override
                    public QuestionInfo apply(APIHomework.HomeworkVO homeworkVO) throws Exception {
                        return buildQuestionInfo(homeworkVO.question, homeworkVO.studentAnswer);
                    }
                })
                .toList();
    }


    @Override
    public Completable submit(QuestionInfo info) {
        try {
            final QuestionElement.StudentAnswer answer = info.findElement(QuestionElement.StudentAnswer.class);
            // An unmodified answer completes at once without a request. For a modified one, the
            // getQuestion response is dropped through ignoreElement, and only success or failure
            // counts.
            if (answer.isModified()) {
                return API.BUSINESS.create(APIHomework.class).getQuestion(mRecordId, info.getId(), true, null, answer.encode()).ignoreElement();
            } else {
                return Completable.complete();
            }
        } catch (QuestionInfo.ElementNotFoundException e) {
            return Completable.error(e);
        }
    }

    @Override
    public Single<Integer> getScore() {
        // Emits the value that submitHomework returns for this record.
        return API.BUSINESS.create(APIHomework.class).submitHomework(mRecordId);
    }

    @Override
    public Single<Long> getDuration() {
        // 无需计时器
        return null;
    }

    private QuestionInfo buildQuestionInfo(APIHomework.HomeworkVO.QuestionInfoVO questionTO, final String studentAnswer) {
        QuestionInfo info = new QuestionInfo(questionTO.questionVersionId, questionTO.getQuestionType());
        info.addElement(questionTO.getQuestionContent());
        info.addElement(questionTO.getQuestionCandidateAnswers(true));
        final QuestionElement.StudentAnswer answer = QuestionElement.StudentAnswer.Companion.create(questionTO.type, studentAnswer);
        // An Offline answer is switched with markOnline when the meta entry with the same
        // questionVersionId has isAnswer set. Only the first matching entry is checked.
        if (answer instanceof QuestionElement.StudentAnswer.Offline) {
            for (APIHomework.HomeworkVO.QuestionMetaVO t : mQuestionMetaVOs) {
                if (t.questionVersionId == questionTO.questionVersionId) {
                    if (t.isAnswer) {
                        ((QuestionElement.StudentAnswer.Offline) answer).markOnline();
                    }
                    break;
                }
            }
        }
        info.addElement(answer);
        return info;
    }
}
