package com.alrolia.examination.interfaces;

import com.alrolia.question.QuestionInfo;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.List;

/**
 * Extends Serializable. The Single emits one full list or an error.
 */
public interface QuestionInfoContract$Provider extends Serializable {

    Single<List<QuestionInfo>> loadQuestions();
}
