package com.alrolia.examination.interfaces;

import com.alrolia.question.QuestionInfo;
import com.alrolia.question.utils.IRxLifecycleView;

import java.util.List;

/**
 * Callbacks for three load outcomes: a list of questions, an empty result, or an error.
 */
public interface QuestionInfoContract$View extends IRxLifecycleView {

    void showQuestions(List<QuestionInfo> questionInfoList);

    void showEmpty();

    void showLoadError(Throwable e);
}
