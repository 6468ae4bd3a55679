/*
 * A student's answer report for one evaluation record, exposed through
 * EvaluationStatisticsContract.MyAnswerResults. Score fields arrive as strings, and each getter
 * call turns them into floats with SafeNumber.parseFloatSafe. fullMarks and recordId are returned
 * as stored. Per-question results live in answerResults. getItems copies that list in its current
 * order, so call sortAnswerResults first when callers need the items in question order.
 */
package com.alrolia.evaluation.bean.api.evaluation.student;

import com.alrolia.annotation.KeepFields;
import com.alrolia.evaluation.activity.SafeNumber;
import com.alrolia.evaluation.bean.AnswerResult;
import com.alrolia.evaluation.interfaces.EvaluationStatisticsContract;
import com.alrolia.utils.Null;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@KeepFields
public class GetAnswerResult implements EvaluationStatisticsContract.MyAnswerResults {

    public String score;

    public float fullMarks;

    public String averageScore;

    public String victoryRate;

    public String highestScore;

    public String courseName;

    public int rank;

    public String lessonName;

    public int subassemblyVersionId;

    public int recordId;

    public double averageDifficultly;

    public int examLength;

    public int participateNum;

    public int questionNum;

    public int lessonId;

    public List<AnswerResultsBean> answerResults;

    /**
     * Sorts answerResults in place by ascending questionIndex, so indexes 3, 1, 2 become 1, 2, 3.
     */
    public void sortAnswerResults() {
        Collections.sort(Null.safeList(answerResults), new Comparator<AnswerResultsBean>() {
            @Override
            public int compare(AnswerResultsBean o1, AnswerResultsBean o2) {
                return Integer.compare(o1.questionIndex, o2.questionIndex);
            }
        });
    }


    @Override
    public float getCorrectScore() {
        return SafeNumber.parseFloatSafe(score);
    }

    @Override
    public float getAverageScore() {
        return SafeNumber.parseFloatSafe(averageScore);
    }

    @Override
    public int getRecordId() {
        return recordId;
    }

    @Override
    public float getTotalScore() {
        return fullMarks;
    }

    @Override
    public List<Item> getItems() {
        // Returns a fresh ArrayList, so callers that add or remove items leave answerResults
        // unchanged.
        return new ArrayList<>(Null.safeList(answerResults));
    }

    @Override
    public float getHighestScore() {
        return SafeNumber.parseFloatSafe(highestScore);
    }

    @Override
    public float getMaxScore() {
        return SafeNumber.parseFloatSafe(victoryRate);
    }

    @KeepFields
    public static class AnswerResultsBean implements Item {
        public int questionVersionId;

        public int questionIndex;

        /**
         * Defaults to UNKNOWN's code, so a bean whose code is never set maps back to UNKNOWN in
         * getAnswerResult.
         */
        public int answerResult = AnswerResult.UNKNOWN.type;

        @Override
        public AnswerResult getAnswerResult() {
            return AnswerResult.fromType(answerResult);
        }
    }
}
