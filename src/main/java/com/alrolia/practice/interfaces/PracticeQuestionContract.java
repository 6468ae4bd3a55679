/*
 * Declares the presenter, provider and view roles of a practice session. The provider loads the
 * countdown and the questions as RxJava Single results and submits one question at a time as a
 * Completable. The presenter exposes the loaded questions and submits all answers. The view shows
 * the countdown or an untimed state.
 */
package com.alrolia.practice.interfaces;

import com.alrolia.mvp.Contract;
import com.alrolia.question.QuestionInfo;
import io.reactivex.CompletableSource;
import java.util.List;
import io.reactivex.Completable;
import io.reactivex.Single;

public interface PracticeQuestionContract {

    interface Presenter extends Contract.Presenter {
        CompletableSource init();

        List<QuestionInfo> getQuestions();

        boolean isAnswered(QuestionInfo question);

        CompletableSource submitAnswers();
    }

    interface Provider {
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

    interface View {
        /**
         * Receives the countdown as a number of milliseconds.
         */
        void showCountdown(long millis);

        void setUntimed(boolean untimed);

        void onTimeUp();
    }
}
