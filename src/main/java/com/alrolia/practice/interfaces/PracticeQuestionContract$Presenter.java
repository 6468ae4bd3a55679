package com.alrolia.practice.interfaces;

import com.alrolia.mvp.Contract$Presenter;
import com.alrolia.question.QuestionInfo;

import io.reactivex.CompletableSource;

import java.util.List;

public interface PracticeQuestionContract$Presenter extends Contract$Presenter {
    /**
     * Loads the countdown and the questions together; getQuestions returns loaded data only after
     * this completes.
     */
    CompletableSource init();

    List<QuestionInfo> getQuestions();

    boolean isAnswerable(QuestionInfo question);

    CompletableSource submitAnswers();
}
