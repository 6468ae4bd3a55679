package com.alrolia.examination.interfaces;

import com.alrolia.question.QuestionInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.Serializable;

/**
 * Extends Serializable, so every field of an implementation must be serializable too.
 */
public interface QuestionEditContract$Provider extends Serializable {

    Completable submit(QuestionInfo questionInfo);

    Single<Integer> getScore();

    Single<Long> getDuration();
}
