package com.alrolia.examination.interfaces;

import io.reactivex.CompletableSource;
import io.reactivex.Single;

/**
 * Timer, pause and resume, and submit. finishSubmit returns a CompletableSource that callers can
 * chain.
 */
public interface QuestionEditContract$Presenter {
    int getPosition();

    int getCount();

    boolean isRunning();

    Single<Integer> getRemainingTime();

    void pause();

    void resume();

    CompletableSource finishSubmit();
}
