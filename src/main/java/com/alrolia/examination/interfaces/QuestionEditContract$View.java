package com.alrolia.examination.interfaces;

import com.alrolia.question.utils.IRxLifecycleView;

/**
 * Extends IRxLifecycleView. updateTimer receives its value in seconds.
 */
public interface QuestionEditContract$View extends IRxLifecycleView {

    void showLoading();

    void showError(Throwable e);

    void updateTimer(long second);

    void onSubmitFinished();
}
