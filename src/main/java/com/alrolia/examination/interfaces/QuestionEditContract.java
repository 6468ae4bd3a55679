/*
 * Covers answering and submitting a question set. Presenter reports unanswered and unsynced
 * counts, submits to get a score, pauses and resumes, and ends submission as a CompletableSource.
 * The Serializable Provider submits each QuestionInfo and supplies the score and duration. View
 * shows timer updates, a time-up dialog, countdown start and errors.
 */
package com.alrolia.examination.interfaces;

import io.reactivex.CompletableSource;
import io.reactivex.Single;
import com.alrolia.question.QuestionInfo;
import io.reactivex.Completable;
import java.io.Serializable;
import com.alrolia.question.utils.IRxLifecycleView;

public interface QuestionEditContract {

    interface Presenter {
        int getUnansweredCount();

        int getUnsyncedCount();

        boolean isAllAnswered();

        Single<Integer> submitAndGetScore();

        void pause();

        void resume();

        CompletableSource finishSubmit();
    }

    interface Provider extends Serializable {

        Completable submit(QuestionInfo questionInfo);

        Single<Integer> getScore();

        Single<Long> getDuration();
    }

    /**
     * Extends IRxLifecycleView. updateTimer receives its value in milliseconds.
     */
    interface View extends IRxLifecycleView {

        void showTimeUpDialog();

        void showError(Throwable e);

        void updateTimer(long millis);

        void onCountdownStarted();
    }
}
