/*
 * Describes one evaluation's statistics, loaded by id as a single Statistics value. It holds a
 * list of grade details (average, obtained and total score) and a grade distribution of score
 * bands, each with lower and upper bounds, a percentage and a count. It also holds
 * MyAnswerResults, with record id, scores and one AnswerResult per item. Provider fetches it as a
 * Single, and Presenter loads it as a SingleSource.
 */
package com.alrolia.evaluation.interfaces;

import java.io.Serializable;
import java.util.List;
import com.alrolia.evaluation.bean.AnswerResult;
import com.alrolia.mvp.Contract;
import io.reactivex.SingleSource;
import io.reactivex.Single;

public interface EvaluationStatisticsContract {

    interface GradeDetail extends Serializable {

        float getAverageScore();

        float getObtainedScore();

        float getTotalScore();

    }

    interface GradeDistribution extends Serializable {

        List<Item> getItems();

        interface Item extends Serializable {

            float getLowerBound();

            float getUpperBound();

            float getPercentage();

            int getCount();

        }

    }

    interface MyAnswerResults extends Serializable {

        int getRecordId();

        float getTotalScore();

        float getCorrectScore();

        float getAverageScore();

        float getMaxScore();

        float getHighestScore();

        List<Item> getItems();

        interface Item extends Serializable {

            AnswerResult getAnswerResult();

        }

    }

    interface Presenter extends Contract.Presenter {

        SingleSource<EvaluationStatisticsContract.Statistics> loadStatistics(int id);

    }

    interface Provider {

        Single<EvaluationStatisticsContract.Statistics> fetchStatistics(int id);

    }

    /**
     * Both Provider and Presenter return this root type. It groups the three parts above, and each
     * part is declared Serializable, as the root is.
     */
    interface Statistics extends Serializable {

        List<EvaluationStatisticsContract.GradeDetail> getGradeDetails();

        EvaluationStatisticsContract.MyAnswerResults getMyAnswerResults();

        EvaluationStatisticsContract.GradeDistribution getGradeDistribution();

    }
}
