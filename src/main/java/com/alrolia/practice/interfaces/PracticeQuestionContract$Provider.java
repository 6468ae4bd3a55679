package com.alrolia.practice.interfaces;

import com.alrolia.question.QuestionInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * Supplies the answer time, the questions and per-question submission, each as an asynchronous
 * RxJava result.
 */
public interface PracticeQuestionContract$Provider {
    /**
     * 加载答题时间
     */
    Single<Long> getCountdown();

    /**
     * 加载学生答案
     */
    Single<List<QuestionInfo>> loadQuestions();

    /**
     * 提交答案
     *
     * @param question 代提交的题目
     */
    Completable submitAnswer(QuestionInfo question);
}
