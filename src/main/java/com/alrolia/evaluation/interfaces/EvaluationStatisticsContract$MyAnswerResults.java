package com.alrolia.evaluation.interfaces;

import com.alrolia.evaluation.bean.AnswerResult;

import java.io.Serializable;
import java.util.List;

/**
 * Items are Serializable, but each AnswerResult must be serializable too or writing the object
 * fails.
 */
public interface EvaluationStatisticsContract$MyAnswerResults extends Serializable {

    int getRecordId();

    float getTotalScore();

    float getCorrectScore();

    float getAverageScore();

    float getMaxScore();

    float getAccuracyRate();

    List<Item> getItems();

    interface Item extends Serializable {

        AnswerResult getAnswerResult();

    }

}
