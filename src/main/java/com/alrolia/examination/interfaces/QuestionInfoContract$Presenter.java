package com.alrolia.examination.interfaces;

import com.alrolia.question.QuestionInfo;

import java.util.List;

/**
 * Presenter that exposes the loaded question list through getData.
 */
public interface QuestionInfoContract$Presenter {

    void init();

    List<QuestionInfo> getData();
}
