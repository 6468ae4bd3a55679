package com.alrolia.evaluation.interfaces;

import java.io.Serializable;
import java.util.List;

public interface EvaluationStatisticsContract$GradeDistribution extends Serializable {

    List<Item> getItems();

    /**
     * One score bucket: its bounds, how many fall in it, and their percentage.
     */
    interface Item extends Serializable {

        float getLowerBound();

        float getUpperBound();

        float getPercentage();

        int getCount();

    }

}
